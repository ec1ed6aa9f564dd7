package com.evtelin.yotaapps.api.impl;

import com.evtelin.yotaapps.api.ApiCompleteListener;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.api.presenter.HomeModel;
import com.evtelin.yotaapps.api.presenter.HomePresenter;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.model.ReviewModel;
import com.evtelin.yotaapps.model.ServiceProblemModel;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.model.USDWalletModel;
import com.evtelin.yotaapps.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter that forwards each request to a HomeModel and acts as that model's completion
 * listener. Every call passes this instance as the listener, so all results come back through
 * onComplected or onFailed.
 */
public class HomeImplement implements HomePresenter, ApiCompleteListener {

    private CallBackView callBackView;
    private HomeModel homeModel;
    /**
     * Page offset of the latest paging request, compared with "0" in onComplected to tell a first
     * page from a later one.
     */
    String offset;
    /**
     * Marks that the next List result should be treated as a page of services rather than shown
     * whole.
     */
    boolean isGetService = false;
    List<ServicesModel> servicesModelList = new ArrayList<>();
    /**
     * Records whether a full page has already been shown, so that later pages are appended
     * instead.
     */
    boolean loadMore =  false;

    public HomeImplement(CallBackView callBackView) {
        this.callBackView = callBackView;
        // The model is created here rather than passed in, so every presenter uses a HomeCall.
        homeModel = new HomeCall();
    }

    @Override
    public void getBanner(String appToken) {
        callBackView.showProgress();
        homeModel.getBanner(appToken, this);
    }

    @Override
    public void getCategory(String appToken, boolean swipe) {
        callBackView.showProgress();
        homeModel.getCategory(appToken, swipe, this);
    }

    @Override
    public void getServices(String token, String offset, String userId) {
        callBackView.showProgress();
        // Offset is stored before the request is sent, so the reply is compared with the offset of
        // this request.
        isGetService = true;
        this.offset = offset;
        homeModel.getServices(token, offset, userId, this);
    }

    @Override
    public void getServicesAll(String token, String offset,
                               String[] category, String searchByKeyword,
                               String price_min, String price_max, String location,
                               String sortBy, String rating, String city, String state,
                               String country, boolean isLoadMore) {
        callBackView.showProgress();
        isGetService = true;
        // Offset is stored before the request is sent, so the reply is compared with the offset of
        // this request.
        this.offset = offset;
        homeModel.getServicesAll(token, offset, category, searchByKeyword, price_min, price_max,
                location, sortBy, rating,city,state,country,isLoadMore, this);
    }

    @Override
    public void getServicesByRadius(String token, double latitude, double longitude, double radius, boolean isLoad) {
        callBackView.showProgress();
        homeModel.getServicesByRadius(token,latitude,longitude,radius,isLoad,this);
    }

    @Override
    public void getServiceByFilter(String token, String offset, String[] category,
                                   String price_min, String price_max, String location, String sortBy, String rating,
                                   String city, String state, String country, boolean isLoadMore) {
        callBackView.showProgress();
        homeModel.getServiceByFilter(token,offset,category,price_min,price_max,location,sortBy,rating,city,state,country,isLoadMore, this);
    }

    @Override
    public void getServiceByFilterInCategories(String token, String offset, String id_category, String price_min, String price_max, String location, String sortBy, String rating, String city, String state, String country, boolean isLoadMore) {
        callBackView.showProgress();
        homeModel.getServiceByFilterInCategories(token,offset,id_category,price_min,price_max,location,sortBy,rating,city,state,country,isLoadMore, this);
    }

    @Override
    public void getProjects(String token, String offset, String userId) {
        callBackView.showProgress();
        // Project replies are paged too; a page after the first is always appended, because the
        // project screens show their first page through a presenter of its own.
        isGetService = true;
        loadMore = true;
        this.offset = offset;
        homeModel.getProjects(token, offset, userId, this);
    }

    @Override
    public void getProjectsWithFilter(String token, String offset, String keyword, String id_category, String price, String location, String minDate, String maxDate) {
        callBackView.showProgress();
        // Project replies are paged too; a page after the first is always appended, because the
        // project screens show their first page through a presenter of its own.
        isGetService = true;
        loadMore = true;
        this.offset = offset;
        homeModel.getProjectsWithFilter(token, offset, keyword, id_category, price, location, minDate, maxDate,this);
    }

