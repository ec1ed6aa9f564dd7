/*
 * Contract for the app's remaining server requests: services, projects, reviews, disputes, chat,
 * wallet and profile. Every method takes the session token first. Every method except
 * deleteServiceTaken also takes an ApiCompleteListener that receives the result or the failure.
 * Methods that upload files take each text field as an OkHttp RequestBody and each file as a
 * MultipartBody.Part, the form that multipart requests need. Most numbers and coordinates travel
 * as Strings, and the order of longitude and latitude differs between methods, so callers must
 * follow each signature.
 */
package com.evtelin.yotaapps.api.presenter;

import com.evtelin.yotaapps.api.ApiCompleteListener;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface HomeModel {

    /**
     * Offset and state are both passed as text, with no location.
     */
    void getServicesByPinLocation(String token, String offset, String state, ApiCompleteListener listener);

    /**
     * The only method that takes coordinates and radius as doubles. nearby is a separate flag
     * alongside them.
     */
    void getServicesByRadius(String token, double latitude, double longitude, double radius
            , boolean nearby, ApiCompleteListener listener);

    /**
     * Looked up by serviceTakenId, while getValidatorResult below uses serviceProblemId, so the
     * two ids are not interchangeable.
     */
    void getMemberResult(String token, String serviceTakenId, ApiCompleteListener listener);

    void getValidatorResult(String token, String serviceProblemId, ApiCompleteListener listener);

    /**
     * Takes an offset along with the member whose points are listed.
     */
    void getMemberPoints(String token, String offset, String memberId, ApiCompleteListener listener);

    void getResultServiceProblem(String token, String serviceTakenId, ApiCompleteListener listener);

    void getDetailServiceProblem(String token, String serviceProblemId, ApiCompleteListener listener);

    void sendReview(String token, String memberId, String serviceId, String message, String rating, ApiCompleteListener listener);

    void getReview(String token, String offset, String serviceId, ApiCompleteListener listener);

    void getPaymentActivity(String token, ApiCompleteListener listener);

    void getMyServices(String token, String memberId, ApiCompleteListener listener);

    void getProfile(String token, String memberId, ApiCompleteListener listener);

    /**
     * Latitude comes before longitude here, the reverse of getServiceByFilter. sort and order are
     * passed as a pair.
     */
    void getProjectsWithFilter(String token, String offset, String categoryId, String latitude, String longitude
            , String sort, String order, String memberId, ApiCompleteListener listener);
    void getProjectBidders(String token, String projectId, ApiCompleteListener listener);

    /**
     * Longitude comes before latitude here, with state passed alongside them.
     */
    void updateLocation(String token, String longitude, String latitude, String state, ApiCompleteListener listener);

    void getBanner(String token, ApiCompleteListener listener);

    void getProjects(String token, String offset, String memberId, ApiCompleteListener listener);

    void getMyFavorit(String token, String offset, String memberId, ApiCompleteListener listener);

    /**
     * Filters a member's bids by a single categoryId.
     */
    void getMyBidService(String token, String memberId, String categoryId, ApiCompleteListener listener);

    /**
     * Takes exactly three file parts, and every text field, including the token, is a RequestBody.
     * Latitude precedes longitude.
     */
    void addProjects(RequestBody token, RequestBody memberId, RequestBody categoryId, RequestBody name,
                     RequestBody description, RequestBody maxBid, RequestBody latitude, RequestBody longitude,
                     MultipartBody.Part file1, MultipartBody.Part file2,
                     MultipartBody.Part file3, ApiCompleteListener listener);

    /**
     * Names the owner userId instead of memberId and puts projectId before categoryId. The three
     * files are image1 to image3.
     */
    void editProjects(RequestBody token, RequestBody userId, RequestBody projectId, RequestBody categoryId,
                      RequestBody name, RequestBody description, RequestBody maxBid, RequestBody latitude,
                      RequestBody longitude, MultipartBody.Part image1, MultipartBody.Part image2,
                      MultipartBody.Part image3, ApiCompleteListener listener);

    /**
     * Carries both a minPrice and a maxPrice as well as a specification text, unlike addProjects,
     * which has a single maxBid.
     */
    void addServices(RequestBody token, RequestBody memberId, RequestBody categoryId,
                     RequestBody name, RequestBody specification, RequestBody description, RequestBody minPrice,
                     RequestBody maxPrice, RequestBody latitude, RequestBody longitude, MultipartBody.Part file1,
                     MultipartBody.Part file2, MultipartBody.Part file3, ApiCompleteListener listener);

    /**
     * Takes the parameters of addServices, with serviceId after memberId.
     */
    void editService(RequestBody token, RequestBody memberId, RequestBody serviceId, RequestBody categoryId,
                     RequestBody name, RequestBody specification, RequestBody description, RequestBody minPrice, RequestBody maxPrice, RequestBody latitude,
                     RequestBody longitude, MultipartBody.Part file1, MultipartBody.Part file2,
                     MultipartBody.Part file3, ApiCompleteListener listener);

    /**
     * Both flags travel as separate strings in one call.
     */
    void changeStatusAccount(String token, String hiddenAccount, String hiddenService, ApiCompleteListener listener);

    void changeStatusProjects(String token, String projectId, String status, ApiCompleteListener listener);

    void getServices(String token, String offset, String categoryId, ApiCompleteListener listener);

    /**
     * Takes an array of category ids, and the boolean filter comes last before the listener.
     */
    void getServiceByFilter(String token, String offset, String[] categoryIds, String longitude, String latitude,
                            String radius, String minPrice, String maxPrice, String gender, String sort, String order,
                            boolean filter, ApiCompleteListener listener);

    /**
     * Same order as getServiceByFilter, but with a single categoryId and the flag named filterCat.
     */
    void getServiceByFilterInCategories(String token, String offset, String categoryId, String longitude, String latitude,
                                        String radius, String minPrice, String maxPrice, String gender, String sort, String order,
                                        boolean filterCat, ApiCompleteListener listener);

    /**
     * Takes only a category plus a sort field and order, with no location or price bounds.
     */
    void getServiceBySorting(String token, String offset, String categoryId,
                             String sort, String order, ApiCompleteListener listener);

    /**
     * Unlike every other method, the listener here is not the last parameter; paymentMethod comes
     * after it.
     */
    void onChangeStatus(RequestBody token, RequestBody serviceTakenId, RequestBody status, RequestBody priceOffers,
                        RequestBody description, MultipartBody.Part file1, MultipartBody.Part file2,
                        MultipartBody.Part file3, ApiCompleteListener listener, RequestBody paymentMethod);

    /**
     * Two overloads share this name. One sends only the member id, the other also sends the card's
     * owner name and number with its front and back images.
     */
    void registerValidator(RequestBody token, RequestBody memberId, ApiCompleteListener listener);

    void registerValidator(RequestBody token, RequestBody memberId, RequestBody ownerName, RequestBody cardNumber
            , MultipartBody.Part cardFront, MultipartBody.Part cardBack
            , ApiCompleteListener listener);

    void onGetNotificationList(String token, ApiCompleteListener listener);

    void getServiceProblem(String token, ApiCompleteListener listener);

    /**
     * Has the same parameter list as onServiceProblemReasonReply, so the method name alone selects
     * the request.
     */
    void onServiceProblemReason(String token, String serviceTakenId, String sellerId, String sellerReason,
                                String buyerId, String buyerReason, ApiCompleteListener listener);

    /**
     * The chosen side is passed as the winner string, together with the voter's reason.
     */
    void onServiceProblemVote(String token, String serviceProblemId, String memberId,
                              String reason, String winner, ApiCompleteListener listener);

    void onServiceProblemReasonReply(String token, String serviceTakenId, String sellerId,
                                     String sellerReason, String buyerId, String buyerReason, ApiCompleteListener listener);

    /**
     * Every field, including amount, is text. type and walletType are separate values.
     */
    void onTransaction(String token, String memberId, String topupId, String email, String amount, String type, String walletType, ApiCompleteListener listener);

    void onServiceTaken(String token, String serviceId, ApiCompleteListener listener);

    /**
     * Takes no listener, so callers get neither a result nor an error through this interface.
     */
    void deleteServiceTaken(String token, String serviceTakenId);

    /**
     * Sends one file part with the token as a RequestBody. changeWallpaper below does the same
     * with the cover image.
     */
    void changeAvatar(RequestBody token, MultipartBody.Part avatar, ApiCompleteListener listener);
    void changeWallpaper(RequestBody token, MultipartBody.Part cover, ApiCompleteListener listener);

    /**
     * Takes the same filter parameters as getServiceByFilter, with keyword inserted right after
     * offset.
     */
    void searchByKeyword(String token, String offset, String keyword, String[] categoryIds,
                         String longitude, String latitude, String radius, String minPrice,
                         String maxPrice, String gender, String sort, String order, boolean filter, ApiCompleteListener listener);

    void changeStatusService(String token, String serviceId, String status, ApiCompleteListener listener);

    /**
     * Sets or clears the signed-in member's favourite on the member memberId.
     */
    void setFavorit(String token, String memberId, ApiCompleteListener listener);
    void unFavorit(String token, String memberId, ApiCompleteListener listener);

    /**
     * The score travels as a string.
     */
    void setRates(String token, String memberId, String score, ApiCompleteListener listener);

    void getDiscussion(String token, String offset, String serviceId, ApiCompleteListener listener);

    /**
     * parentId places the message under an existing discussion entry.
     */
    void addDiscussion(String token, String parentId, String memberId, String serviceId, String message, ApiCompleteListener listener);

    void changeEmail(String token, String email, ApiCompleteListener listener);

    void changePhoneNumber(String token, String phone, ApiCompleteListener listener);

    void changePassword(String token, String password, ApiCompleteListener listener);

    void onOTP(String token, ApiCompleteListener listener);

    void checkStatusValidator(String token, String memberId, ApiCompleteListener listener);

    void getServiceProblemHistory(String token, String memberId, ApiCompleteListener listener);

    /**
     * sortName is a flag that selects the ordering of the categories.
     */
    void getCategory(String token, boolean sortName, ApiCompleteListener listener);

    void getTransaction(String token, ApiCompleteListener listener);

    void getUSDWallet(String token, ApiCompleteListener listener);

    /**
     * Besides the serviceTakenId, sends a separate value named id with the message.
     */
    void onSendChat(String token, String serviceTakenId, String id, String message, ApiCompleteListener listener);

    void getFavorit(String token, String offset, String memberId, ApiCompleteListener listener);

    void onGetAllChat(String token, String serviceTakenId, ApiCompleteListener listener);

    /**
     * The seller and buyer chat lists are both filtered by the same kind of status string.
     */
    void onGetChatAsSeller(String token, String status, ApiCompleteListener listener);

    void onGetChatAsBuyer(String token, String status, ApiCompleteListener listener);

    /**
     * Ties the report to a problemParticipantId as well as the reporting member.
     */
    void onReportProblem(String token, String problemParticipantId, String memberId, String description, ApiCompleteListener listener);

    void editProfile(String token, String name, String address, String job, String other, ApiCompleteListener listener);

    void topUp(String token, String amount, ApiCompleteListener listener);

    /**
     * The filter parameters match getServiceByFilter, with keyword and state in place of gender.
     */
    void getServicesAll(String token, String offset, String[] categoryIds, String longitude, String latitude, String radius,
                        String minPrice, String maxPrice, String keyword, String state, String sort, String order,
                        boolean nearby, ApiCompleteListener listener);

    /**
     * Links one project and one service for a member, with all fields as RequestBody.
     */
    void submitService(RequestBody token, RequestBody memberId, RequestBody projectId, RequestBody serviceId, ApiCompleteListener listener);

}
