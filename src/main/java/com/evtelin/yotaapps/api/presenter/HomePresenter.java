/*
 * Declares, without implementing, a large set of void operations that all take a token as their
 * first argument. Because nothing is returned, any result has to reach the caller by some other
 * route than the call itself. The read and update calls take plain Strings. The upload calls take
 * OkHttp RequestBody values and MultipartBody.Part files, so an implementation can send them
 * together as one multipart request. Since almost every parameter is a String, the compiler cannot
 * catch swapped arguments, so the order of ids, coordinates and prices in each signature is the
 * whole contract.
 */
package com.evtelin.yotaapps.api.presenter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface HomePresenter {
    void getBanner(
            String token
    );
    /**
     * Like the other list calls, this takes its offset as a String rather than a number, so the
     * caller decides how it is formatted.
     */
    void getFavorit(
            String token, String offset, String memberId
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
            String token, String serviceTakenId
    );
    void getMemberResult(
            String token, String serviceTakenId
    );
    void getMemberPoints(
            String token, String offset, String memberId
    );

    void onGetAllChat(
            String token, String serviceTakenId
    );
    void onGetChatAsBuyer(
            String token, String status
    );
    void onGetChatAsSeller(
            String token, String status
    );
    void onSendChat(
            String token, String serviceTakenId, String id, String message
    );
    /**
     * Six Strings follow the token with no type to tell them apart: member id, top-up id, email,
     * amount, type and wallet type must be passed in exactly this order.
     */
    void onTransaction(
            String token, String memberId, String topupId, String email, String amount, String type,
            String walletType
    );
    void onServiceTaken(
            String token, String serviceId
    );
    void onServiceProblemVote(
            String token, String serviceProblemId, String memberId, String reason, String winner
    );
    void onServiceProblemReasonReply(
            String token, String serviceTakenId, String sellerId, String sellerReason, String buyerId, String buyerReason
    );
    void onServiceProblemReason(
            String token, String serviceTakenId, String sellerId, String sellerReason, String buyerId, String buyerReason
    );
    void deleteServiceTaken(
            String token, String serviceTakenId
    );
    /**
     * Unlike the String-based calls, even the token and status are RequestBody values here,
     * because they share one multipart body with up to three file parts. The payment method comes
     * last, after the files, not beside the price and description.
     */
    void onChangeStatus(
            RequestBody token, RequestBody serviceTakenId, RequestBody status, RequestBody priceOffers, RequestBody description,
            MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3, RequestBody paymentMethod
    );
    void sendReview(
            String token, String memberId, String serviceId, String message, String rating
    );
    void onReportProblem(
            String token, String problemParticipantId, String memberId, String description
    );
    void getServices(
            String token, String offset, String categoryId
    );

    void getProjects(
            String token, String offset, String memberId
    );

    void getProjectBidders(
            String token, String projectId
    );
    void getMyBidService(
            String token, String memberId, String categoryId
    );

    void onGetNotificationList(
            String token
    );
    void getReview(
            String token, String offset, String serviceId
    );
    void updateLocation(
            String token, String longitude, String latitude, String state
    );
    void onOTP(
            String token
    );
    void getServicesByPinLocation(
            String token, String offset, String state
    );
    void changeAvatar(
            RequestBody token, MultipartBody.Part avatar
    );
    void changeWallpaper(
            RequestBody token, MultipartBody.Part cover
    );
    /**
     * The boolean is the only option for the category list; no offset or filter is taken.
     */
    void getCategory(
            String token, boolean sortName
    );
    /**
     * Category ids come as an array, and longitude comes before latitude. The trailing nearby flag
     * is one of three booleans that end the search-style calls (nearby, filter, filterCat); each
     * is passed as its own argument.
     */
    void getServicesAll(
            String token, String offset,String[] categoryIds,String longitude, String latitude,String radius,String minPrice,String maxPrice,String keyword,String state,String sort,String order,boolean nearby
    );
    void getServiceByFilter(
            String token, String offset,String[] categoryIds, String longitude,String latitude,String radius, String minPrice,String maxPrice,String gender,String sort,String order,boolean filter
    );
    /**
     * Has the same parameters in the same order as getServiceByFilter, except that keyword is
     * inserted right after offset.
     */
    void searchByKeyword(
            String token, String offset,String keyword,String[] categoryIds, String longitude,String latitude,String radius, String minPrice,String maxPrice,String gender,String sort,String order,boolean filter
    );
    void getServiceBySorting(
            String token, String offset, String categoryId, String sort, String order
    );
    void addDiscussion(
            String token, String parentId, String memberId, String serviceId, String message
    );
    void getDiscussion(
            String token, String offset, String serviceId
    );
    void submitService(
            RequestBody token, RequestBody memberId, RequestBody projectId, RequestBody serviceId
    );
    /**
     * editService takes this same sequence with serviceId inserted after memberId, so the two can
     * be called from shared form code if that slot is kept.
     */
    void addServices(
            RequestBody token, RequestBody memberId, RequestBody categoryId, RequestBody name,
            RequestBody specification, RequestBody description, RequestBody minPrice, RequestBody maxPrice,
            RequestBody latitude, RequestBody longitude,
            MultipartBody.Part image1, MultipartBody.Part image2, MultipartBody.Part image3
    );
    void addProjects(
            RequestBody token, RequestBody memberId, RequestBody categoryId, RequestBody name,
            RequestBody description, RequestBody maxBid, RequestBody latitude, RequestBody longitude,
            MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3
    );
    /**
     * Compared with addProjects, the member is passed as userId and projectId is inserted before
     * categoryId; the remaining fields keep the same order.
     */
    void editProjects(
            RequestBody token, RequestBody userId, RequestBody projectId, RequestBody categoryId,
            RequestBody name, RequestBody description, RequestBody maxBid, RequestBody latitude, RequestBody longitude,
            MultipartBody.Part image1, MultipartBody.Part image2, MultipartBody.Part image3
    );
    void setFavorit(
            String token, String memberId
    );
    /**
     * The token parameter here is named apiToken but sits in the same first position as everywhere
     * else.
     */
    void checkStatusValidator(
            String apiToken, String userId
    );
    void setRates(
            String token, String memberId, String score
    );
    /**
     * Overloaded: this two-part form sends only the token and member id. The six-part form below
     * adds owner name, card number and front and back image parts. Java picks the overload from
     * the argument count and types.
     */
    void registerValidator(
            RequestBody token, RequestBody memberId
    );
    void registerValidator(
            RequestBody token, RequestBody memberId,RequestBody ownerName,RequestBody cardNumber, MultipartBody.Part cardFront, MultipartBody.Part cardBack
    );

    void topUp(
            String token, String amount
    );

    void changePassword(
            String token, String password
    );
    void changePhoneNumber(
            String token, String phone
    );
    void changeEmail(
            String token, String email
    );

    /**
     * Only this call takes coordinates and radius as doubles, and with latitude before longitude.
     * The String-based search calls take longitude first.
     */
    void getServicesByRadius(
            String token, double latitude, double longitude, double radius,boolean nearby
    );

    void changeStatusAccount(
            String token, String hiddenAccount, String hiddenService
    );
    void changeStatusProjects(
            String token, String projectId, String status
    );
    void changeStatusService(
            String token, String serviceId, String status
    );

    /**
     * Takes a single categoryId String, where getServiceByFilter takes an array of ids. The flag
     * is filterCat instead of filter.
     */
    void getServiceByFilterInCategories(
            String token, String offset, String categoryId,String longitude, String latitude,String radius,String minPrice,String maxPrice,String gender,String sort,String order,boolean filterCat
    );
    void getValidatorResult(
            String token, String serviceProblemId
    );
    /**
     * Here latitude precedes longitude, the reverse of the service search calls. Swapping them
     * still compiles because both are Strings.
     */
    void getProjectsWithFilter(
            String token, String offset, String categoryId,String latitude,String longitude, String sort,String order, String memberId
    );
    void editProfile(
            String token, String name, String address, String job, String other
    );
    /**
     * Same parameter shape as getFavorit (token, offset, member id), so the two are easy to
     * confuse at a call site.
     */
    void getMyFavorit(
            String token, String offset, String memberId
    );
    void unFavorit(
            String token, String memberId
    );

    void editService(
            RequestBody token, RequestBody memberId, RequestBody serviceId, RequestBody categoryId,
            RequestBody name, RequestBody specification, RequestBody description,
            RequestBody minPrice, RequestBody maxPrice, RequestBody latitude, RequestBody longitude,
            MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3
    );

}
