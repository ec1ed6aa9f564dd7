/*
 * Holds one review of a service read from JSON, including a success flag and message. setMessage
 * is the only setter, so the message is the one value callers can replace after parsing.
 */
package com.evtelin.yotaapps.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReviewModel implements Serializable {
    /**
     * No annotation, so Gson reads the "success" key. It stays false if that key is absent.
     */
    boolean success;
    String message,id;
    @SerializedName("service_id")
    String serviceID;
    @SerializedName("member_id")
    String memberID;
    @SerializedName("date_time")
    String dateTime;
    @SerializedName("buyer_name")
    String buyerName;

    public String getBuyerName() {
        return buyerName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getId() {
        return id;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getMessage() {
        return message;
    }

    public String getDateTime() {
        return dateTime;
    }
}
