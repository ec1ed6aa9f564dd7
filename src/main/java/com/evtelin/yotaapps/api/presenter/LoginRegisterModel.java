/*
 * Declares the same operations as LoginPresenter, each with an ApiCompleteListener as its final
 * parameter. Since every method is void, that listener is the route by which an outcome reaches
 * the caller.
 */
package com.evtelin.yotaapps.api.presenter;

import android.app.Activity;

import com.evtelin.yotaapps.api.ApiCompleteListener;

public interface LoginRegisterModel {
    /**
     * Unlike the token-based calls, login and registration take an Activity ahead of their fields.
     */
    void onLoginApi(
            Activity activity, String email, String password, String phone, ApiCompleteListener callback

    );
    void onRegisterApi(
            Activity activity, String email, String password, String name, String phone, String countryId, String referralAssigned, String gender, ApiCompleteListener callback

    );
    void onActiveByPhone(
            String token, String code, ApiCompleteListener callback

    );
    void onForgotPassword(
            String email, ApiCompleteListener callback

    );
    /**
     * onResendCode and onResendCodeByEmail take identical arguments and differ only by name.
     */
    void onResendCode(
            String token, ApiCompleteListener callback

    );void onResendCodeByEmail(
            String token, ApiCompleteListener callback
    );
    void onChangeNumberPhone(
            String token, String phone, ApiCompleteListener callback
    );
    void sendFirebaseToken(
            String token, String firebaseToken, ApiCompleteListener callback
    );
    void getCountry(
            String token, ApiCompleteListener callback
    );
}
