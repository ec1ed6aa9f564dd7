/*
 * Implements HomeModel by mapping each call onto one ApiInterface method and passing the returned
 * Observable to request, which sends it and reports back to the listener. The only state is the
 * service instance built at construction, so the methods share nothing else and may be called in
 * any order. Most methods forward their arguments unchanged. A few reorder them, convert doubles
 * to text, or call a service method with another name. Multipart methods expect the caller to have
 * already wrapped each text field as a RequestBody and each image as a MultipartBody.Part.
 */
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

    /**
     * Created through ServiceFactory when this HomeCall is constructed, and used by every method
     * below.
     */
    private ApiInterface apiInterface = ServiceFactory.createService(ApiInterface.class);

    /**
     * Subscribes on the io scheduler and reports on the main thread. A null listener (a request
     * whose answer no screen reads) still sends the request.
     */
    private void request(Observable<?> observable, final ApiCompleteListener listener) {
        // The Subscription returned by subscribe is not kept, so a request cannot be cancelled
        // from here once it is sent. The listener is called whenever the answer or error arrives.
        // unsubscribeOn also moves the teardown of the call onto the io scheduler.
        observable.observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    // Left empty because results are reported from onNext alone, so completion
                    // carries nothing more for the listener.
                    @Override
                    public void onCompleted() {

                    }

                    // Every error that reaches here is handed, with the listener, to
                    // LoginRegisterCall's static requestError. This class and LoginRegisterCall
                    // therefore turn failures into listener calls through one shared method, and a
                    // change there changes error reporting for every request here.
                    @Override
                    public void onError(Throwable e) {
                        // With a null listener, the error is dropped. deleteServiceTaken is the
                        // only method in this class that passes null.
                        if (listener != null) {
                            LoginRegisterCall.requestError(e, listener);
                        }
                    }

                    @Override
                    public void onNext(Object result) {
                        // The result reaches the listener as a plain Object, because Observable<?>
                        // carries no type here. The listener must cast it to the response type of
                        // whichever service method was called.
                        if (listener != null) {
                            listener.onComplected(result);
                        }
                    }
                });
    }

    /**
     * offset and state go to the service unchanged, as text.
     */
    @Override
    public void getServicesByPinLocation(String token, String offset, String state, final ApiCompleteListener listener) {
        request(apiInterface.getServicesByPinLocation(token, offset, state), listener);
    }

    /**
     * This method takes latitude before longitude, but the service gets longitude first. Each
     * coordinate and the radius are turned into text with String.valueOf. For example, latitude
     * -6.2, longitude 106.8 and radius 5.0 go out as "106.8", "-6.2" and "5.0". nearby stays a
     * boolean.
     */
    @Override
    public void getServicesByRadius(String token, double latitude, double longitude, double radius, boolean nearby, final ApiCompleteListener listener) {
        request(apiInterface.getServiceByRadius(token, String.valueOf(longitude), String.valueOf(latitude), String.valueOf(radius), nearby), listener);
    }

    @Override
    public void getMemberResult(String token, String serviceTakenId, final ApiCompleteListener listener) {
        request(apiInterface.getMemberResult(token, serviceTakenId), listener);
    }

    /**
     * Keyed by a service-problem id, while getMemberResult takes a service-taken id.
     */
    @Override
    public void getValidatorResult(String token, String serviceProblemId, final ApiCompleteListener listener) {
        request(apiInterface.getValidatorResult(token, serviceProblemId), listener);
    }

    @Override
    public void getMemberPoints(String token, String offset, String memberId, final ApiCompleteListener listener) {
        request(apiInterface.getMemberPoints(token, offset, memberId), listener);
    }

    /**
     * Sends the same request as getMemberResult with the same id, so both methods reach one
     * service method. A change to getMemberResult changes this one too.
     */
    @Override
    public void getResultServiceProblem(String token, String serviceTakenId, final ApiCompleteListener listener) {
        getMemberResult(token, serviceTakenId, listener);
    }

    @Override
    public void getDetailServiceProblem(String token, String serviceProblemId, final ApiCompleteListener listener) {
        request(apiInterface.getDetailServiceProblem(token, serviceProblemId), listener);
    }

    /**
     * The rating travels as a string. No range check is made here, so whatever text the caller
     * gives is sent.
     */
    @Override
    public void sendReview(String token, String memberId, String serviceId, String message, String rating, final ApiCompleteListener listener) {
        request(apiInterface.sendReview(token, memberId, serviceId, message, rating), listener);
    }

    @Override
    public void getReview(String token, String offset, String serviceId, final ApiCompleteListener listener) {
        request(apiInterface.getReview(token, offset, serviceId), listener);
    }

    @Override
    public void getPaymentActivity(String token, final ApiCompleteListener listener) {
        request(apiInterface.getPaymentActivity(token), listener);
    }

    /**
     * Calls the service method getMyService, singular.
     */
    @Override
    public void getMyServices(String token, String memberId, final ApiCompleteListener listener) {
        request(apiInterface.getMyService(token, memberId), listener);
    }

    @Override
    public void getProfile(String token, String memberId, final ApiCompleteListener listener) {
        request(apiInterface.getProfile(token, memberId), listener);
    }

    /**
     * All filter values, coordinates included, are strings here and go out in the order received,
     * with memberId last.
     */
    @Override
    public void getProjectsWithFilter(String token, String offset, String categoryId, String latitude, String longitude, String sort, String order, String memberId, final ApiCompleteListener listener) {
        request(apiInterface.getProjectsWithFilter(token, offset, categoryId, latitude, longitude, sort, order, memberId), listener);
    }

    @Override
    public void getProjectBidders(String token, String projectId, final ApiCompleteListener listener) {
        request(apiInterface.getProjectBidders(token, projectId), listener);
    }

    /**
     * Here longitude already comes before latitude, as the service takes them, so nothing is
     * swapped, unlike in getServicesByRadius.
     */
    @Override
    public void updateLocation(String token, String longitude, String latitude, String state, final ApiCompleteListener listener) {
        request(apiInterface.updateLocation(token, longitude, latitude, state), listener);
    }

    @Override
    public void getBanner(String token, final ApiCompleteListener listener) {
        request(apiInterface.getBanner(token), listener);
    }

    @Override
    public void getProjects(String token, String offset, String memberId, final ApiCompleteListener listener) {
        request(apiInterface.getProjects(token, offset, memberId), listener);
    }

    @Override
    public void getMyFavorit(String token, String offset, String memberId, final ApiCompleteListener listener) {
        request(apiInterface.getMyFavorit(token, offset, memberId), listener);
    }

    @Override
    public void getMyBidService(String token, String memberId, String categoryId, final ApiCompleteListener listener) {
        request(apiInterface.getMyBidService(token, memberId, categoryId), listener);
    }

    /**
     * Each text field is a RequestBody and each of the three images a MultipartBody.Part,
     * forwarded in order. Encoding and part naming happen in the caller before this method runs.
     */
    @Override
    public void addProjects(RequestBody token, RequestBody memberId, RequestBody categoryId, RequestBody name, RequestBody description, RequestBody maxBid, RequestBody latitude, RequestBody longitude, MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3, final ApiCompleteListener listener) {
        request(apiInterface.addProjects(token, memberId, categoryId, name, description, maxBid, latitude, longitude, file1, file2, file3), listener);
    }

    /**
     * Takes the fields of addProjects plus userId and projectId, which are sent between token and
     * categoryId.
     */
    @Override
    public void editProjects(RequestBody token, RequestBody userId, RequestBody projectId, RequestBody categoryId, RequestBody name, RequestBody description, RequestBody maxBid, RequestBody latitude, RequestBody longitude, MultipartBody.Part image1, MultipartBody.Part image2, MultipartBody.Part image3, final ApiCompleteListener listener) {
        request(apiInterface.editProjects(token, userId, projectId, categoryId, name, description, maxBid, latitude, longitude, image1, image2, image3), listener);
    }

    /**
     * Differs from addProjects in adding specification and a minPrice and maxPrice pair, which are
     * sent between name and the coordinates.
     */
    @Override
    public void addServices(RequestBody token, RequestBody memberId, RequestBody categoryId, RequestBody name, RequestBody specification, RequestBody description, RequestBody minPrice, RequestBody maxPrice, RequestBody latitude, RequestBody longitude, MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3, final ApiCompleteListener listener) {
        request(apiInterface.addServices(token, memberId, categoryId, name, specification, description, minPrice, maxPrice, latitude, longitude, file1, file2, file3), listener);
    }

    /**
     * Calls the service method editServices, plural. serviceId is sent right after memberId.
     */
    @Override
    public void editService(RequestBody token, RequestBody memberId, RequestBody serviceId, RequestBody categoryId, RequestBody name, RequestBody specification, RequestBody description, RequestBody minPrice, RequestBody maxPrice, RequestBody latitude, RequestBody longitude, MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3, final ApiCompleteListener listener) {
        request(apiInterface.editServices(token, memberId, serviceId, categoryId, name, specification, description, minPrice, maxPrice, latitude, longitude, file1, file2, file3), listener);
    }

    @Override
    public void changeStatusAccount(String token, String hiddenAccount, String hiddenService, final ApiCompleteListener listener) {
        request(apiInterface.changeStatusAccount(token, hiddenAccount, hiddenService), listener);
    }

    @Override
    public void changeStatusProjects(String token, String projectId, String status, final ApiCompleteListener listener) {
        request(apiInterface.changeStatusProject(token, projectId, status), listener);
    }

    @Override
    public void getServices(String token, String offset, String categoryId, final ApiCompleteListener listener) {
        request(apiInterface.getServices(token, offset, categoryId), listener);
    }

    /**
     * categoryIds is sent as an array, so several categories can be filtered at once.
     * getServiceByFilterInCategories below takes a single categoryId instead. filter stays a
     * boolean.
     */
    @Override
    public void getServiceByFilter(String token, String offset, String[] categoryIds, String longitude, String latitude, String radius, String minPrice, String maxPrice, String gender, String sort, String order, boolean filter, final ApiCompleteListener listener) {
        request(apiInterface.getServiceByFilter(token, offset, categoryIds, longitude, latitude, radius, minPrice, maxPrice, gender, sort, order, filter), listener);
    }

    @Override
    public void getServiceByFilterInCategories(String token, String offset, String categoryId, String longitude, String latitude, String radius, String minPrice, String maxPrice, String gender, String sort, String order, boolean filterCat, final ApiCompleteListener listener) {
        request(apiInterface.getServiceByFilterInCategories(token, offset, categoryId, longitude, latitude, radius, minPrice, maxPrice, gender, sort, order, filterCat), listener);
    }

    @Override
    public void getServiceBySorting(String token, String offset, String categoryId, String sort, String order, final ApiCompleteListener listener) {
        request(apiInterface.getServiceBySorting(token, offset, categoryId, sort, order), listener);
    }

    /**
     * paymentMethod is the last parameter here, after the listener, but it is sent between
     * description and the three files, where the service method expects it.
     */
    @Override
    public void onChangeStatus(RequestBody token, RequestBody serviceTakenId, RequestBody status, RequestBody priceOffers, RequestBody description, MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3, final ApiCompleteListener listener, RequestBody paymentMethod) {
        request(apiInterface.onChangeStatus(token, serviceTakenId, status, priceOffers, description, paymentMethod, file1, file2, file3), listener);
    }

    /**
     * This overload sends only the token and memberId. The next one adds the owner's name, the
     * card number, and front and back card images.
     */
    @Override
    public void registerValidator(RequestBody token, RequestBody memberId, final ApiCompleteListener listener) {
        request(apiInterface.registerValidator(token, memberId), listener);
    }

    @Override
    public void registerValidator(RequestBody token, RequestBody memberId, RequestBody ownerName, RequestBody cardNumber, MultipartBody.Part cardFront, MultipartBody.Part cardBack, final ApiCompleteListener listener) {
        request(apiInterface.registerValidator(token, memberId, ownerName, cardNumber, cardFront, cardBack), listener);
    }

    @Override
    public void onGetNotificationList(String token, final ApiCompleteListener listener) {
        request(apiInterface.onGetNotificationList(token), listener);
    }

    @Override
    public void getServiceProblem(String token, final ApiCompleteListener listener) {
        request(apiInterface.getServiceProblem(token), listener);
    }

    @Override
    public void onServiceProblemReason(String token, String serviceTakenId, String sellerId, String sellerReason, String buyerId, String buyerReason, final ApiCompleteListener listener) {
        request(apiInterface.onServiceProblemReason(token, serviceTakenId, sellerId, sellerReason, buyerId, buyerReason), listener);
    }

    @Override
    public void onServiceProblemVote(String token, String serviceProblemId, String memberId, String reason, String winner, final ApiCompleteListener listener) {
        request(apiInterface.onServiceProblemVote(token, serviceProblemId, memberId, reason, winner), listener);
    }

    @Override
    public void onServiceProblemReasonReply(String token, String serviceTakenId, String sellerId, String sellerReason, String buyerId, String buyerReason, final ApiCompleteListener listener) {
        request(apiInterface.onServiceProblemReasonReply(token, serviceTakenId, sellerId, sellerReason, buyerId, buyerReason), listener);
    }

    /**
     * All seven values, amount included, are passed on as strings unchanged. The amount is neither
     * parsed nor checked here.
     */
    @Override
    public void onTransaction(String token, String memberId, String topupId, String email, String amount, String type, String walletType, final ApiCompleteListener listener) {
        request(apiInterface.onTransaction(token, memberId, topupId, email, amount, type, walletType), listener);
    }

    @Override
    public void onServiceTaken(String token, String serviceId, final ApiCompleteListener listener) {
        request(apiInterface.onServiceTaken(token, serviceId), listener);
    }

    /**
     * Has no listener, so request gets null. The call still goes out, but its result and any error
     * reach no one.
     */
    @Override
    public void deleteServiceTaken(String token, String serviceTakenId) {
        request(apiInterface.deleteServiceTaken(token, serviceTakenId), null);
    }

    @Override
    public void changeAvatar(RequestBody token, MultipartBody.Part avatar, final ApiCompleteListener listener) {
        request(apiInterface.changeAvatar(token, avatar), listener);
    }

    @Override
    public void changeWallpaper(RequestBody token, MultipartBody.Part cover, final ApiCompleteListener listener) {
        request(apiInterface.changeWallpaper(token, cover), listener);
    }

    /**
     * Takes the same arguments as getServiceByFilter, plus keyword, which is sent right after
     * offset.
     */
    @Override
    public void searchByKeyword(String token, String offset, String keyword, String[] categoryIds, String longitude, String latitude, String radius, String minPrice, String maxPrice, String gender, String sort, String order, boolean filter, final ApiCompleteListener listener) {
        request(apiInterface.searchByKeyword(token, offset, keyword, categoryIds, longitude, latitude, radius, minPrice, maxPrice, gender, sort, order, filter), listener);
    }

    @Override
    public void changeStatusService(String token, String serviceId, String status, final ApiCompleteListener listener) {
        request(apiInterface.changeStatusService(token, serviceId, status), listener);
    }

    /**
     * setFavorit and unFavorit take the same arguments and differ only in the service method they
     * call.
     */
    @Override
    public void setFavorit(String token, String memberId, final ApiCompleteListener listener) {
        request(apiInterface.setFavorit(token, memberId), listener);
    }

    @Override
    public void unFavorit(String token, String memberId, final ApiCompleteListener listener) {
        request(apiInterface.unFavorit(token, memberId), listener);
    }

    @Override
    public void setRates(String token, String memberId, String score, final ApiCompleteListener listener) {
        request(apiInterface.setRates(token, memberId, score), listener);
    }

    @Override
    public void getDiscussion(String token, String offset, String serviceId, final ApiCompleteListener listener) {
        request(apiInterface.getDiscussion(token, offset, serviceId), listener);
    }

    /**
     * parentId is sent before memberId. Whatever the caller passes, null included, goes to the
     * service unchanged.
     */
    @Override
    public void addDiscussion(String token, String parentId, String memberId, String serviceId, String message, final ApiCompleteListener listener) {
        request(apiInterface.addDiscussion(token, parentId, memberId, serviceId, message), listener);
    }

    @Override
    public void changeEmail(String token, String email, final ApiCompleteListener listener) {
        request(apiInterface.changeEmail(token, email), listener);
    }

    @Override
    public void changePhoneNumber(String token, String phone, final ApiCompleteListener listener) {
        request(apiInterface.changePhoneNumber(token, phone), listener);
    }

    @Override
    public void changePassword(String token, String password, final ApiCompleteListener listener) {
        request(apiInterface.changePassword(token, password), listener);
    }

    @Override
    public void onOTP(String token, final ApiCompleteListener listener) {
        request(apiInterface.onOTP(token), listener);
    }

    @Override
    public void checkStatusValidator(String token, String memberId, final ApiCompleteListener listener) {
        request(apiInterface.checkStatusValidator(token, memberId), listener);
    }

    @Override
    public void getServiceProblemHistory(String token, String memberId, final ApiCompleteListener listener) {
        request(apiInterface.getServiceProblemHistory(token, memberId), listener);
    }

    /**
     * sortName is sent to the service as a boolean, not as text.
     */
    @Override
    public void getCategory(String token, boolean sortName, final ApiCompleteListener listener) {
        request(apiInterface.getCategory(token, sortName), listener);
    }

    @Override
    public void getTransaction(String token, final ApiCompleteListener listener) {
        request(apiInterface.getTransaction(token), listener);
    }

    @Override
    public void getUSDWallet(String token, final ApiCompleteListener listener) {
        request(apiInterface.getUSDWallet(token), listener);
    }

    @Override
    public void onSendChat(String token, String serviceTakenId, String id, String message, final ApiCompleteListener listener) {
        request(apiInterface.onSendChat(token, serviceTakenId, id, message), listener);
    }

    @Override
    public void getFavorit(String token, String offset, String memberId, final ApiCompleteListener listener) {
        request(apiInterface.getFavorit(token, offset, memberId), listener);
    }

    @Override
    public void onGetAllChat(String token, String serviceTakenId, final ApiCompleteListener listener) {
        request(apiInterface.onGetAllChat(token, serviceTakenId), listener);
    }

    @Override
    public void onGetChatAsSeller(String token, String status, final ApiCompleteListener listener) {
        request(apiInterface.onGetChatAsSeller(token, status), listener);
    }

    @Override
    public void onGetChatAsBuyer(String token, String status, final ApiCompleteListener listener) {
        request(apiInterface.onGetChatAsBuyer(token, status), listener);
    }

    @Override
    public void onReportProblem(String token, String problemParticipantId, String memberId, String description, final ApiCompleteListener listener) {
        request(apiInterface.onReportProblem(token, problemParticipantId, memberId, description), listener);
    }

    @Override
    public void editProfile(String token, String name, String address, String job, String other, final ApiCompleteListener listener) {
        request(apiInterface.editProfile(token, name, address, job, other), listener);
    }

    @Override
    public void topUp(String token, String amount, final ApiCompleteListener listener) {
        request(apiInterface.topUp(token, amount), listener);
    }

    /**
     * Although named getServicesAll, this calls getServiceByFilterAndSort. Compared with
     * getServiceByFilter, keyword and state replace gender, and nearby takes the place of filter.
     */
    @Override
    public void getServicesAll(String token, String offset, String[] categoryIds, String longitude, String latitude, String radius, String minPrice, String maxPrice, String keyword, String state, String sort, String order, boolean nearby, final ApiCompleteListener listener) {
        request(apiInterface.getServiceByFilterAndSort(token, offset, categoryIds, longitude, latitude, radius, minPrice, maxPrice, keyword, state, sort, order, nearby), listener);
    }

    /**
     * Every field is a RequestBody, as in the multipart methods, but no file part is sent.
     */
    @Override
    public void submitService(RequestBody token, RequestBody memberId, RequestBody projectId, RequestBody serviceId, final ApiCompleteListener listener) {
        request(apiInterface.submitService(token, memberId, projectId, serviceId), listener);
    }
}
