package com.evtelin.yotaapps.api.presenter;

import android.app.Activity;

import com.evtelin.yotaapps.api.ApiCompleteListener;

public interface LoginRegisterModel {
    void onLoginApi(
            Activity activity, String phoneNumber, String promoCode, String userId, ApiCompleteListener callback

    );
    void onRegisterApi(
            Activity activity, String fullName, String email, String fullAddress, String city, String referralCode, String countryCode, String subAccount, ApiCompleteListener callback

    );
    void onActiveByPhone(
            String phoneNumber, String code, ApiCompleteListener callback

    );
    void onForgotPassword(
            String email, ApiCompleteListener callback

    );
    void onResendCode(
            String oldPhoneNumber, ApiCompleteListener callback

    );void onResendCodeByEmail(
            String categoryId, ApiCompleteListener callback
    );
    void onChangeNumberPhone(
            String oldPhoneNumber, String newPhoneNumber, ApiCompleteListener callback
    );
    void sendFirebaseToken(
            String categoryId, String newPhoneNumber, ApiCompleteListener callback
    );
    void getCountry(
            String categoryId, ApiCompleteListener callback
    );
}