    @Override
    public void addServices(RequestBody name, RequestBody price,RequestBody duration,
                            RequestBody description, RequestBody category_id, RequestBody location,
                            RequestBody phone, RequestBody email, RequestBody user_id, RequestBody tags,
                            MultipartBody.Part photo, MultipartBody.Part photo2,
                            MultipartBody.Part photo3) {
        callBackView.showProgress();
        homeModel.addServices(name,price,duration,description,category_id,location,phone,email,user_id,tags,photo,photo2,photo3, this);
    }

    @Override
    public void addProjects(RequestBody name, RequestBody description, RequestBody categoicity_id, RequestBody price, RequestBody date, RequestBody id_user, RequestBody latitude, RequestBody longitude, MultipartBody.Part photo, MultipartBody.Part photo2, MultipartBody.Part photo3) {
        callBackView.showProgress();
        homeModel.addProjects(name,description,categoicity_id,price,date,id_user,latitude,longitude,photo, photo2, photo3, this);
    }

    @Override
    public void editProjects(RequestBody token, RequestBody userId, RequestBody projectId, RequestBody categoryId, RequestBody name, RequestBody description, RequestBody maxBid, RequestBody latitude, RequestBody longitude, MultipartBody.Part image1, MultipartBody.Part image2, MultipartBody.Part image3) {
        callBackView.showProgress();
        homeModel.editProjects(token, userId, projectId, categoryId, name, description, maxBid, latitude, longitude, image1, image2, image3, this);
    }

    @Override
    public void changeAvatar(RequestBody userId, MultipartBody.Part img) {
        callBackView.showProgress();
        homeModel.changeAvatar(userId,img,this);
    }

    @Override
    public void changeWallpaper(RequestBody userId, MultipartBody.Part img) {
        callBackView.showProgress();
        homeModel.changeWallpaper(userId,img,this);
    }

    @Override
    public void getFavorit(String token, String user_id, String offset) {
        callBackView.showProgress();
        homeModel.getFavorit(token, user_id, offset, this);
    }

    @Override
    public void getMyFavorit(String token, String user_id, String offset) {
        callBackView.showProgress();
        homeModel.getMyFavorit(token, user_id, offset, this);
    }

    @Override
    public void setFavorit(String token, String service_id) {
        callBackView.showProgress();
        homeModel.setFavorit(token, service_id,this);
    }

    @Override
    public void unFavorit(String token, String service_id) {
        callBackView.showProgress();
        homeModel.unFavorit(token, service_id,this);
    }

    @Override
    public void getMyServices(String token, String userId) {
        callBackView.showProgress();
        homeModel.getMyServices(token, userId,this);
    }

    @Override
    public void getMyBidService(String token, String userId, String offset) {
        callBackView.showProgress();
        homeModel.getMyBidService(token, userId, offset, this);
    }

    @Override
    public void getProfile(String token, String userId) {
        callBackView.showProgress();
        homeModel.getProfile(token, userId, this);
    }

    @Override
    public void setRates(String token, String userIdTarget, String rates) {
        callBackView.showProgress();
        homeModel.setRates(token, userIdTarget,rates, this);
    }

    @Override
    public void sendReview(String token, String user_id_source, String user_id_target, String title, String desc) {
        callBackView.showProgress();
        homeModel.sendReview(token, user_id_source,user_id_target,title,desc, this);
    }

    @Override
    public void getReview(String token, String userIdTarget, String offset) {
        callBackView.showProgress();
        homeModel.getReview(token, userIdTarget,offset, this);
    }

    @Override
    public void editProfile(String token, String userId, String name, String address, String phone) {
        callBackView.showProgress();
        homeModel.editProfile(token, userId,name,address,phone, this);
    }

