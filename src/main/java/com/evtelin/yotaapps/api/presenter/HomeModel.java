package com.evtelin.yotaapps.api.presenter;

import com.evtelin.yotaapps.api.ApiCompleteListener;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Contract for the home-area network calls. Almost every method reports its result asynchronously
 * through the given listener.
 */
public interface HomeModel {

    void getServicesByPinLocation(String userId, String pin, String location, ApiCompleteListener listener);

    /**
     * Coordinates and radius are passed as doubles here, while other methods take them as strings.
     */
    void getServicesByRadius(String userId, double latitude, double longitude, double radius
            , boolean validator, ApiCompleteListener listener);

    void getMemberResult(String memberId, String type, ApiCompleteListener listener);

    void getValidatorResult(String userId, String validatorUserId, ApiCompleteListener listener);

    void getMemberPoints(String memberId, String type, String page, ApiCompleteListener listener);

    void getResultServiceProblem(String userId, String serviceAccountId, ApiCompleteListener listener);

    void getDetailServiceProblem(String userId, String serviceAccountId, ApiCompleteListener listener);

    void sendReview(String serviceId, String userId, String odbId, String text, String rate, ApiCompleteListener listener);

    void getReview(String userId, String serviceId, String type, ApiCompleteListener listener);

    void getPaymentActivity(String memberId, ApiCompleteListener listener);

    void getMyServices(String memberId, String page, ApiCompleteListener listener);

    void getProfile(String userId, String memberId, ApiCompleteListener listener);

    void getProjectsWithFilter(String userId, String categorySlug, String keyword, String lat, String lng
            , String radius, String sortBy, String page, ApiCompleteListener listener);
    void getProjectBidders(String userId, String projectId, ApiCompleteListener listener);

    void updateLocation(String id, String latitude, String longitude, String address, ApiCompleteListener listener);

    void getBanner(String type, ApiCompleteListener listener);

    void getProjects(String userId, String filter, String page, ApiCompleteListener listener);

    void getMyFavorit(String userId, String keyword, String page, ApiCompleteListener listener);

    void getMyBidService(String userId, String filter, String page, ApiCompleteListener listener);

    /**
     * Multipart upload for creating a project. Text fields go as RequestBody parts and images as
     * MultipartBody.Part.
     */
    void addProjects(RequestBody userId, RequestBody title, RequestBody description, RequestBody taskCategoryId,
                     RequestBody budget, RequestBody projectUrl, RequestBody timeFrame, RequestBody location,
                     MultipartBody.Part newImages, MultipartBody.Part oldImages,
                     MultipartBody.Part thumbnail, ApiCompleteListener listener);

    void editProjects(RequestBody token, RequestBody userId, RequestBody projectId, RequestBody categoryId,
                      RequestBody name, RequestBody description, RequestBody maxBid, RequestBody latitude,
                      RequestBody longitude, MultipartBody.Part image1, MultipartBody.Part image2,
                      MultipartBody.Part image3, ApiCompleteListener listener);

    void addServices(RequestBody userId, RequestBody title, RequestBody description,
                     RequestBody taskCategoryId, RequestBody budget, RequestBody timeFrame, RequestBody location,
                     RequestBody lat, RequestBody lng, RequestBody status, MultipartBody.Part newImages,
                     MultipartBody.Part oldImages, MultipartBody.Part thumbnail, ApiCompleteListener listener);

    /**
     * The parameter order differs from addServices (projectId and taskCategoryId come before
     * title), so arguments must be matched by name, not by habit.
     */
    void editService(RequestBody userId, RequestBody projectId, RequestBody taskCategoryId, RequestBody title,
                     RequestBody description, RequestBody budget, RequestBody lat, RequestBody lng, RequestBody timeFrame, RequestBody location,
                     RequestBody status, MultipartBody.Part oldImage, MultipartBody.Part oldThumb,
                     MultipartBody.Part newImages, ApiCompleteListener listener);

    void changeStatusAccount(String userId, String dbId, String status, ApiCompleteListener listener);

    void changeStatusProjects(String dbId, String userId, String status, ApiCompleteListener listener);

    void getServices(String id, String status, String page, ApiCompleteListener listener);

    void getServiceByFilter(String userId, String keyword, String[] categoryIds, String sortBy, String budget,
                            String radius, String lat, String lng, String distance, String urgency, String page,
                            boolean isOpen, ApiCompleteListener listener);

    void getServiceByFilterInCategories(String userId, String categoryId, String sortBy, String keyword, String budget,
                                        String radius, String lat, String lng, String distance, String urgency, String page,
                                        boolean isOpen, ApiCompleteListener listener);

    void getServiceBySorting(String userId, String categoryId, String sortBy,
                             String page, String budget, ApiCompleteListener listener);

