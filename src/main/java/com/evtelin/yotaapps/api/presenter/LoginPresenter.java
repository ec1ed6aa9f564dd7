package com.evtelin.yotaapps.api.presenter;

import android.app.Activity;

public interface LoginPresenter {
    void onLogin(
            Activity activity, String phoneNumber, String promoCode, String userId
    );
    void onRegister(
            Activity activity, String fullName, String email, String fullAddress, String city, String referralCode, String countryCode, String subAccount
    );
    void onActiveByPhone(
            String phone, String code
    );
    void onForgotPassword(
            String email
    );
    void onResendCode(
            String userId
    );
    void onResendCodeByEmail(
            String email
    );
    void onChangeNumberPhone(
            String oldPhoneNumber, String newPhoneNumber
    );
    void sendFirebaseToken(
            String accountId, String token
    );
    void getCountry(
            String categoryId
    );

}