    @Override
    public void searchByKeyword(String token,
                                String offset, String searchByKeyword,
                                String[] category, String price_min, String price_max,
                                String location, String sortBy, String rating,String city,
                                String state, String country, boolean isLoadMore) {

        callBackView.showProgress();
        isGetService = true;
        // Offset is stored before the request is sent, so the reply is compared with the offset of
        // this request.
        this.offset = offset;
        homeModel.searchByKeyword(token,offset,searchByKeyword,category,price_min,price_max,location, sortBy, rating,city,state,country,isLoadMore,this);
    }


    /**
     * Routes each model result to the view. Each matching type hides the progress indicator before
     * its data is shown.
     */
    @Override
    public void onComplected(Object data) {
        // These checks are independent ifs, not else-ifs, so a value matching more than one type
        // is passed to showData once for each match.
        if (data instanceof CategoryModel) {
            callBackView.hideProgress();
            callBackView.showData(data);
        }
        if (data instanceof UserModel) {
            callBackView.hideProgress();
            callBackView.showData(data);
        }
        if (data instanceof USDWalletModel) {
            callBackView.hideProgress();
            callBackView.showData(data);
        }
        if (data instanceof BaseResponse) {
            callBackView.hideProgress();
            callBackView.showData(data);
        }
        if (data instanceof ServiceTakenModel) {
            callBackView.hideProgress();
            callBackView.showData(data);
        }
        if (data instanceof ServiceProblemModel) {
            callBackView.hideProgress();
            callBackView.showData(data);
        }
        if (data instanceof AuthModel) {
            callBackView.hideProgress();
            callBackView.showData(data);
        }
        if (data instanceof ReviewModel) {
            callBackView.hideProgress();
            callBackView.showData(data);
        }
        // A List result takes the paging branch only if a paging call (getServices,
        // getServicesAll, searchByKeyword, getServiceBySorting, getProjects or
        // getProjectsWithFilter) has run on this instance since the last List result; the branch
        // clears isGetService, so a later list is shown whole.
        if (data instanceof List<?>) {
            if (isGetService) {
                isGetService = false;
                // First page replaces the list; later pages are appended
                if (offset.equals("0")) {
                    callBackView.showData(data);
                    callBackView.hideProgress();
                    // Set here so that an empty or non-empty page that follows the first one goes
                    // to refreshData below.
                    loadMore = true;
                    // Returns early, so the hideProgress at the end of the List branch is not
                    // reached twice.
                    return;
                }

                // Replaces the field with the page just received; it holds only the latest page,
                // not an accumulated list.
                servicesModelList = (List<ServicesModel>) data;
                // A non-empty page arriving before any first page has been shown is shown in full
                // once. After that, every later page, including an empty one, goes to refreshData.
                if (servicesModelList.size() > 0 && !loadMore) {
                    callBackView.showData(data);
                    loadMore = true;
                } else {
                    callBackView.refreshData(data);
                }
            } else {
                // List results from calls that are not paged, such as favourites, reviews or
                // chats, are always shown whole.
                callBackView.showData(data);
            }

            callBackView.hideProgress();
        }
    }

    @Override
    public void onFailed(BaseResponse baseResponse) {
        // An error response replaces the data, and no offset or loadMore state is changed.
        callBackView.hideProgress();
        // A null response is replaced by a generic response with code 500, so the view always
        // receives a non-null BaseResponse.
        if (baseResponse == null) {
            BaseResponse baseResponse1 = new BaseResponse();
            baseResponse1.setCode(500);
            baseResponse1.setMsg("There is an error");
            callBackView.showMessage(baseResponse1);
        }
        else
            callBackView.showMessage(baseResponse);
    }

    @Override
    public void getProjectBidders(String appToken, String projectId) {
        callBackView.showProgress();
        homeModel.getProjectBidders(appToken,projectId,this);
    }

    @Override
    public void onChangeStatus(RequestBody userId,
                               RequestBody serviceId,
                               RequestBody status,
                               RequestBody serviceTakenId,
                               RequestBody authToken,
                               MultipartBody.Part image,
                               MultipartBody.Part image1,
                               MultipartBody.Part image2,
                               RequestBody note) {
        callBackView.showProgress();
        // The listener is passed before note here, which differs from the order of this method's
        // own parameters.
        homeModel.onChangeStatus(userId,serviceId,status,serviceTakenId,
                authToken,image,image1,image2,this,note);
    }

