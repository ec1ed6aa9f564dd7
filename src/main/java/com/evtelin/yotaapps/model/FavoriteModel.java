/*
 * Holds one favorite entry read from JSON as strings. The entry's own id and favorite_id are
 * separate fields. service_id, member_id and date_time come from annotated keys, and the rest are
 * matched by field name.
 */
package com.evtelin.yotaapps.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavoriteModel implements Serializable {
    String message,id,member_name,favorite_id;
    @SerializedName("service_id")
    String serviceID;
    @SerializedName("member_id")
    String memberID;
    @SerializedName("date_time")
    String dateTime;

    public String getMember_name() {
        return member_name;
    }

    public String getFavorite_id() {
        return favorite_id;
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
