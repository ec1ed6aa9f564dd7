/*
 * Declares the app's REST calls as Retrofit methods, which ServiceFactory.createService turns into
 * a working client whose base URL prefixes each relative path. GET methods put their arguments in
 * the query string, @FormUrlEncoded POSTs send them as form fields, and @Multipart POSTs send
 * RequestBody parts plus file parts the caller has already named. Each call returns an Rx
 * Observable that sends nothing until it is subscribed, and Gson maps the JSON reply into the
 * declared type, so a List return needs a top-level JSON array. Apart from login, registration and
 * forgot-password, every call carries the session token the caller supplies.
 */
package com.evtelin.yotaapps.api;

import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.model.CountryModel;
import com.evtelin.yotaapps.model.DiscussModel;
import com.evtelin.yotaapps.model.FavoriteModel;
import com.evtelin.yotaapps.model.HistoryModel;
import com.evtelin.yotaapps.model.PaymentModel;
import com.evtelin.yotaapps.model.PointsModel;
import com.evtelin.yotaapps.model.ProjectsModel;
import com.evtelin.yotaapps.model.ReviewModel;
import com.evtelin.yotaapps.model.ServiceProblemModel;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.model.USDWalletModel;
import com.evtelin.yotaapps.model.UserModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiInterface {

    /**
     * Sends email, password and phone in one form, and a null one is simply omitted from the body.
     * No token field is sent, unlike the member calls that follow.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<AuthModel> onLogin(@Field("email") String email,
                                  @Field("password") String password,
                                  @Field("phone") String phone);

    /**
     * Posts the token with the new password; the reply is parsed into the same AuthModel type that
     * login returns.
     */
    @FormUrlEncoded
    @POST("members/change-password")
    Observable<AuthModel> changePassword(@Field("token") String token,
                                         @Field("password") String password);

    /**
     * Same shape as changePassword, with the new email address in place of the password.
     */
    @FormUrlEncoded
    @POST("members/change-email")
    Observable<AuthModel> changeEmail(@Field("token") String token,
                                      @Field("email") String email);

    /**
     * Posts to members/change-number; onChangePhoneNumber builds the identical request with the
     * same two fields.
     */
    @FormUrlEncoded
    @POST("members/change-number")
    Observable<AuthModel> changePhoneNumber(@Field("token") String token,
                                            @Field("phone") String phone);

    /**
     * Registration sends no token and nests every value under data[...] keys. All seven values are
     * strings, so the country id, referral value and gender go out exactly as the caller formatted
     * them.
     */
    @FormUrlEncoded
    @POST("members")
    Observable<AuthModel> onRegister(@Field("data[email]") String email,
                                     @Field("data[password]") String password,
                                     @Field("data[name]") String name,
                                     @Field("data[phone]") String phone,
                                     @Field("data[country_id]") String countryId,
                                     @Field("data[referral_assigned]") String referralAssigned,
                                     @Field("data[gender]") String gender);

    /**
     * Token-only request, like the two resend calls that follow; the three differ only in path:
     * otp, resend-code and otp-email.
     */
    @FormUrlEncoded
    @POST("members/otp")
    Observable<AuthModel> onOTP(@Field("token") String token);

    @FormUrlEncoded
    @POST("members/resend-code")
    Observable<AuthModel> onResendCodePhone(@Field("token") String token);

    /**
     * Targets members/otp-email, the email counterpart of the members/resend-code path used by
     * onResendCodePhone.
     */
    @FormUrlEncoded
    @POST("members/otp-email")
    Observable<AuthModel> onResendCodePhoneByEmail(@Field("token") String token);

    /**
     * The only activation call with a code field; because the code is a string, leading zeros
     * survive, e.g. "0421" is sent as 0421 rather than 421.
     */
    @FormUrlEncoded
    @POST("members/activation")
    Observable<AuthModel> onActiveByPhone(@Field("token") String token,
                                          @Field("code") String code);

    /**
     * Same path and the same two fields as changePhoneNumber.
     */
    @FormUrlEncoded
    @POST("members/change-number")
    Observable<AuthModel> onChangePhoneNumber(@Field("token") String token,
                                              @Field("phone") String phone);

    /**
     * Shares the members/edit path with editProfile but sends a different subset of data[...]
     * keys. The response is parsed as a JSON array.
     */
    @FormUrlEncoded
    @POST("members/edit")
    Observable<List<AuthModel>> updateLocation(@Field("token") String token,
                                               @Field("data[longitude]") String longitude,
                                               @Field("data[latitude]") String latitude,
                                               @Field("data[state]") String state);

    /**
     * A GET, so the email travels in the URL query, as members/forgot-password?email=...; no token
     * is sent.
     */
    @GET("members/forgot-password")
    Observable<AuthModel> onForgotPassword(@Query("email") String email);

    /**
     * First of several methods on the services path that differ only in which query keys they add.
     * offset is a string the caller computes for paging, and a null id drops category_id from the
     * URL.
     */
    @GET("services")
    Observable<List<ServicesModel>> getServices(@Query("token") String token,
                                                @Query("offset") String offset,
                                                @Query("category_id") String id);

    /**
     * Same path and paging, selecting by the state string instead of a category id.
     */
    @GET("services")
    Observable<List<ServicesModel>> getServicesByPinLocation(@Query("token") String token,
                                                             @Query("offset") String offset,
                                                             @Query("state") String state);

    /**
     * Banners come back parsed as CategoryModel items, one per array element.
     */
    @GET("banners")
    Observable<List<CategoryModel>> getBanner(@Query("token") String token);

    /**
     * nearby is a boolean query that Retrofit writes through toString, e.g. nearby=true, next to
     * the coordinates and radius sent as strings. No offset is sent, so this call carries no
     * paging key.
     */
    @GET("services")
    Observable<List<ServicesModel>> getServiceByRadius(@Query("token") String token,
                                                       @Query("longitude") String longitude,
                                                       @Query("latitude") String latitude,
                                                       @Query("radius") String radius,
                                                       @Query("nearby") boolean nearby);

    /**
     * Takes a single category_id and flags the request with filter_cat. getServiceByFilter takes
     * several ids and flags it with filter.
     */
    @GET("services")
    Observable<List<ServicesModel>> getServiceByFilterInCategories(@Query("token") String token,
                                                                   @Query("offset") String offset,
                                                                   @Query("category_id") String id,
                                                                   @Query("longitude") String longitude,
                                                                   @Query("latitude") String latitude,
                                                                   @Query("radius") String radius,
                                                                   @Query("min_price") String minPrice,
                                                                   @Query("max_price") String maxPrice,
                                                                   @Query("gender") String gender,
                                                                   @Query("sort") String sort,
                                                                   @Query("order") String order,
                                                                   @Query("filter_cat") boolean filterCat);

    /**
     * category_ids[] is repeated once per array element, e.g. {"3","7"} gives
     * category_ids[]=3&category_ids[]=7. A null array drops the key and an empty array adds
     * nothing. The flag goes out as filter=true or filter=false.
     */
    @GET("services")
    Observable<List<ServicesModel>> getServiceByFilter(@Query("token") String token,
                                                       @Query("offset") String offset,
                                                       @Query("category_ids[]") String[] id,
                                                       @Query("longitude") String longitude,
                                                       @Query("latitude") String latitude,
                                                       @Query("radius") String radius,
                                                       @Query("min_price") String minPrice,
                                                       @Query("max_price") String maxPrice,
                                                       @Query("gender") String gender,
                                                       @Query("sort") String sort,
                                                       @Query("order") String order,
                                                       @Query("filter") boolean filter);

    @POST("members/register-validator")
    @Multipart
    Observable<BaseResponse> registerValidator(@Part("token") RequestBody token,
                                                @Part("member_id") RequestBody member_id,
                                                @Part("owner_name") RequestBody owner_name,
                                                @Part("card_number") RequestBody card_number,
                                                @Part MultipartBody.Part cardFront,
                                                @Part MultipartBody.Part cardBack);

    /**
     * Overload of the same path, told apart only by arity. It sends just token and member_id
     * without card images, as parts, since the caller wraps them as RequestBody.
     */
    @POST("members/register-validator")
    @Multipart
    Observable<BaseResponse> registerValidator(@Part("token") RequestBody token,
                                                @Part("member_id") RequestBody member_id);


    /**
     * Fetches one member chosen by member_id; the reply is a single object, not a list.
     */
    @GET("members/detail")
    Observable<UserModel> getProfile(@Query("token") String token,
                                     @Query("member_id") String member_id);

    /**
     * The avatar part must come from the caller already carrying its form name and file body; only
     * the token part is named here.
     */
    @POST("members/avatar")
    @Multipart
    Observable<BaseResponse> changeAvatar(@Part("token") RequestBody token,
                                          @Part MultipartBody.Part avatar);

    /**
     * The parameter named rates is sent under the form field score, as a string.
     */
    @FormUrlEncoded
    @POST("rates")
    Observable<BaseResponse> setRates(@Field("token") String token,
                                      @Field("member_id") String member_id,
                                      @Field("score") String rates);

    /**
     * Same members/edit path as updateLocation.
     */
    @FormUrlEncoded
    @POST("members/edit")
    Observable<List<AuthModel>> editProfile(@Field("token") String token,
                                            @Field("data[name]") String name,
                                            @Field("data[address]") String address,
                                            @Field("data[job]") String job,
                                            @Field("data[other]") String other);

    /**
     * Token-only GET whose reply is parsed as a list of HistoryModel entries.
     */
    @GET("transactions")
    Observable<List<HistoryModel>> getTransaction(@Query("token") String token);

    /**
     * Returns one wallet object rather than a list.
     */
    @GET("members/wallet")
    Observable<USDWalletModel> getUSDWallet(@Query("token") String token);

    /**
     * Paged by offset and scoped to member_id.
     */
    @GET("points")
    Observable<List<PointsModel>> getMemberPoints(@Query("token") String token,
                                                  @Query("offset") String offset,
                                                  @Query("member_id") String member_id);

    /**
     * Token-only GET parsed as a list of PaymentModel entries.
     */
    @GET("payment/history")
    Observable<List<PaymentModel>> getPaymentActivity(@Query("token") String token);

    /**
     * Even the country list requires the session token.
     */
    @GET("countries")
    Observable<List<CountryModel>> getCountry(@Query("token") String token);


    /**
     * Posts the chosen service_id and parses the reply as a single ServiceTakenModel; the chat,
     * status, problem and delete calls below refer to service-taken entries by id.
     */
    @FormUrlEncoded
    @POST("service-takens")
    Observable<ServiceTakenModel> onServiceTaken(@Field("token") String token,
                                                 @Field("service_id") String serviceId);

    /**
     * Sends service_taken_id and a separate id field together with the message text; the reply
     * parses as one ServiceTakenModel.
     */
    @FormUrlEncoded
    @POST("chats")
    Observable<ServiceTakenModel> onSendChat(@Field("token") String token,
                                             @Field("service_taken_id") String serviceTakenId,
                                             @Field("id") String id,
                                             @Field("message") String message);

    /**
     * Filters the seller-side list by a status string; onGetChatAsBuyer is the same request on the
     * as-buyer path.
     */
    @GET("service-takens/as-seller")
    Observable<List<ServiceTakenModel>> onGetChatAsSeller(@Query("token") String token,
                                                          @Query("status") String status);

    /**
     * Buyer-side twin of onGetChatAsSeller with the same token and status query.
     */
    @GET("service-takens/as-buyer")
    Observable<List<ServiceTakenModel>> onGetChatAsBuyer(@Query("token") String token,
                                                         @Query("status") String status);

    /**
     * service_taken_id selects the conversation whose messages are returned.
     */
    @GET("chats")
    Observable<List<ServiceTakenModel>> onGetAllChat(@Query("token") String token,
                                                     @Query("service_taken_id") String serviceTakenId);

    /**
     * Notifications reuse ServiceTakenModel as their element type.
     */
    @GET("notifications")
    Observable<List<ServiceTakenModel>> onGetNotificationList(@Query("token") String token);

    /**
     * Registers the device's Firebase Cloud Messaging token under fcm_token alongside the session
     * token.
     */
    @FormUrlEncoded
    @POST("fcm-tokens")
    Observable<AuthModel> sendFirebaseToken(@Field("token") String token,
                                            @Field("fcm_token") String firebaseToken);

    /**
     * Multipart because up to three files can travel with the status change. Retrofit skips a null
     * part, so callers can attach zero to three files and leave unused text parts null. The reply
     * is parsed as a JSON array.
     */
    @Multipart
    @POST("service-takens/change-status")
    Observable<List<AuthModel>> onChangeStatus(@Part("token") RequestBody token,
                                               @Part("id") RequestBody id,
                                               @Part("status") RequestBody status,
                                               @Part("price_offers") RequestBody price_offers,
                                               @Part("description") RequestBody description,
                                               @Part("payment_method") RequestBody method,
                                               @Part MultipartBody.Part file1,
                                               @Part MultipartBody.Part file2,
                                               @Part MultipartBody.Part file3);


    /**
     * Every transaction value is nested under a data[...] key, and amount, type and topupId are
     * strings the caller formats; nothing here converts or checks them.
     */
    @FormUrlEncoded
    @POST("transactions")
    Observable<AuthModel> onTransaction(@Field("token") String token,
                                        @Field("data[member_id]") String member_id,
                                        @Field("data[topup_id]") String topupId,
                                        @Field("data[email]") String email,
                                        @Field("data[amount]") String amount,
                                        @Field("data[type]") String type,
                                        @Field("data[walllet_type]") String wallet);

    /**
     * The amount is a plain top-level string field, without the data[...] nesting onTransaction
     * uses.
     */
    @FormUrlEncoded
    @POST("topups")
    Observable<AuthModel> topUp(@Field("token") String token,
                                @Field("amount") String amount);

    /**
     * Carries both parties' ids and reasons in one form; a null value is left out of the body, so
     * a caller can fill in just one side.
     */
    @FormUrlEncoded
    @POST("service-problems")
    Observable<BaseResponse> onServiceProblemReason(@Field("token") String token,
                                                    @Field("service_taken_id") String id,
                                                    @Field("seller_id") String seller_id,
                                                    @Field("seller_reason") String sellerReason,
                                                    @Field("buyer_id") String buyer_id,
                                                    @Field("buyer_reason") String buyerReason);

    /**
     * Same six fields as onServiceProblemReason, posted to the reply-reason path.
     */
    @FormUrlEncoded
    @POST("service-problems/reply-reason")
    Observable<BaseResponse> onServiceProblemReasonReply(@Field("token") String token,
                                                         @Field("service_taken_id") String id,
                                                         @Field("seller_id") String seller_id,
                                                         @Field("seller_reason") String sellerReason,
                                                         @Field("buyer_id") String buyer_id,
                                                         @Field("buyer_reason") String buyerReason);

    /**
     * Looks up one problem by id, yet the reply is parsed as a JSON array.
     */
    @GET("service-problems/detail")
    Observable<List<ServiceProblemModel>> getDetailServiceProblem(@Query("token") String token,
                                                                  @Query("id") String id);

    /**
     * Token-only listing of problems, parsed as a JSON array.
     */
    @GET("service-problems")
    Observable<List<ServiceProblemModel>> getServiceProblem(@Query("token") String token);

    /**
     * winner is the chosen party, as the caller's string.
     */
    @FormUrlEncoded
    @POST("service-problems/vote")
    Observable<ServiceProblemModel> onServiceProblemVote(@Field("token") String token,
                                                         @Field("service_problem_id") String serviceProblemId,
                                                         @Field("member_id") String memberId,
                                                         @Field("reason") String reason,
                                                         @Field("winner") String winner);

    /**
     * Returns a single object, whereas getMemberResult below returns a list keyed by
     * service_taken_id.
     */
    @GET("service-problems/validators-result")
    Observable<ServiceProblemModel> getValidatorResult(@Query("token") String token,
                                                       @Query("id") String id);

    /**
     * Keyed by service_taken_id rather than by a problem id.
     */
    @GET("service-problems/members-result")
    Observable<List<ServiceProblemModel>> getMemberResult(@Query("token") String token,
                                                          @Query("service_taken_id") String id);

    /**
     * sort_name is a boolean query, sent as sort_name=true or sort_name=false.
     */
    @GET("categories")
    Observable<List<CategoryModel>> getCategory(@Query("token") String token,
                                                @Query("sort_name") boolean sortName);

    /**
     * Broadest services query: category array, coordinates, radius, price range, keyword, state
     * and sort order together, with nearby as a boolean. Each null string drops its key, so one
     * method covers many filter combinations.
     */
    @GET("services")
    Observable<List<ServicesModel>> getServiceByFilterAndSort(@Query("token") String token,
                                                             @Query("offset") String offset,
                                                             @Query("category_ids[]") String[] id,
                                                             @Query("longitude") String longitude,
                                                             @Query("latitude") String latitude,
                                                             @Query("radius") String radius,
                                                             @Query("min_price") String minPrice,
                                                             @Query("max_price") String maxPrice,
                                                             @Query("keyword") String keyword,
                                                             @Query("state") String state,
                                                             @Query("sort") String sort,
                                                             @Query("order") String order,
                                                             @Query("nearby") boolean nearby);

    /**
     * problem_participant_id names the entry being reported, sent with member_id and a free-text
     * description.
     */
    @FormUrlEncoded
    @POST("service-problems/report-result")
    Observable<ServiceProblemModel> onReportProblem(@Field("token") String token,
                                                    @Field("problem_participant_id") String id,
                                                    @Field("member_id") String member_id,
                                                    @Field("description") String description);

    /**
     * History is scoped by member_id as well as by the token.
     */
    @GET("service-problems/history")
    Observable<List<ServiceProblemModel>> getServiceProblemHistory(@Query("token") String token,
                                                                   @Query("member_id") String member_id);

    /**
     * The status is a string the caller chooses, and the reply is parsed as a JSON array of
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("services/change-status")
    Observable<List<BaseResponse>> changeStatusService(@Field("token") String token,
                                                       @Field("id") String id,
                                                       @Field("status") String status);

    /**
     * Same three fields as changeStatusService, on the projects path.
     */
    @FormUrlEncoded
    @POST("projects/change-status")
    Observable<List<BaseResponse>> changeStatusProject(@Field("token") String token,
                                                       @Field("id") String id,
                                                       @Field("status") String status);

    /**
     * Sends two account flags as params[...] fields; a null flag is left out of the body.
     */
    @FormUrlEncoded
    @POST("member-settings/edit")
    Observable<List<BaseResponse>> changeStatusAccount(@Field("token") String token,
                                                       @Field("params[hidden_account]") String hiddenAccount,
                                                       @Field("params[hidden_service]") String hiddenService);

    /**
     * Lists services for member_id on services/my; getMyBidService adds category_id to the same
     * path.
     */
    @GET("services/my")
    Observable<List<ServicesModel>> getMyService(@Query("token") String token,
                                                 @Query("member_id") String member_id);

    /**
     * Like getServiceByFilter plus a keyword query, but keyword comes before the category array in
     * the parameter list, so positional arguments must follow this order.
     */
    @GET("services")
    Observable<List<ServicesModel>> searchByKeyword(@Query("token") String token,
                                                    @Query("offset") String offset,
                                                    @Query("keyword") String keyword,
                                                    @Query("category_ids[]") String[] id,
                                                    @Query("longitude") String longitude,
                                                    @Query("latitude") String latitude,
                                                    @Query("radius") String radius,
                                                    @Query("min_price") String minPrice,
                                                    @Query("max_price") String maxPrice,
                                                    @Query("gender") String gender,
                                                    @Query("sort") String sort,
                                                    @Query("order") String order,
                                                    @Query("filter") boolean filter);

    /**
     * Category plus sort and order only, with no location or price keys.
     */
    @GET("services")
    Observable<List<ServicesModel>> getServiceBySorting(@Query("token") String token,
                                                        @Query("offset") String offset,
                                                        @Query("category_id") String id,
                                                        @Query("sort") String sort,
                                                        @Query("order") String order);

    /**
     * Here latitude precedes longitude in the parameter list, the reverse of the services queries,
     * so arguments must be passed in this order.
     */
    @GET("projects")
    Observable<List<ProjectsModel>> getProjectsWithFilter(@Query("token") String token,
                                                          @Query("offset") String offset,
                                                          @Query("category_id") String categoryId,
                                                          @Query("latitude") String latitude,
                                                          @Query("longitude") String longitude,
                                                          @Query("sort") String sort,
                                                          @Query("order") String order,
                                                          @Query("member_id") String member_id);

    /**
     * Paged by offset and scoped to member_id, with no filter keys.
     */
    @GET("projects")
    Observable<List<ProjectsModel>> getProjects(@Query("token") String token,
                                                @Query("offset") String offset,
                                                @Query("member_id") String member_id);

    /**
     * Deletes by id through a form POST rather than an HTTP DELETE.
     */
    @FormUrlEncoded
    @POST("service-takens/delete")
    Observable<BaseResponse> deleteServiceTaken(@Field("token") String token,
                                                @Field("id") String id);

    /**
     * Project values go under project[...] part names, and the three file parts are optional in
     * that Retrofit skips a null one.
     */
    @Multipart
    @POST("projects")
    Observable<BaseResponse> addProjects(@Part("token") RequestBody token,
                                         @Part("member_id") RequestBody member_id,
                                         @Part("project[category_id]") RequestBody category,
                                         @Part("project[name]") RequestBody name,
                                         @Part("project[description]") RequestBody description,
                                         @Part("project[max_bid]") RequestBody bid,
                                         @Part("project[latitude]") RequestBody latitude,
                                         @Part("project[longitude]") RequestBody longitude,
                                         @Part MultipartBody.Part file1,
                                         @Part MultipartBody.Part file2,
                                         @Part MultipartBody.Part file3);

    /**
     * Sends the same project[...] parts as addProjects, plus a top-level project_id that selects
     * the project to change.
     */
    @Multipart
    @POST("projects/edit")
    Observable<BaseResponse> editProjects(@Part("token") RequestBody token,
                                          @Part("member_id") RequestBody member_id,
                                          @Part("project_id") RequestBody project_id,
                                          @Part("project[category_id]") RequestBody category,
                                          @Part("project[name]") RequestBody name,
                                          @Part("project[description]") RequestBody description,
                                          @Part("project[max_bid]") RequestBody bid,
                                          @Part("project[latitude]") RequestBody latitude,
                                          @Part("project[longitude]") RequestBody longitude,
                                          @Part MultipartBody.Part file1,
                                          @Part MultipartBody.Part file2,
                                          @Part MultipartBody.Part file3);

    /**
     * Multipart although there are no files, so all four values must reach it wrapped as
     * RequestBody parts.
     */
    @Multipart
    @POST("project-bidders")
    Observable<BaseResponse> submitService(@Part("token") RequestBody token,
                                           @Part("member_id") RequestBody member_id,
                                           @Part("project_id") RequestBody project_id,
                                           @Part("service_id") RequestBody service_id);

    /**
     * Bidders on a project are parsed as ServicesModel items.
     */
    @GET("project-bidders")
    Observable<List<ServicesModel>> getProjectBidders(@Query("token") String token,
                                                      @Query("project_id") String project_id);

    /**
     * Same services/my path as getMyService, narrowed by category_id.
     */
    @GET("services/my")
    Observable<List<ServicesModel>> getMyBidService(@Query("token") String token,
                                                    @Query("member_id") String member_id,
                                                    @Query("category_id") String id);

    /**
     * Service values go under service[...] part names, with the price range as two strings,
     * followed by up to three optional file parts.
     */
    @Multipart
    @POST("services")
    Observable<BaseResponse> addServices(@Part("token") RequestBody token,
                                         @Part("member_id") RequestBody member_id,
                                         @Part("service[category_id]") RequestBody category,
                                         @Part("service[name]") RequestBody name,
                                         @Part("service[specification]") RequestBody specification,
                                         @Part("service[description]") RequestBody description,
                                         @Part("service[min_price]") RequestBody minPrice,
                                         @Part("service[max_price]") RequestBody maxPrice,
                                         @Part("service[latitude]") RequestBody latitude,
                                         @Part("service[longitude]") RequestBody longitude,
                                         @Part MultipartBody.Part file1,
                                         @Part MultipartBody.Part file2,
                                         @Part MultipartBody.Part file3);


    /**
     * Same parts as addServices plus a top-level service_id naming the service to change,
     * mirroring how editProjects uses project_id.
     */
    @Multipart
    @POST("services/edit")
    Observable<BaseResponse> editServices(@Part("token") RequestBody token,
                                          @Part("member_id") RequestBody member_id,
                                          @Part("service_id") RequestBody service_id,
                                          @Part("service[category_id]") RequestBody category,
                                          @Part("service[name]") RequestBody name,
                                          @Part("service[specification]") RequestBody specification,
                                          @Part("service[description]") RequestBody description,
                                          @Part("service[min_price]") RequestBody minPrice,
                                          @Part("service[max_price]") RequestBody maxPrice,
                                          @Part("service[latitude]") RequestBody latitude,
                                          @Part("service[longitude]") RequestBody longitude,
                                          @Part MultipartBody.Part file1,
                                          @Part MultipartBody.Part file2,
                                          @Part MultipartBody.Part file3);

    /**
     * Looks up one service by id, and the reply is parsed as a JSON array.
     */
    @GET("services/detail")
    Observable<List<CountryModel>> getDetailServices(@Query("token") String token,
                                                     @Query("id") String id);

    /**
     * favorites and favorites/my take the same offset and member_id and differ only in path.
     */
    @GET("favorites")
    Observable<List<FavoriteModel>> getFavorit(@Query("token") String token,
                                               @Query("offset") String offset,
                                               @Query("member_id") String member_id);

    /**
     * The favorites/my variant, with the same offset and member_id.
     */
    @GET("favorites/my")
    Observable<List<FavoriteModel>> getMyFavorit(@Query("token") String token,
                                                 @Query("offset") String offset,
                                                 @Query("member_id") String member_id);

    /**
     * Posts member_id to favorites; the reply is parsed as a JSON array.
     */
    @FormUrlEncoded
    @POST("favorites")
    Observable<List<FavoriteModel>> setFavorit(@Field("token") String token,
                                               @Field("member_id") String member_id);

    /**
     * Same fields as setFavorit, posted to favorites/unfavorite.
     */
    @FormUrlEncoded
    @POST("favorites/unfavorite")
    Observable<List<FavoriteModel>> unFavorit(@Field("token") String token,
                                              @Field("member_id") String member_id);

    /**
     * Cover upload, built like changeAvatar but on the members/cover path.
     */
    @Multipart
    @POST("members/cover")
    Observable<BaseResponse> changeWallpaper(@Part("token") RequestBody token,
                                             @Part MultipartBody.Part cover);

    /**
     * Discussion and review lists are both paged by offset and keyed by service_id.
     */
    @GET("discussions")
    Observable<List<DiscussModel>> getDiscussion(@Query("token") String token,
                                                 @Query("offset") String offset,
                                                 @Query("service_id") String id);

    /**
     * Same offset and service_id keys as getDiscussion, on the reviews path.
     */
    @GET("reviews")
    Observable<List<ReviewModel>> getReview(@Query("token") String token,
                                            @Query("offset") String offset,
                                            @Query("service_id") String id);

    /**
     * parent_id, member_id and service_id go out as plain form fields with the message; any null
     * one is omitted.
     */
    @FormUrlEncoded
    @POST("discussions")
    Observable<BaseResponse> addDiscussion(@Field("token") String token,
                                           @Field("parent_id") String parent_id,
                                           @Field("member_id") String member_id,
                                           @Field("service_id") String service_id,
                                           @Field("message") String message);

    /**
     * The rating travels as a string field, e.g. "4", with the message text; the reply is one
     * ReviewModel.
     */
    @FormUrlEncoded
    @POST("reviews")
    Observable<ReviewModel> sendReview(@Field("token") String token,
                                       @Field("member_id") String member_id,
                                       @Field("service_id") String service_id,
                                       @Field("message") String message,
                                       @Field("rating") String rating);

    /**
     * Posts the token with member_id and parses a single BaseResponse.
     */
    @FormUrlEncoded
    @POST("members/check-validator")
    Observable<BaseResponse> checkStatusValidator(@Field("token") String token,
                                                  @Field("member_id") String member_id);
}