    @Override
    public void onSendChat(String auth, String id_source, String id_target, String message) {
        callBackView.showProgress();
        homeModel.onSendChat(auth,id_source,id_target,message,this);
    }

    @Override
    public void submitService(RequestBody authToken,
                              RequestBody serviceTakenId,
                              RequestBody id_source,
                              RequestBody message) {
        callBackView.showProgress();
        homeModel.submitService(authToken,serviceTakenId,id_source,message,this);
    }

    @Override
    public void deleteServiceTaken(String auth, String serviceTakenId) {
        // No progress is shown and no listener is passed, so this call reports nothing back to the
        // view.
        homeModel.deleteServiceTaken(auth,serviceTakenId);
    }

    @Override
    public void onServiceTaken(String authToken, String service_id) {
        callBackView.showProgress();
        homeModel.onServiceTaken(authToken, service_id, this);
    }

    @Override
    public void onGetAllChat(String auth, String id_source) {
        callBackView.showProgress();
        homeModel.onGetAllChat(auth, id_source, this);
    }

    @Override
    public void onGetChatAsSeller(String auth, String id_source) {
        callBackView.showProgress();
        homeModel.onGetChatAsSeller(auth, id_source, this);
    }

    @Override
    public void onGetChatAsBuyer(String auth, String id_source) {
        callBackView.showProgress();
        homeModel.onGetChatAsBuyer(auth, id_source, this);
    }

    @Override
    public void topUp(String authToken, String amount) {
        callBackView.showProgress();
        homeModel.topUp(authToken, amount, this);
    }

    @Override
    public void onGetNotificationList(String authToken) {
        callBackView.showProgress();
        homeModel.onGetNotificationList(authToken, this);
    }

    @Override
    public void registerValidator(RequestBody authToken, RequestBody type, RequestBody ownerName, RequestBody id_source, MultipartBody.Part selfie, MultipartBody.Part idCard) {
        callBackView.showProgress();
        homeModel.registerValidator(authToken, type, ownerName, id_source, selfie, idCard, this);
    }

    /**
     * This overload takes only the source and platform and has no image parts.
     */
    @Override
    public void registerValidator(RequestBody id_source, RequestBody platform) {
        callBackView.showProgress();
        homeModel.registerValidator(id_source, platform, this);
    }

    @Override
    public void onServiceProblemReasonReply(String authToken, String id_client, String validator_id, String id_source, String message, String status) {
        callBackView.showProgress();
        homeModel.onServiceProblemReasonReply(authToken, id_client, validator_id, id_source, message, status, this);
    }

    @Override
    public void onServiceProblemReason(String authToken, String serviceTakenId, String id_source, String id_client, String message, String status) {
        callBackView.showProgress();
        homeModel.onServiceProblemReason(authToken, serviceTakenId, id_source, id_client, message, status, this);
    }

    @Override
    public void onServiceProblemVote(String authToken, String id_source, String id_client, String vote, String type) {
        callBackView.showProgress();
        homeModel.onServiceProblemVote(authToken, id_source, id_client, vote, type, this);
    }

    @Override
    public void getServiceProblem(String authToken) {
        callBackView.showProgress();
        homeModel.getServiceProblem(authToken, this);
    }

    @Override
    public void getServiceProblemHistory(String authToken, String id_source) {
        callBackView.showProgress();
        homeModel.getServiceProblemHistory(authToken, id_source, this);
    }

    @Override
    public void getDetailServiceProblem(String authToken, String id_source) {
        callBackView.showProgress();
        homeModel.getDetailServiceProblem(authToken, id_source, this);
    }

    @Override
    public void getResultServiceProblem(String auth, String id_source) {

    }

    @Override
    public void getValidatorResult(String authToken, String id_source) {
        callBackView.showProgress();
        homeModel.getValidatorResult(authToken, id_source, this);
    }

    @Override
    public void getMemberResult(String authToken, String id_source) {
        callBackView.showProgress();
        homeModel.getMemberResult(authToken, id_source, this);
    }

