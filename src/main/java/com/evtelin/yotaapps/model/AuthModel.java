/*
 * Holds the login or registration reply that Gson builds from JSON, exposed only through getters,
 * with Serializable allowing Java serialization of the whole object. Annotated fields read the
 * quoted JSON key. Unannotated fields such as token, xmpp_username and usd_balance are matched by
 * their own field names.
 */
package com.evtelin.yotaapps.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthModel implements Serializable {


    @SerializedName("name")
    private String name;
    private String message;
    /**
     * Filled from the JSON "success" flag. Like the other booleans here, it stays false when the
     * key is absent.
     */
    @SerializedName("success")
    private boolean isBerhasil;
    @SerializedName("is_activated")
    private boolean activated;
    private String token;
    private String id;
    @SerializedName("phone")
    private String phone;
    private String xmpp_username;
    private String xmpp_password;
    /**
     * Kept as the raw string from the reply, with no numeric parsing here. It and referral_code
     * are package-private rather than private, but are still read through getters.
     */
    String usd_balance;
    String referral_code;
    @SerializedName("is_validator")
    private boolean isValidator;



    public String getReferral_code() {
        return referral_code;
    }

    public boolean isValidator() {
        return isValidator;
    }

    public String getName() {
        return name;
    }

    public boolean isBerhasil() {
        return isBerhasil;
    }

    public String getMessage() {
        return message;
    }

    public boolean isActivated() {
        return activated;
    }

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getXmpp_username() {
        return xmpp_username;
    }

    public String getXmpp_password() {
        return xmpp_password;
    }

    public String getUsd_balance() {
        return usd_balance;
    }
}
