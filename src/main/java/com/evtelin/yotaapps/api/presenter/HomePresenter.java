package com.evtelin.yotaapps.api.presenter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface HomePresenter {
    void getBanner(
            String categoryId
    );
    void getFavorit(
            String token, String categoryId, String limit
    );
    void getMyServices(
            String token, String userId
    );
    void getUSDWallet(
            String token
    );
    void getTransaction(
            String token
    );
    void getProfile(
            String token, String userId
    );
    void getPaymentActivity(
            String token
    );
    void getServiceProblem(
            String token
    );
    void getServiceProblemHistory(
            String token, String userId
    );
    void getDetailServiceProblem(
            String token, String serviceProblemId
    );
    void getResultServiceProblem(
            String token, String serviceProblemId
    );
    void getMemberResult(
            String token, String memberId
    );
    void getMemberPoints(
            String token, String memberId, String geOffMethod
    );

    void onGetAllChat(
            String token, String accountId
    );
    void onGetChatAsBuyer(
            String token, String userId
    );
    void onGetChatAsSeller(
            String token, String userId
    );
    void onSendChat(
            String token, String chatId, String message, String userId
    );
    void onTransaction(
            String token, String serviceId, String ammount, String transactionType, String total, String method,
            String phone
    );
    void onServiceTaken(
            String token, String serviceId
    );
    void onServiceProblemVote(
            String token, String serviceProblemId, String type, String reasonId, String userId
    );
    void onServiceProblemReasonReply(
            String token, String serviceProblemId, String reason, String type, String reply, String userId
    );
    void onServiceProblemReason(
            String token, String serviceProblemId, String reason, String type, String reply, String userId
    );
    void deleteServiceTaken(
            String token, String serviceCartId
    );
    void onChangeStatus(
            RequestBody token, RequestBody transactionId, RequestBody status, RequestBody videoLink, RequestBody refundValue,
            MultipartBody.Part description, MultipartBody.Part video, MultipartBody.Part photo, RequestBody serviceId
    );
    void sendReview(
            String token, String comment, String rate, String note, String serviceId
    );
    void onReportProblem(
            String token, String reason, String report, String serviceId
    );
    void getServices(
            String token, String userId, String offset
    );

    void getProjects(
            String token, String accountId, String filter
    );

    void getProjectBidders(
            String token, String projectId
    );
    void getMyBidService(
            String token, String accountId, String filter
    );

    void onGetNotificationList(
            String token
    );
    void getReview(
            String token, String serviceId, String offset
    );
    void updateLocation(
            String token, String data, String address, String email
    );
    void onOTP(
            String phone
    );
    void getServicesByPinLocation(
            String accountId, String latitude, String longitude
    );
    void changeAvatar(
            RequestBody accountId, MultipartBody.Part avatar
    );
    void changeWallpaper(
            RequestBody accountId, MultipartBody.Part wallpaper
    );
    void getCategory(
            String lang, boolean showDialog
    );
    void getServicesAll(
            String keyword, String page,String[] category,String categoryId, String region,String priceFrom,String priceTo,String lowestSeller,String orderBy,String duration1,String duration2,String dir,boolean isLoadMore
    );
    void getServiceByFilter(
            String keyword, String page,String[] category, String region,String priceFrom,String priceTo, String lowestSeller,String duration1,String duration2,String orderBy,String dir,boolean isLoadMore
    );
    void searchByKeyword(
            String keyword, String page,String categoryId,String[] category, String region,String priceFrom,String priceTo, String lowestSeller,String duration1,String duration2,String orderBy,String dir,boolean isLoadMore
    );
    void getServiceBySorting(
            String keyword, String categoryId, String sortBy, String orderBy, String page
    );
    void addDiscussion(
            String projectId, String message, String accountId, String discussableType, String parentId
    );
    void getDiscussion(
            String projectId, String page, String accountId
    );
    void submitService(
            RequestBody image1, RequestBody image2, RequestBody image3, RequestBody image4
    );
    void addServices(
            RequestBody accountId, RequestBody title, RequestBody description, RequestBody price,
            RequestBody serviceDeliveryDays, RequestBody noOfRevision, RequestBody categoryId, RequestBody offeredLocation,
            RequestBody status, RequestBody offeredLocationCountry,
            MultipartBody.Part image1, MultipartBody.Part image2, MultipartBody.Part image3
    );
    void addProjects(
            RequestBody accountId, RequestBody title, RequestBody description, RequestBody budget,
            RequestBody deliveryDays, RequestBody file, RequestBody isDraft, RequestBody categoryId,
            MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3
    );
    void editProjects(
            RequestBody token, RequestBody userId, RequestBody projectId, RequestBody categoryId,
            RequestBody name, RequestBody description, RequestBody maxBid, RequestBody latitude, RequestBody longitude,
            MultipartBody.Part image1, MultipartBody.Part image2, MultipartBody.Part image3
    );
    void setFavorit(
            String accountId, String servicesId
    );
    void checkStatusValidator(
            String apiToken, String userId
    );
    void setRates(
            String serviceId, String stars, String humanRating
    );
    void registerValidator(
            RequestBody fullname, RequestBody email
    );
    void registerValidator(
            RequestBody fullname, RequestBody email,RequestBody ownerName,RequestBody phoneNumber, MultipartBody.Part image, MultipartBody.Part thumb
    );

    void topUp(
            String accountId, String ammount
    );

    void changePassword(
            String accountId, String password
    );
    void changePhoneNumber(
            String accountId, String phone
    );
    void changeEmail(
            String accountId, String email
    );

    void getServicesByRadius(
            String accountId, double latitude, double longitude, double radius,boolean isShow
    );

    void changeStatusAccount(
            String accountId, String phone, String status
    );
    void changeStatusProjects(
            String accountId, String phone, String status
    );
    void changeStatusService(
            String accountId, String phone, String status
    );

    void getServiceByFilterInCategories(
            String categoryId, String keyword, String tabType,String userId, String currentLocation,String featuredGigs,String investorReview,String orderBy,String disporsderby,String subcategoryId,String location,boolean isShow
    );
    void getValidatorResult(
            String accountId, String attr
    );
    void getProjectsWithFilter(
            String tabType, String keyword, String currentLocation,String tabsIdfrom,String tabsId, String sortBy,String orderBy, String userId
    );
    void editProfile(
            String location, String address, String name, String phone, String userId
    );
    void getMyFavorit(
            String categoryId, String userId, String filter
    );
    void unFavorit(
            String userId, String serviceId
    );

    void editService(
            RequestBody image1, RequestBody image2, RequestBody image3, RequestBody image4,
            RequestBody image5, RequestBody enlargedImage1, RequestBody removedImages1,
            RequestBody removedImages2, RequestBody removedImages, RequestBody removedImages4, RequestBody removedImages5,
            MultipartBody.Part multipart, MultipartBody.Part multipart2, MultipartBody.Part multipart3
    );

}
