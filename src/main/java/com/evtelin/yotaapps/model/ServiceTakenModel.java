/*
 * Maps one hire record to both JSON keys and an ORMLite table, so the same object can be parsed
 * from a reply and stored on the device. Every field is a column named after its Java field, while
 * several take a different JSON key through SerializedName, so the column name and the reply key
 * often differ. The four-argument constructor builds a chat line on the device; Gson and ORMLite
 * use the empty one.
 */
package com.evtelin.yotaapps.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A service taken (the hire thread between a buyer and a seller), one of its chat messages, or a
 * notification about it. Status: 7 hire, 1 request, 2 on going, 3 done, 4 problem requested,
 * 5 problem on going, 6 finish requested, 8 problem done.
 */
@DatabaseTable(tableName = "service_taken")
public class ServiceTakenModel implements Serializable {
    @DatabaseField
    String id;
    @DatabaseField
    String service_id;
    @DatabaseField
    String from_id;
    @DatabaseField
    String to_id;
    @DatabaseField
    String message;
    @DatabaseField
    String recent_chat;
    @DatabaseField
    String date_time;
    /**
     * Held as text, so the codes are compared as strings, for example "3" for done rather than the
     * number 3.
     */
    @DatabaseField
    String status;
    @DatabaseField
    String seller;
    @DatabaseField
    String seller_id;
    @DatabaseField
    String seller_name;
    /**
     * The reply key is seller_image, but the column keeps the Java name sellerImage; a query by
     * column must use the Java name.
     */
    @DatabaseField
    @SerializedName("seller_image")
    String sellerImage;
    @DatabaseField
    String buyer_id;
    @DatabaseField
    String buyer_name;
    @DatabaseField
    @SerializedName("buyer_image")
    String buyerImage;
    /**
     * The reply's description lands here, in a column named dealDescription; it is not the
     * description field below.
     */
    @DatabaseField
    @SerializedName("description")
    String dealDescription;
    /**
     * Filled from service_description, yet stored in a column named description, so the database's
     * description holds the service's text while the reply's description goes to dealDescription.
     */
    @DatabaseField
    @SerializedName("service_description")
    String description;
    @DatabaseField
    @SerializedName("service_name")
    String serviceName;
    @DatabaseField
    @SerializedName("review_buyer")
    String reviewBuyer;
    @DatabaseField
    String sentence;
    @DatabaseField
    @SerializedName("updated_by")
    String updatedBy;
    /**
     * Prices are text here as well, from the min_price and max_price keys.
     */
    @DatabaseField
    @SerializedName("min_price")
    String minPrice;
    @DatabaseField
    @SerializedName("max_price")
    String maxPrice;
    @DatabaseField
    String price_offers;
    @DatabaseField
    @SerializedName("payment_method")
    String paymentMethod = ""; // none until the offer names one; a push carries none
    /**
     * The reply's files1 to files3 become image1 to image3, both here and in the column names; any
     * of them stays null when that key is missing.
     */
    @DatabaseField
    @SerializedName("files1")
    String image1;
    @DatabaseField
    @SerializedName("files2")
    String image2;
    @DatabaseField
    @SerializedName("files3")
    String image3;
    /**
     * A primitive, so it reads false when reply_reason is absent, never null.
     */
    @DatabaseField
    @SerializedName("reply_reason")
    boolean replyReason;
    /**
     * Written as text through setRead; it has no getter here.
     */
    @DatabaseField
    String read;
    @DatabaseField
    String title;
    @DatabaseField
    @SerializedName("chat_special")
    String chatSpecial;
    /**
     * Has no SerializedName, so a reply fills it only through a key named fromServer; on the
     * device the constructor or setFromServer sets it.
     */
    @DatabaseField
    boolean fromServer;

    /**
     * ORMLite needs a no-argument constructor to build rows, and Gson uses it when present, which
     * is why paymentMethod keeps its empty default when a reply lacks the key.
     */
    public ServiceTakenModel() {
    }

    /**
     * Every field not passed stays null or false and paymentMethod stays empty; for date_time,
     * TimeUtils.getTime gives the same format as the server's dates.
     */
    public ServiceTakenModel(String from_id, String message, String date_time, boolean fromServer) {
        this.from_id = from_id;
        this.message = message;
        this.date_time = date_time;
        this.fromServer = fromServer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRecent_chat() {
        return recent_chat;
    }

    public void setRecent_chat(String recent_chat) {
        this.recent_chat = recent_chat;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getSellerImage() {
        return sellerImage;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getBuyerImage() {
        return buyerImage;
    }

    public String getDealDescription() {
        return dealDescription;
    }

    public void setDealDescription(String dealDescription) {
        this.dealDescription = dealDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getReviewBuyer() {
        return reviewBuyer;
    }

    public void setReviewBuyer(String reviewBuyer) {
        this.reviewBuyer = reviewBuyer;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getPrice_offers() {
        return price_offers;
    }

    public void setPrice_offers(String price_offers) {
        this.price_offers = price_offers;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public boolean isReplyReason() {
        return replyReason;
    }

    public void setReplyReason(boolean replyReason) {
        this.replyReason = replyReason;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChatSpecial() {
        return chatSpecial;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }
}
