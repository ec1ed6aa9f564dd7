/*
 * Declares the login, registration, phone verification, password recovery, code resend, phone
 * change, push token and country lookup actions. Each is void, and the same operations appear in
 * LoginRegisterModel with an ApiCompleteListener added.
 */
package com.evtelin.yotaapps.api.presenter;

import android.app.Activity;

public interface LoginPresenter {
    /**
     * Login and registration are the only calls here that take an Activity; the rest need only a
     * token or email.
     */
    void onLogin(
            Activity activity, String email, String password, String phone
    );
    void onRegister(
            Activity activity, String email, String password, String name, String phone, String countryId, String referralAssigned, String gender
    );
    void onActiveByPhone(
            String token, String code
    );
    void onForgotPassword(
            String email
    );
    void onResendCode(
            String token
    );
    void onResendCodeByEmail(
            String token
    );
    void onChangeNumberPhone(
            String token, String phone
    );
    void sendFirebaseToken(
            String token, String firebaseToken
    );
    void getCountry(
            String token
    );

}
