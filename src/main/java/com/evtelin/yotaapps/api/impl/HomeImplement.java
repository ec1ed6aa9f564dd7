/*
 * Presenter that turns screen requests into model calls and sends every reply back to one view.
 * Most request methods show progress on the CallBackView, then pass their arguments, with this
 * instance as listener, to a HomeCall. Replies come back through onComplected, which routes each
 * result by its runtime type, or through onFailed, which turns a missing error into a generic one.
 * Paged lists depend on three shared fields: isGetService and offset, which the paging requests
 * set, and loadMore, which decides whether a later page replaces or extends what the view shows.
 * These fields belong to the instance, not to a request, so how a list is handled depends on the
 * order of paging calls and their replies.
 */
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
 * One object is both the presenter the view calls and the listener the model answers, which is why
 * each delegate call passes this as its last or near-last argument.
 */
public class HomeImplement implements HomePresenter, ApiCompleteListener {

    /**
     * Receives every progress change, result and error message; every request and reply goes
     * through it, so it must be non-null.
     */
    private CallBackView callBackView;
    /**
     * Set once in the constructor and never replaced, so all requests from this presenter share
     * one model instance.
     */
    private HomeModel homeModel;
    /**
     * Holds the offset of the most recent paging call. onComplected compares this value, not the
     * offset a reply was requested with, against "0". It must be non-null whenever isGetService is
     * true, because equals is called on it.
     */
    String offset;
    /**
     * Marks that the next List result should be treated as a page of services rather than shown
     * whole.
     */
    boolean isGetService = false;
    /**
     * Only ever holds the last non-first page received, and only its size is read; it is never
     * added to or cleared here.
     */
    List<ServicesModel> servicesModelList = new ArrayList<>();
    /**
     * Starts false and is set true after a first page is shown or by the project requests. Nothing
     * in this class sets it back to false, so once it is true every later page with a nonzero
     * offset goes to refreshData.
     */
    boolean loadMore =  false;

    /**
     * The model is always a new HomeCall, so each presenter owns its own model and no other object
     * can answer on this presenter's behalf.
     */
    public HomeImplement(CallBackView callBackView) {
        this.callBackView = callBackView;
        homeModel = new HomeCall();
    }

    @Override
    public void getBanner(String appToken) {
        callBackView.showProgress();
        homeModel.getBanner(appToken, this);
    }

    @Override
    public void getCategory(String token, boolean sortName) {
        callBackView.showProgress();
        homeModel.getCategory(token, sortName, this);
    }

    @Override
    public void getServices(String token, String offset, String categoryId) {
        callBackView.showProgress();
        // The flag and offset are recorded before the request is sent, so both are in place
        // whenever onComplected handles the reply.
        isGetService = true;
        this.offset = offset;
        homeModel.getServices(token, offset, categoryId, this);
    }

    @Override
    public void getServicesAll(String token, String offset,
                               String[] categoryIds, String longitude,
                               String latitude, String radius, String minPrice,
                               String maxPrice, String keyword, String state, String sort,
                               String order, boolean nearby) {
        callBackView.showProgress();
        // Every paging call overwrites offset. If two paging requests overlap, both replies are
        // judged by the offset of the later call, and only the first List reply to arrive consumes
        // the flag.
        isGetService = true;
        this.offset = offset;
        homeModel.getServicesAll(token, offset, categoryIds, longitude, latitude, radius,
                minPrice, maxPrice, keyword,state,sort,order,nearby, this);
    }

    @Override
    public void getServicesByRadius(String token, double latitude, double longitude, double radius, boolean nearby) {
        // Takes doubles rather than strings and sets no paging flag. A List reply is therefore
        // shown whole, unless an earlier paging call's flag has not yet been consumed.
        callBackView.showProgress();
        homeModel.getServicesByRadius(token,latitude,longitude,radius,nearby,this);
    }