    /**
     * Unlike every other method, the listener here is not the last parameter; status comes after
     * it.
     */
    void onChangeStatus(RequestBody validatorId, RequestBody orderBidId, RequestBody reason, RequestBody description,
                        RequestBody note, MultipartBody.Part newImages, MultipartBody.Part oldImages,
                        MultipartBody.Part video, ApiCompleteListener listener, RequestBody status);

    /**
     * Two overloads share this name. One sends a single document part, the other sends card
     * details with card and certificate images.
     */
    void registerValidator(RequestBody userId, RequestBody document, ApiCompleteListener listener);

    void registerValidator(RequestBody userId, RequestBody cardId, RequestBody ownerName, RequestBody cardCompanyId
            , MultipartBody.Part cardImage, MultipartBody.Part certifiedImage
            , ApiCompleteListener listener);

    void onGetNotificationList(String userId, ApiCompleteListener listener);

    void getServiceProblem(String userId, ApiCompleteListener listener);

    void onServiceProblemReason(String userId, String serviceAccountId, String orderBidId, String reason,
                                String description, String note, ApiCompleteListener listener);

    void onServiceProblemVote(String userId, String serviceAccountId, String orderBidId,
                              String odbId, String validatorId, ApiCompleteListener listener);

    void onServiceProblemReasonReply(String userId, String odbId, String serviceAccountId,
                                     String amount, String note, String orderBidId, ApiCompleteListener listener);

    void onTransaction(String userId, String orderBidId, String title, String amount, String url, String status, String paymentMethod, ApiCompleteListener listener);

    void onServiceTaken(String userId, String projectId, ApiCompleteListener listener);

    /**
     * The only method here without a listener, so its caller gets no success or failure callback.
     */
    void deleteServiceTaken(String userId, String projectId);

    void changeAvatar(RequestBody userId, MultipartBody.Part file, ApiCompleteListener listener);
    void changeWallpaper(RequestBody userId, MultipartBody.Part file, ApiCompleteListener listener);

    void searchByKeyword(String userId, String keyword, String categoryId, String[] filters,
                         String sort, String budget, String radius, String lat,
                         String lng, String distance, String urgency, String page, boolean isOpen, ApiCompleteListener listener);

    void changeStatusService(String dbId, String userId, String status, ApiCompleteListener listener);

    /**
     * Sets or clears a favourite for the item id on behalf of userId.
     */
    void setFavorit(String id, String userId, ApiCompleteListener listener);
    void unFavorit(String id, String userId, ApiCompleteListener listener);

    void setRates(String userId, String cost, String desc, ApiCompleteListener listener);

    void getDiscussion(String itemId, String dbId, String account, ApiCompleteListener listener);

    void addDiscussion(String itemId, String dbId, String msg, String account, String replyId, ApiCompleteListener listener);

    void changeEmail(String email, String userId, ApiCompleteListener listener);

    void changePhoneNumber(String phone, String userId, ApiCompleteListener listener);

    void changePassword(String password, String userId, ApiCompleteListener listener);

    void onOTP(String userId, ApiCompleteListener listener);

    void checkStatusValidator(String dbId, String userId, ApiCompleteListener listener);

    void getServiceProblemHistory(String serviceId, String userId, ApiCompleteListener listener);

    void getCategory(String languageCode, boolean isMenu, ApiCompleteListener listener);

    void getTransaction(String userId, ApiCompleteListener listener);

    void getUSDWallet(String userId, ApiCompleteListener listener);

    void onSendChat(String accountId, String itemId, String type, String message, ApiCompleteListener listener);

    void getFavorit(String userId, String keyword, String tab, ApiCompleteListener listener);

    void onGetAllChat(String userId, String keyword, ApiCompleteListener listener);

    void onGetChatAsSeller(String userId, String keyword, ApiCompleteListener listener);

    void onGetChatAsBuyer(String userId, String keyword, ApiCompleteListener listener);

    void onReportProblem(String userId, String projectId, String messageId, String description, ApiCompleteListener listener);

    void editProfile(String userId, String accountId, String email, String address, String avatar, ApiCompleteListener listener);

    void topUp(String userId, String amount, ApiCompleteListener listener);

    /**
     * The filter parameters match getServiceByFilter, plus categoryType.
     */
    void getServicesAll(String userId, String keyword, String[] categoryIds, String categoryType, String sortBy, String budget,
                        String radius, String lat, String lng, String distance, String urgency, String page,
                        boolean isOpen, ApiCompleteListener listener);

    void submitService(RequestBody userId, RequestBody categoryId, RequestBody validatorId, RequestBody locationId, ApiCompleteListener listener);

}
