/*
 * Wraps one private SharedPreferences file with a getter and setter per stored value. Most values
 * are strings read with a fallback the caller passes; the notification and validator flags are
 * booleans. Every write goes through apply, so memory changes at once and the disk write follows
 * in the background. getInstance builds a new light wrapper on each call instead of keeping one.
 */
package com.evtelin.yotaapps.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The member's session and settings, one key a value, in the app's SharedPreferences.
 */
public class PreferenceUtils {

    /**
     * Renaming the file or any key below strands values already saved on devices, which then read
     * back as the defaults.
     */
    private static final String PREFERENCE_NAME = "yota_preferences";
    private static final String ACTIVE_TOKEN = "active_token";
    private static final String USER_ID = "user_id";
    private static final String NAME = "name";
    private static final String PHONE = "phone";
    private static final String REFERAL_CODE = "referal_code";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String VISIBLE = "visible";
    private static final String BALANCE = "balance";
    private static final String FIREBASE_TOKEN = "firebase_token";
    /**
     * Stored as a string, not a boolean, so callers compare text.
     */
    private static final String FIRST_LAUNCH_APP = "first_launch_app";
    private static final String OTHERS_ID = "others_id";
    private static final String NOTIFICATION_ON = "notification_on";
    private static final String VALIDATOR = "validator";
    private static final String ACTIVE = "active";
    private static final String LOGIN = "login";

    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        // The application context is used, so the wrapper does not keep an Activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The framework keeps one SharedPreferences per name, so each call reads and writes the same
     * values.
     */
    public static PreferenceUtils getInstance(Context context) {
        return new PreferenceUtils(context);
    }

    private String get(String key, String defaultValue) {
        // Returns defaultValue when the key was never set; a key stored as another type makes
        // getString throw ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    private void set(String key, String value) {
        // A read right after this sees the new value, but a process death before the background
        // write lands can lose it.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The fallback is whatever the caller passes, so two callers can get different results for a
     * missing token.
     */
    public String getActiveToken(String defaultValue) {
        return get(ACTIVE_TOKEN, defaultValue);
    }

    public void setActiveToken(String value) {
        set(ACTIVE_TOKEN, value);
    }

    public String getUserID(String defaultValue) {
        return get(USER_ID, defaultValue);
    }

    public void setUserID(String value) {
        set(USER_ID, value);
    }

    public String getName(String defaultValue) {
        return get(NAME, defaultValue);
    }

    public void setName(String value) {
        set(NAME, value);
    }

    public String getPhone(String defaultValue) {
        return get(PHONE, defaultValue);
    }

    public void setPhone(String value) {
        set(PHONE, value);
    }

    public String getReferalcode(String defaultValue) {
        return get(REFERAL_CODE, defaultValue);
    }

    public void setReferalcode(String value) {
        set(REFERAL_CODE, value);
    }

    /**
     * Coordinates are stored as text, so callers parse them into numbers and must also handle the
     * fallback they pass.
     */
    public String getLatitude(String defaultValue) {
        return get(LATITUDE, defaultValue);
    }

    public void setLatitude(String value) {
        set(LATITUDE, value);
    }

    public String getLongitude(String defaultValue) {
        return get(LONGITUDE, defaultValue);
    }

    public void setLongitude(String value) {
        set(LONGITUDE, value);
    }

    public String getVisible(String defaultValue) {
        return get(VISIBLE, defaultValue);
    }

    public void setVisible(String value) {
        set(VISIBLE, value);
    }

    /**
     * The balance is text as well; no arithmetic happens here.
     */
    public String getBalance(String defaultValue) {
        return get(BALANCE, defaultValue);
    }

    public void setBalance(String value) {
        set(BALANCE, value);
    }

    public String getFirebaseToken(String defaultValue) {
        return get(FIREBASE_TOKEN, defaultValue);
    }

    public void setFirebaseToken(String value) {
        set(FIREBASE_TOKEN, value);
    }

    public String getFirstLaunchApp(String defaultValue) {
        return get(FIRST_LAUNCH_APP, defaultValue);
    }

    public void setFirstLaunchApp(String value) {
        set(FIRST_LAUNCH_APP, value);
    }

    /**
     * Keeps the member whose services the profile's services tab lists.
     */
    public void setOthersID(String value) {
        set(OTHERS_ID, value);
    }

    public String getOthersID(String defaultValue) {
        return get(OTHERS_ID, defaultValue);
    }

    /**
     * Stored with putBoolean, so reading this key with getString would throw.
     */
    public boolean getNotificationOn(boolean defaultValue) {
        return preferences.getBoolean(NOTIFICATION_ON, defaultValue);
    }

    public void setNotificationOn(boolean value) {
        preferences.edit().putBoolean(NOTIFICATION_ON, value).apply();
    }

    /**
     * Unlike the other getters, the fallback here is fixed at false.
     */
    public boolean isValidator() {
        return preferences.getBoolean(VALIDATOR, false);
    }

    public void setValidator(boolean value) {
        preferences.edit().putBoolean(VALIDATOR, value).apply();
    }

    public void setActive(String value) {
        set(ACTIVE, value);
    }

    public String getLogin(String defaultValue) {
        return get(LOGIN, defaultValue);
    }

    public void setLogin(String value) {
        set(LOGIN, value);
    }
}