    @Override
    public void getServiceByFilter(String token, String offset, String[] category,
                                   String longitude, String latitude, String radius, String minPrice, String maxPrice,
                                   String gender, String sort, String order, boolean filter) {
        callBackView.showProgress();
        // Although it takes an offset, this request neither records it nor sets isGetService, so
        // its own reply is never treated as a page to append.
        homeModel.getServiceByFilter(token,offset,category,longitude,latitude,radius,minPrice,maxPrice,gender,sort,order,filter, this);
    }

    @Override
    public void getServiceByFilterInCategories(String token, String offset, String categoryId, String longitude, String latitude, String radius, String minPrice, String maxPrice, String gender, String sort, String order, boolean filterCat) {
        callBackView.showProgress();
        homeModel.getServiceByFilterInCategories(token,offset,categoryId,longitude,latitude,radius,minPrice,maxPrice,gender,sort,order,filterCat, this);
    }

    @Override
    public void getProjects(String token, String offset, String userId) {
        callBackView.showProgress();
        // Project replies are paged too; a page after the first is always appended, because the
        // project screens show their first page through a presenter of its own.
        isGetService = true;
        // With loadMore already true, a reply for any offset other than "0" goes to refreshData.
        // This holds even when the list is empty or it is the first page this instance has seen.
        loadMore = true;
        this.offset = offset;
        homeModel.getProjects(token, offset, userId, this);
    }

    @Override
    public void getProjectsWithFilter(String token, String offset, String categoryId, String latitude, String longitude, String sort, String order, String memberId) {
        callBackView.showProgress();
        // Project replies are paged too; a page after the first is always appended, because the
        // project screens show their first page through a presenter of its own.
        isGetService = true;
        loadMore = true;
        this.offset = offset;
        homeModel.getProjectsWithFilter(token, offset, categoryId, latitude, longitude, sort, order, memberId,this);
    }

    @Override
    public void addServices(RequestBody token, RequestBody memberId,RequestBody categoryId,
                            RequestBody name, RequestBody specification, RequestBody description,
                            RequestBody minPrice, RequestBody maxPrice, RequestBody latitude, RequestBody longitude,
                            MultipartBody.Part photo, MultipartBody.Part photo2,
                            MultipartBody.Part photo3) {
        callBackView.showProgress();
        // Text fields arrive already encoded as RequestBody and images as MultipartBody.Part, so
        // this layer does no conversion and only forwards them in the model's order.
        homeModel.addServices(token,memberId,categoryId,name,specification,description,minPrice,maxPrice,latitude,longitude,photo,photo2,photo3, this);
    }

    @Override
    public void addProjects(RequestBody token, RequestBody memberId, RequestBody categoryId, RequestBody name, RequestBody description, RequestBody maxBid, RequestBody latitude, RequestBody longitude, MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3) {
        callBackView.showProgress();
        homeModel.addProjects(token,memberId,categoryId,name,description,maxBid,latitude,longitude,file1, file2, file3, this);
    }

    @Override
    public void editProjects(RequestBody token, RequestBody userId, RequestBody projectId, RequestBody categoryId, RequestBody name, RequestBody description, RequestBody maxBid, RequestBody latitude, RequestBody longitude, MultipartBody.Part image1, MultipartBody.Part image2, MultipartBody.Part image3) {
        callBackView.showProgress();
        homeModel.editProjects(token, userId, projectId, categoryId, name, description, maxBid, latitude, longitude, image1, image2, image3, this);
    }

    @Override
    public void changeAvatar(RequestBody token, MultipartBody.Part avatar) {
        callBackView.showProgress();
        homeModel.changeAvatar(token,avatar,this);
    }

    @Override
    public void changeWallpaper(RequestBody token, MultipartBody.Part cover) {
        callBackView.showProgress();
        homeModel.changeWallpaper(token,cover,this);
    }

    @Override
    public void getFavorit(String token, String offset, String memberId) {
        callBackView.showProgress();
        // Like the other favourite and review lists, this passes an offset without setting
        // isGetService, so its List reply replaces the view's data rather than extending it.
        homeModel.getFavorit(token, offset, memberId, this);
    }

    @Override
    public void getMyFavorit(String token, String offset, String memberId) {
        callBackView.showProgress();
        homeModel.getMyFavorit(token, offset, memberId, this);
    }

