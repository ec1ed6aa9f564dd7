package com.evtelin.yotaapps.api.impl;

import android.app.Activity;

import com.evtelin.yotaapps.api.ApiCompleteListener;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.api.presenter.LoginPresenter;
import com.evtelin.yotaapps.api.presenter.LoginRegisterModel;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;

import java.util.List;

/**
 * Presenter for the login and registration screens. Each request shows progress, hands the call to
 * LoginRegisterCall with this object as the listener, and later hides progress when a result or
 * failure arrives.
 */
public class LoginRegisterImplement implements LoginPresenter, ApiCompleteListener {

    private CallBackView callBackView;
    private LoginRegisterModel loginRegisterModel;

    public LoginRegisterImplement(CallBackView callBackView) {
        this.callBackView = callBackView;
        // The model is created here rather than passed in, so every presenter always uses the real
        // network implementation.
        loginRegisterModel = new LoginRegisterCall();
    }

    @Override
    public void onLogin(Activity activity, String username, String password, String deviceToken) {
        callBackView.showProgress();
        loginRegisterModel.onLoginApi(activity, username, password, deviceToken, this);
    }

    @Override
    public void onRegister(Activity activity, String fullName, String email, String phoneNumber, String password, String nationalityId, String address, String parentId) {
        callBackView.showProgress();
        loginRegisterModel.onRegisterApi(activity, fullName, email, phoneNumber, password, nationalityId, address, parentId, this);
    }

    @Override
    public void onForgotPassword(String email) {
        callBackView.showProgress();
        loginRegisterModel.onForgotPassword(email, this);
    }

    @Override
    public void onActiveByPhone(String phoneNumber, String oneTimePassword) {
        callBackView.showProgress();
        loginRegisterModel.onActiveByPhone(phoneNumber, oneTimePassword, this);
    }

    @Override
    public void onResendCode(String phoneNumber) {
        callBackView.showProgress();
        loginRegisterModel.onResendCode(phoneNumber, this);
    }

    @Override
    public void onResendCodeByEmail(String email) {
        callBackView.showProgress();
        loginRegisterModel.onResendCodeByEmail(email, this);
    }

    @Override
    public void onChangeNumberPhone(String userId, String phoneNumber) {
        callBackView.showProgress();
        loginRegisterModel.onChangeNumberPhone(userId, phoneNumber, this);
    }

    @Override
    public void getCountry(String lang) {
        callBackView.showProgress();
        loginRegisterModel.getCountry(lang, this);
    }

    @Override
    public void sendFirebaseToken(String userId, String firebaseId) {
        callBackView.showProgress();
        loginRegisterModel.sendFirebaseToken(userId, firebaseId, this);
    }

    /**
     * Only an AuthModel or a List hides progress and reaches the view. Any other result type
     * leaves the progress indicator showing and is dropped.
     */
    @Override
    public void onComplected(Object model) {
        if (model instanceof AuthModel) {
            callBackView.hideProgress();
            callBackView.showData(model);
        }
        if (model instanceof List) {
            callBackView.hideProgress();
            callBackView.showData(model);
        }
    }

    /**
     * Progress is always hidden first, so the view never stays busy after a failure.
     */
    @Override
    public void onFailed(BaseResponse response) {
        callBackView.hideProgress();
        // A null response means requestError had nothing specific to show, so a generic code 500
        // message stands in.
        if (response == null) {
            response = new BaseResponse();
            response.setCode(500);
            response.setMsg("There is an error");
            callBackView.showMessage(response);
        } else {
            callBackView.showMessage(response);
        }
    }
}