    @Override
    public void onReportProblem(String authToken, String serviceTakenId, String id_source, String message) {
        callBackView.showProgress();
        homeModel.onReportProblem(authToken, serviceTakenId, id_source, message, this);
    }

    @Override
    public void changeStatusAccount(String authToken, String id_source, String status) {
        callBackView.showProgress();
        homeModel.changeStatusAccount(authToken, id_source, status, this);
    }

    @Override
    public void changeStatusService(String authToken, String service_id, String status) {
        callBackView.showProgress();
        homeModel.changeStatusService(authToken, service_id, status, this);
    }

    @Override
    public void changeStatusProjects(String authToken, String projects_offers_id, String status) {
        callBackView.showProgress();
        homeModel.changeStatusProjects(authToken, projects_offers_id, status, this);
    }

    @Override
    public void getServiceBySorting(String authToken, String offset, String sortBy,
                                    String location, String category) {
        callBackView.showProgress();
        isGetService = true;
        // Offset is stored before the request is sent, so the reply is compared with the offset of
        // this request.
        this.offset = offset;
        homeModel.getServiceBySorting(authToken,offset,sortBy,location,category,this);
    }

    @Override
    public void getPaymentActivity(String authToken) {
        callBackView.showProgress();
        homeModel.getPaymentActivity(authToken,this);
    }

    @Override
    public void getUSDWallet(String authToken) {
        callBackView.showProgress();
        homeModel.getUSDWallet(authToken,this);
    }

    @Override
    public void addDiscussion(String authToken, String serviceId, String userId, String message, String discussionId) {
        callBackView.showProgress();
        homeModel.addDiscussion(authToken,serviceId,userId,message,discussionId,this);
    }

    @Override
    public void getDiscussion(String authToken, String serviceId, String offset) {
        callBackView.showProgress();
        homeModel.getDiscussion(authToken,serviceId,offset,this);
    }

    @Override
    public void editService(RequestBody service_id, RequestBody name, RequestBody price, RequestBody duration, RequestBody description, RequestBody category_id,
                            RequestBody location, RequestBody phone, RequestBody email, RequestBody user_id, RequestBody tags,
                            MultipartBody.Part photo, MultipartBody.Part photo2, MultipartBody.Part photo3) {
        callBackView.showProgress();
        homeModel.editService(service_id,name,price,duration,description,category_id,location,phone,email,user_id,tags,photo,photo2,photo3, this);
    }

    @Override
    public void checkStatusValidator(String auth, String id_source) {
        callBackView.showProgress();
        homeModel.checkStatusValidator(auth, id_source, this);
    }

    @Override
    public void changeEmail(String auth, String email) {
        callBackView.showProgress();
        homeModel.changeEmail(auth, email, this);
    }

    @Override
    public void changePassword(String auth, String password) {
        callBackView.showProgress();
        homeModel.changePassword(auth, password, this);
    }

    @Override
    public void changePhoneNumber(String auth, String phone) {
        callBackView.showProgress();
        homeModel.changePhoneNumber(auth, phone, this);
    }

    @Override
    public void onOTP(String authToken) {
        callBackView.showProgress();
        homeModel.onOTP(authToken, this);
    }

    @Override
    public void onTransaction(String authToken, String sender, String receiver, String amount, String type, String message, String status) {
        callBackView.showProgress();
        homeModel.onTransaction(authToken, sender, receiver, amount, type, message, status, this);
    }

    @Override
    public void getTransaction(String authToken) {
        callBackView.showProgress();
        homeModel.getTransaction(authToken, this);
    }

    @Override
    public void updateLocation(String authToken, String userId, String latitude, String longtitude) {
        callBackView.showProgress();
        homeModel.updateLocation(authToken, userId, latitude, longtitude, this);
    }

    @Override
    public void getServicesByPinLocation(String authToken, String latitude, String longitute) {
        callBackView.showProgress();
        homeModel.getServicesByPinLocation(authToken, latitude, longitute, this);
    }

    @Override
    public void getMemberPoints(String authToken, String userId, String offset) {
        callBackView.showProgress();
        homeModel.getMemberPoints(authToken, userId, offset, this);
    }
}
