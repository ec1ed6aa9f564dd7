package com.evtelin.yotaapps.api.impl;

import com.evtelin.yotaapps.api.ApiCompleteListener;
import com.evtelin.yotaapps.api.ApiInterface;
import com.evtelin.yotaapps.api.ServiceFactory;
import com.evtelin.yotaapps.api.presenter.HomeModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs each request of the home screens through the shared Retrofit service, passing the
 * arguments on in the order the service method takes them, and reports the result to the listener
 * as LoginRegisterCall does.
 */
public class HomeCall implements HomeModel {

    private ApiInterface apiInterface = ServiceFactory.createService(ApiInterface.class);

    /**
     * Subscribes on the io scheduler and reports on the main thread. A null listener (a request
     * whose answer no screen reads) still sends the request.
     */
    private void request(Observable<?> observable, final ApiCompleteListener listener) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            LoginRegisterCall.requestError(e, listener);
                        }
                    }

                    @Override
                    public void onNext(Object result) {
                        if (listener != null) {
                            listener.onComplected(result);
                        }
                    }
                });
    }

    @Override
    public void getServicesByPinLocation(String userId, String pin, String location, final ApiCompleteListener listener) {
        request(apiInterface.getServicesByPinLocation(userId, pin, location), listener);
    }

    @Override
    public void getServicesByRadius(String userId, double latitude, double longitude, double radius, boolean validator, final ApiCompleteListener listener) {
        request(apiInterface.getServiceByRadius(userId, String.valueOf(longitude), String.valueOf(latitude), String.valueOf(radius), validator), listener);
    }

    @Override
    public void getMemberResult(String memberId, String type, final ApiCompleteListener listener) {
        request(apiInterface.getMemberResult(memberId, type), listener);
    }

    @Override
    public void getValidatorResult(String userId, String validatorUserId, final ApiCompleteListener listener) {
        request(apiInterface.getValidatorResult(userId, validatorUserId), listener);
    }

    @Override
    public void getMemberPoints(String memberId, String type, String page, final ApiCompleteListener listener) {
        request(apiInterface.getMemberPoints(memberId, type, page), listener);
    }

    @Override
    public void getResultServiceProblem(String userId, String serviceAccountId, final ApiCompleteListener listener) {
        getMemberResult(userId, serviceAccountId, listener);
    }

    @Override
    public void getDetailServiceProblem(String userId, String serviceAccountId, final ApiCompleteListener listener) {
        request(apiInterface.getDetailServiceProblem(userId, serviceAccountId), listener);
    }

    @Override
    public void sendReview(String serviceId, String userId, String odbId, String text, String rate, final ApiCompleteListener listener) {
        request(apiInterface.sendReview(serviceId, userId, odbId, text, rate), listener);
    }

    @Override
    public void getReview(String userId, String serviceId, String type, final ApiCompleteListener listener) {
        request(apiInterface.getReview(userId, serviceId, type), listener);
    }

    @Override
    public void getPaymentActivity(String memberId, final ApiCompleteListener listener) {
        request(apiInterface.getPaymentActivity(memberId), listener);
    }

    @Override
    public void getMyServices(String memberId, String page, final ApiCompleteListener listener) {
        request(apiInterface.getMyService(memberId, page), listener);
    }

    @Override
    public void getProfile(String userId, String memberId, final ApiCompleteListener listener) {
        request(apiInterface.getProfile(userId, memberId), listener);
    }

    @Override
    public void getProjectsWithFilter(String userId, String categorySlug, String keyword, String lat, String lng, String radius, String sortBy, String page, final ApiCompleteListener listener) {
        request(apiInterface.getProjectsWithFilter(userId, categorySlug, keyword, lat, lng, radius, sortBy, page), listener);
    }

    @Override
    public void getProjectBidders(String userId, String projectId, final ApiCompleteListener listener) {
        request(apiInterface.getProjectBidders(userId, projectId), listener);
    }

    @Override
    public void updateLocation(String id, String latitude, String longitude, String address, final ApiCompleteListener listener) {
        request(apiInterface.updateLocation(id, latitude, longitude, address), listener);
    }

    @Override
    public void getBanner(String type, final ApiCompleteListener listener) {
        request(apiInterface.getBanner(type), listener);
    }

    @Override
    public void getProjects(String userId, String filter, String page, final ApiCompleteListener listener) {
        request(apiInterface.getProjects(userId, filter, page), listener);
    }

    @Override
    public void getMyFavorit(String userId, String keyword, String page, final ApiCompleteListener listener) {
        request(apiInterface.getMyFavorit(userId, keyword, page), listener);
    }

    @Override
    public void getMyBidService(String userId, String filter, String page, final ApiCompleteListener listener) {
        request(apiInterface.getMyBidService(userId, filter, page), listener);
    }

    @Override
    public void addProjects(RequestBody userId, RequestBody title, RequestBody description, RequestBody taskCategoryId, RequestBody budget, RequestBody projectUrl, RequestBody timeFrame, RequestBody location, MultipartBody.Part newImages, MultipartBody.Part oldImages, MultipartBody.Part thumbnail, final ApiCompleteListener listener) {
        request(apiInterface.addProjects(userId, title, description, taskCategoryId, budget, projectUrl, timeFrame, location, newImages, oldImages, thumbnail), listener);
    }

    @Override
    public void editProjects(RequestBody token, RequestBody userId, RequestBody projectId, RequestBody categoryId, RequestBody name, RequestBody description, RequestBody maxBid, RequestBody latitude, RequestBody longitude, MultipartBody.Part image1, MultipartBody.Part image2, MultipartBody.Part image3, final ApiCompleteListener listener) {
        request(apiInterface.editProjects(token, userId, projectId, categoryId, name, description, maxBid, latitude, longitude, image1, image2, image3), listener);
    }

    @Override
    public void addServices(RequestBody userId, RequestBody title, RequestBody description, RequestBody taskCategoryId, RequestBody budget, RequestBody timeFrame, RequestBody location, RequestBody lat, RequestBody lng, RequestBody status, MultipartBody.Part newImages, MultipartBody.Part oldImages, MultipartBody.Part thumbnail, final ApiCompleteListener listener) {
        request(apiInterface.addServices(userId, title, description, taskCategoryId, budget, timeFrame, location, lat, lng, status, newImages, oldImages, thumbnail), listener);
    }

    @Override
    public void editService(RequestBody userId, RequestBody projectId, RequestBody taskCategoryId, RequestBody title, RequestBody description, RequestBody budget, RequestBody lat, RequestBody lng, RequestBody timeFrame, RequestBody location, RequestBody status, MultipartBody.Part oldImage, MultipartBody.Part oldThumb, MultipartBody.Part newImages, final ApiCompleteListener listener) {
        request(apiInterface.editServices(userId, projectId, taskCategoryId, title, description, budget, lat, lng, timeFrame, location, status, oldImage, oldThumb, newImages), listener);
    }

    @Override
    public void changeStatusAccount(String userId, String dbId, String status, final ApiCompleteListener listener) {
        request(apiInterface.changeStatusAccount(userId, dbId, status), listener);
    }

    @Override
    public void changeStatusProjects(String dbId, String userId, String status, final ApiCompleteListener listener) {
        request(apiInterface.changeStatusProject(dbId, userId, status), listener);
    }

    @Override
    public void getServices(String id, String status, String page, final ApiCompleteListener listener) {
        request(apiInterface.getServices(id, status, page), listener);
    }

    @Override
    public void getServiceByFilter(String userId, String keyword, String[] categoryIds, String sortBy, String budget, String radius, String lat, String lng, String distance, String urgency, String page, boolean isOpen, final ApiCompleteListener listener) {
        request(apiInterface.getServiceByFilter(userId, keyword, categoryIds, sortBy, budget, radius, lat, lng, distance, urgency, page, isOpen), listener);
    }

    @Override
    public void getServiceByFilterInCategories(String userId, String categoryId, String sortBy, String keyword, String budget, String radius, String lat, String lng, String distance, String urgency, String page, boolean isOpen, final ApiCompleteListener listener) {
        request(apiInterface.getServiceByFilterInCategories(userId, categoryId, sortBy, keyword, budget, radius, lat, lng, distance, urgency, page, isOpen), listener);
    }

    @Override
    public void getServiceBySorting(String userId, String categoryId, String sortBy, String page, String budget, final ApiCompleteListener listener) {
        request(apiInterface.getServiceBySorting(userId, categoryId, sortBy, page, budget), listener);
    }

    @Override
    public void onChangeStatus(RequestBody validatorId, RequestBody orderBidId, RequestBody reason, RequestBody description, RequestBody note, MultipartBody.Part newImages, MultipartBody.Part oldImages, MultipartBody.Part video, final ApiCompleteListener listener, RequestBody status) {
        request(apiInterface.onChangeStatus(validatorId, orderBidId, reason, description, note, status, newImages, oldImages, video), listener);
    }

    @Override
    public void registerValidator(RequestBody userId, RequestBody document, final ApiCompleteListener listener) {
        request(apiInterface.registerValidator(userId, document), listener);
    }

    @Override
    public void registerValidator(RequestBody userId, RequestBody cardId, RequestBody ownerName, RequestBody cardCompanyId, MultipartBody.Part cardImage, MultipartBody.Part certifiedImage, final ApiCompleteListener listener) {
        request(apiInterface.registerValidator(userId, cardId, ownerName, cardCompanyId, cardImage, certifiedImage), listener);
    }

    @Override
    public void onGetNotificationList(String userId, final ApiCompleteListener listener) {
        request(apiInterface.onGetNotificationList(userId), listener);
    }

    @Override
    public void getServiceProblem(String userId, final ApiCompleteListener listener) {
        request(apiInterface.getServiceProblem(userId), listener);
    }

    @Override
    public void onServiceProblemReason(String userId, String serviceAccountId, String orderBidId, String reason, String description, String note, final ApiCompleteListener listener) {
        request(apiInterface.onServiceProblemReason(userId, serviceAccountId, orderBidId, reason, description, note), listener);
    }

    @Override
    public void onServiceProblemVote(String userId, String serviceAccountId, String orderBidId, String odbId, String validatorId, final ApiCompleteListener listener) {
        request(apiInterface.onServiceProblemVote(userId, serviceAccountId, orderBidId, odbId, validatorId), listener);
    }

    @Override
    public void onServiceProblemReasonReply(String userId, String odbId, String serviceAccountId, String amount, String note, String orderBidId, final ApiCompleteListener listener) {
        request(apiInterface.onServiceProblemReasonReply(userId, odbId, serviceAccountId, amount, note, orderBidId), listener);
    }

    @Override
    public void onTransaction(String userId, String orderBidId, String title, String amount, String url, String status, String paymentMethod, final ApiCompleteListener listener) {
        request(apiInterface.onTransaction(userId, orderBidId, title, amount, url, status, paymentMethod), listener);
    }

    @Override
    public void onServiceTaken(String userId, String projectId, final ApiCompleteListener listener) {
        request(apiInterface.onServiceTaken(userId, projectId), listener);
    }

    @Override
    public void deleteServiceTaken(String userId, String projectId) {
        request(apiInterface.deleteServiceTaken(userId, projectId), null);
    }

    @Override
    public void changeAvatar(RequestBody userId, MultipartBody.Part file, final ApiCompleteListener listener) {
        request(apiInterface.changeAvatar(userId, file), listener);
    }

    @Override
    public void changeWallpaper(RequestBody userId, MultipartBody.Part file, final ApiCompleteListener listener) {
        request(apiInterface.changeWallpaper(userId, file), listener);
    }

    @Override
    public void searchByKeyword(String userId, String keyword, String categoryId, String[] filters, String sort, String budget, String radius, String lat, String lng, String distance, String urgency, String page, boolean isOpen, final ApiCompleteListener listener) {
        request(apiInterface.searchByKeyword(userId, keyword, categoryId, filters, sort, budget, radius, lat, lng, distance, urgency, page, isOpen), listener);
    }

    @Override
    public void changeStatusService(String dbId, String userId, String status, final ApiCompleteListener listener) {
        request(apiInterface.changeStatusService(dbId, userId, status), listener);
    }

    @Override
    public void setFavorit(String id, String userId, final ApiCompleteListener listener) {
        request(apiInterface.setFavorit(id, userId), listener);
    }

    @Override
    public void unFavorit(String id, String userId, final ApiCompleteListener listener) {
        request(apiInterface.unFavorit(id, userId), listener);
    }

    @Override
    public void setRates(String userId, String cost, String desc, final ApiCompleteListener listener) {
        request(apiInterface.setRates(userId, cost, desc), listener);
    }

    @Override
    public void getDiscussion(String itemId, String dbId, String account, final ApiCompleteListener listener) {
        request(apiInterface.getDiscussion(itemId, dbId, account), listener);
    }

    @Override
    public void addDiscussion(String itemId, String dbId, String msg, String account, String replyId, final ApiCompleteListener listener) {
        request(apiInterface.addDiscussion(itemId, dbId, msg, account, replyId), listener);
    }

    @Override
    public void changeEmail(String email, String userId, final ApiCompleteListener listener) {
        request(apiInterface.changeEmail(email, userId), listener);
    }

    @Override
    public void changePhoneNumber(String phone, String userId, final ApiCompleteListener listener) {
        request(apiInterface.changePhoneNumber(phone, userId), listener);
    }

    @Override
    public void changePassword(String password, String userId, final ApiCompleteListener listener) {
        request(apiInterface.changePassword(password, userId), listener);
    }

    @Override
    public void onOTP(String userId, final ApiCompleteListener listener) {
        request(apiInterface.onOTP(userId), listener);
    }

    @Override
    public void checkStatusValidator(String dbId, String userId, final ApiCompleteListener listener) {
        request(apiInterface.checkStatusValidator(dbId, userId), listener);
    }

    @Override
    public void getServiceProblemHistory(String serviceId, String userId, final ApiCompleteListener listener) {
        request(apiInterface.getServiceProblemHistory(serviceId, userId), listener);
    }

    @Override
    public void getCategory(String languageCode, boolean isMenu, final ApiCompleteListener listener) {
        request(apiInterface.getCategory(languageCode, isMenu), listener);
    }

    @Override
    public void getTransaction(String userId, final ApiCompleteListener listener) {
        request(apiInterface.getTransaction(userId), listener);
    }

    @Override
    public void getUSDWallet(String userId, final ApiCompleteListener listener) {
        request(apiInterface.getUSDWallet(userId), listener);
    }

    @Override
    public void onSendChat(String accountId, String itemId, String type, String message, final ApiCompleteListener listener) {
        request(apiInterface.onSendChat(accountId, itemId, type, message), listener);
    }

    @Override
    public void getFavorit(String userId, String keyword, String tab, final ApiCompleteListener listener) {
        request(apiInterface.getFavorit(userId, keyword, tab), listener);
    }

    @Override
    public void onGetAllChat(String userId, String keyword, final ApiCompleteListener listener) {
        request(apiInterface.onGetALlChat(userId, keyword), listener);
    }

    @Override
    public void onGetChatAsSeller(String userId, String keyword, final ApiCompleteListener listener) {
        request(apiInterface.onGetChatAsSeller(userId, keyword), listener);
    }

    @Override
    public void onGetChatAsBuyer(String userId, String keyword, final ApiCompleteListener listener) {
        request(apiInterface.onGetChatAsBuyer(userId, keyword), listener);
    }

    @Override
    public void onReportProblem(String userId, String projectId, String messageId, String description, final ApiCompleteListener listener) {
        request(apiInterface.onReportProblem(userId, projectId, messageId, description), listener);
    }

    @Override
    public void editProfile(String userId, String accountId, String email, String address, String avatar, final ApiCompleteListener listener) {
        request(apiInterface.editProfile(userId, accountId, email, address, avatar), listener);
    }

    @Override
    public void topUp(String userId, String amount, final ApiCompleteListener listener) {
        request(apiInterface.topUp(userId, amount), listener);
    }

    @Override
    public void getServicesAll(String userId, String keyword, String[] categoryIds, String categoryType, String sortBy, String budget, String radius, String lat, String lng, String distance, String urgency, String page, boolean isOpen, final ApiCompleteListener listener) {
        request(apiInterface.getServiceByFilerAndSort(userId, keyword, categoryIds, categoryType, sortBy, budget, radius, lat, lng, distance, urgency, page, isOpen), listener);
    }

    @Override
    public void submitService(RequestBody userId, RequestBody categoryId, RequestBody validatorId, RequestBody locationId, final ApiCompleteListener listener) {
        request(apiInterface.submitService(userId, categoryId, validatorId, locationId), listener);
    }
}
