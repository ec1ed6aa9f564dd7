/*
 * Holds a member's profile as Gson reads it: SerializedName maps the reply's snake_case keys onto
 * these fields, and the class offers only getters.
 */
package com.evtelin.yotaapps.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A member's profile, as members/detail answers it.
 */
public class UserModel implements Serializable {
    /**
     * The reply's id key fills memberID.
     */
    @SerializedName("id")
    String memberID;
    String name, email, phone, latitude, longitude;
    @SerializedName("avatar_url")
    String avatar;
    @SerializedName("cover_url")
    String coverUrl;
    @SerializedName("count_favorite")
    String countFavorite;
    /**
     * The one numeric count: a double that reads 0.0 when count_rate is absent, while the other
     * counts stay text and stay null.
     */
    @SerializedName("count_rate")
    double countRate;
    @SerializedName("count_service")
    String countService;
    /**
     * The balance is text, null when the reply omits it.
     */
    @SerializedName("usd_balance")
    String USDbalance;
    /**
     * Reads false when the key is missing.
     */
    @SerializedName("is_hidden_service")
    boolean hiddenService;

    public String getMemberID() {
        return memberID;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCountFavorite() {
        return countFavorite;
    }

    public double getCountRate() {
        return countRate;
    }

    public String getCountService() {
        return countService;
    }

    public String getUSDbalance() {
        return USDbalance;
    }

    public boolean isHiddenService() {
        return hiddenService;
    }
}