    @Override
    public void setFavorit(String token, String memberId) {
        callBackView.showProgress();
        homeModel.setFavorit(token, memberId,this);
    }

    @Override
    public void unFavorit(String token, String memberId) {
        callBackView.showProgress();
        homeModel.unFavorit(token, memberId,this);
    }

    @Override
    public void getMyServices(String token, String userId) {
        callBackView.showProgress();
        homeModel.getMyServices(token, userId,this);
    }

    @Override
    public void getMyBidService(String token, String memberId, String categoryId) {
        callBackView.showProgress();
        homeModel.getMyBidService(token, memberId, categoryId, this);
    }

    @Override
    public void getProfile(String token, String userId) {
        callBackView.showProgress();
        homeModel.getProfile(token, userId, this);
    }

    @Override
    public void setRates(String token, String memberId, String score) {
        callBackView.showProgress();
        homeModel.setRates(token, memberId,score, this);
    }

    @Override
    public void sendReview(String token, String memberId, String serviceId, String message, String rating) {
        callBackView.showProgress();
        homeModel.sendReview(token, memberId,serviceId,message,rating, this);
    }

    @Override
    public void getReview(String token, String offset, String serviceId) {
        callBackView.showProgress();
        homeModel.getReview(token, offset,serviceId, this);
    }

    @Override
    public void editProfile(String token, String name, String address, String job, String other) {
        callBackView.showProgress();
        homeModel.editProfile(token, name,address,job,other, this);
    }

    @Override
    public void searchByKeyword(String token,
                                String offset, String keyword,
                                String[] categoryIds, String longitude, String latitude,
                                String radius, String minPrice, String maxPrice,String gender,
                                String sort, String order, boolean filter) {

        callBackView.showProgress();
        // Paged like getServices. Its reply at offset "0" replaces the view's list, and later
        // offsets go through the loadMore check.
        isGetService = true;
        this.offset = offset;
        homeModel.searchByKeyword(token,offset,keyword,categoryIds,longitude,latitude,radius, minPrice, maxPrice,gender,sort,order,filter,this);
    }


    @Override
    public void onComplected(Object data) {
        // The type checks are separate ifs, not else-if, so an object matching more than one
        // listed type is shown once per match. A result that is neither a List nor a listed type
        // reaches neither showData nor hideProgress, which leaves the progress indicator up.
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
            // Only the first List reply after a paging call sees the flag set; clearing it here
            // makes any following List show whole.
            if (isGetService) {
                isGetService = false;
                // First page replaces the list; later pages are appended
                if (offset.equals("0")) {
                    callBackView.showData(data);
                    callBackView.hideProgress();
                    loadMore = true;
                    return;
                }

                // The cast is unchecked, so the element type is not verified at this point. Only
                // size() is read from the list, and the view receives the original data object.
                servicesModelList = (List<ServicesModel>) data;
                // Worked case: a fresh instance that gets 5 items at offset "20" finds loadMore
                // false, shows them and sets loadMore true. A following page at offset "40" then
                // goes to refreshData. An empty list at any nonzero offset goes to refreshData,
                // and loadMore is left unchanged.
                if (servicesModelList.size() > 0 && !loadMore) {
                    callBackView.showData(data);
                    loadMore = true;
                } else {
                    callBackView.refreshData(data);
                }
            } else {
                // Lists from requests that did not set isGetService land here and replace the
                // view's data, regardless of the current offset or loadMore.
                callBackView.showData(data);
            }

            // Both paging outcomes for nonzero offsets and the non-paged branch share this single
            // hideProgress.
            callBackView.hideProgress();
        }
    }

    @Override
    public void onFailed(BaseResponse baseResponse) {
        // Progress is hidden before either message path, so the view does not stay in a loading
        // state after an error.
        callBackView.hideProgress();
        if (baseResponse == null) {
            // A null error still reaches the view, as a new BaseResponse with code 500 and a fixed
            // message, so showMessage never receives null from this method. No paging field is
            // reset on failure, so a pending isGetService carries over to the next List reply.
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
    public void onChangeStatus(RequestBody token,
                               RequestBody serviceTakenId,
                               RequestBody status,
                               RequestBody priceOffers,
                               RequestBody description,
                               MultipartBody.Part file1,
                               MultipartBody.Part file2,
                               MultipartBody.Part file3,
                               RequestBody paymentMethod) {
        callBackView.showProgress();
        // The listener is passed before paymentMethod here, which differs from the order of this
        // method's own parameters.
        homeModel.onChangeStatus(token,serviceTakenId,status,priceOffers,
                description,file1,file2,file3,this,paymentMethod);
    }

    @Override
    public void onSendChat(String token, String serviceTakenId, String id, String message) {
        callBackView.showProgress();
        homeModel.onSendChat(token,serviceTakenId,id,message,this);
    }

    @Override
    public void submitService(RequestBody authToken,
                              RequestBody memberId,
                              RequestBody projectId,
                              RequestBody serviceId) {
        callBackView.showProgress();
        homeModel.submitService(authToken,memberId,projectId,serviceId,this);
    }

    @Override
    public void deleteServiceTaken(String auth, String serviceTakenId) {
        // This request shows no progress and passes no listener, so this presenter gets no
        // callback and the view hears nothing of its outcome.
        homeModel.deleteServiceTaken(auth,serviceTakenId);
    }

    @Override
    public void onServiceTaken(String authToken, String service_id) {
        callBackView.showProgress();
        homeModel.onServiceTaken(authToken, service_id, this);
    }

    @Override
    public void onGetAllChat(String token, String serviceTakenId) {
        callBackView.showProgress();
        homeModel.onGetAllChat(token, serviceTakenId, this);
    }

    @Override
    public void onGetChatAsSeller(String token, String status) {
        callBackView.showProgress();
        homeModel.onGetChatAsSeller(token, status, this);
    }

    @Override
    public void onGetChatAsBuyer(String token, String status) {
        callBackView.showProgress();
        homeModel.onGetChatAsBuyer(token, status, this);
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
    public void registerValidator(RequestBody token, RequestBody memberId, RequestBody ownerName, RequestBody cardNumber, MultipartBody.Part cardFront, MultipartBody.Part cardBack) {
        callBackView.showProgress();
        homeModel.registerValidator(token, memberId, ownerName, cardNumber, cardFront, cardBack, this);
    }

    /**
     * This overload takes only the token and member id and has no image parts.
     */
    @Override
    public void registerValidator(RequestBody token, RequestBody memberId) {
        callBackView.showProgress();
        homeModel.registerValidator(token, memberId, this);
    }

    @Override
    public void onServiceProblemReasonReply(String token, String serviceTakenId, String sellerId, String sellerReason, String buyerId, String buyerReason) {
        callBackView.showProgress();
        homeModel.onServiceProblemReasonReply(token, serviceTakenId, sellerId, sellerReason, buyerId, buyerReason, this);
    }

    @Override
    public void onServiceProblemReason(String token, String serviceTakenId, String sellerId, String sellerReason, String buyerId, String buyerReason) {
        callBackView.showProgress();
        homeModel.onServiceProblemReason(token, serviceTakenId, sellerId, sellerReason, buyerId, buyerReason, this);
    }

    @Override
    public void onServiceProblemVote(String token, String serviceProblemId, String memberId, String reason, String winner) {
        callBackView.showProgress();
        homeModel.onServiceProblemVote(token, serviceProblemId, memberId, reason, winner, this);
    }

    @Override
    public void getServiceProblem(String authToken) {
        callBackView.showProgress();
        homeModel.getServiceProblem(authToken, this);
    }

    @Override
    public void getServiceProblemHistory(String token, String memberId) {
        callBackView.showProgress();
        homeModel.getServiceProblemHistory(token, memberId, this);
    }

    @Override
    public void getDetailServiceProblem(String token, String serviceProblemId) {
        callBackView.showProgress();
        homeModel.getDetailServiceProblem(token, serviceProblemId, this);
    }

    @Override
    public void getResultServiceProblem(String token, String serviceTakenId) {

    }

    @Override
    public void getValidatorResult(String token, String serviceProblemId) {
        callBackView.showProgress();
        homeModel.getValidatorResult(token, serviceProblemId, this);
    }

    @Override
    public void getMemberResult(String token, String serviceTakenId) {
        callBackView.showProgress();
        homeModel.getMemberResult(token, serviceTakenId, this);
    }

    @Override
    public void onReportProblem(String token, String problemParticipantId, String memberId, String description) {
        callBackView.showProgress();
        homeModel.onReportProblem(token, problemParticipantId, memberId, description, this);
    }

    @Override
    public void changeStatusAccount(String token, String hiddenAccount, String hiddenService) {
        callBackView.showProgress();
        homeModel.changeStatusAccount(token, hiddenAccount, hiddenService, this);
    }

    @Override
    public void changeStatusService(String authToken, String service_id, String status) {
        callBackView.showProgress();
        homeModel.changeStatusService(authToken, service_id, status, this);
    }

    @Override
    public void changeStatusProjects(String token, String projectId, String status) {
        callBackView.showProgress();
        homeModel.changeStatusProjects(token, projectId, status, this);
    }

    @Override
    public void getServiceBySorting(String token, String offset, String categoryId,
                                    String sort, String order) {
        callBackView.showProgress();
        // Sorting requests are paged the same way as getServices: the offset is recorded and the
        // flag is set before delegating.
        isGetService = true;
        this.offset = offset;
        homeModel.getServiceBySorting(token,offset,categoryId,sort,order,this);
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
    public void addDiscussion(String token, String parentId, String memberId, String serviceId, String message) {
        callBackView.showProgress();
        homeModel.addDiscussion(token,parentId,memberId,serviceId,message,this);
    }

    @Override
    public void getDiscussion(String token, String offset, String serviceId) {
        callBackView.showProgress();
        homeModel.getDiscussion(token,offset,serviceId,this);
    }

    @Override
    public void editService(RequestBody token, RequestBody memberId, RequestBody serviceId, RequestBody categoryId, RequestBody name, RequestBody specification,
                            RequestBody description, RequestBody minPrice, RequestBody maxPrice, RequestBody latitude, RequestBody longitude,
                            MultipartBody.Part photo, MultipartBody.Part photo2, MultipartBody.Part photo3) {
        callBackView.showProgress();
        homeModel.editService(token,memberId,serviceId,categoryId,name,specification,description,minPrice,maxPrice,latitude,longitude,photo,photo2,photo3, this);
    }

    @Override
    public void checkStatusValidator(String token, String memberId) {
        callBackView.showProgress();
        homeModel.checkStatusValidator(token, memberId, this);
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
    public void onTransaction(String token, String memberId, String topupId, String email, String amount, String type, String walletType) {
        callBackView.showProgress();
        homeModel.onTransaction(token, memberId, topupId, email, amount, type, walletType, this);
    }

    @Override
    public void getTransaction(String authToken) {
        callBackView.showProgress();
        homeModel.getTransaction(authToken, this);
    }

    @Override
    public void updateLocation(String token, String longitude, String latitude, String state) {
        callBackView.showProgress();
        // A location update goes through the same progress and reply path. A reply of an unlisted
        // type would leave progress shown, as for any request.
        homeModel.updateLocation(token, longitude, latitude, state, this);
    }

    @Override
    public void getServicesByPinLocation(String token, String offset, String state) {
        callBackView.showProgress();
        // Takes an offset and state but sets no paging flag, so its List reply is shown whole
        // rather than appended.
        homeModel.getServicesByPinLocation(token, offset, state, this);
    }

    @Override
    public void getMemberPoints(String token, String offset, String memberId) {
        callBackView.showProgress();
        // Member points are requested by offset, yet the offset is not recorded. Paging of this
        // list is left to the view, which receives each reply through showData.
        homeModel.getMemberPoints(token, offset, memberId, this);
    }
}
