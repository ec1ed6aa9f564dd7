/*
 * Sits between a screen's CallBackView and LoginRegisterCall. Each request method shows the
 * progress indicator and then starts the matching LoginRegisterCall request with this object as
 * the listener. Results come back on the main thread through onComplected or onFailed. Both of
 * these pass the result or a message to the view, and onFailed always hides the progress first.
 */
package com.evtelin.yotaapps.api.impl;

import android.app.Activity;

import com.evtelin.yotaapps.api.ApiCompleteListener;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.api.presenter.LoginPresenter;
import com.evtelin.yotaapps.api.presenter.LoginRegisterModel;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;

import java.util.List;

public class LoginRegisterImplement implements LoginPresenter, ApiCompleteListener {

    private CallBackView callBackView;
    private LoginRegisterModel loginRegisterModel;

    /**
     * Creates its own LoginRegisterCall, so each presenter has its own Retrofit service.
     * callBackView must be non-null, because every method calls it.
     */
    public LoginRegisterImplement(CallBackView callBackView) {
        this.callBackView = callBackView;
        loginRegisterModel = new LoginRegisterCall();
    }

    @Override
    public void onLogin(Activity activity, String email, String password, String phone) {
        callBackView.showProgress();
        loginRegisterModel.onLoginApi(activity, email, password, phone, this);
    }

    @Override
    public void onRegister(Activity activity, String email, String password, String name, String phone, String countryId, String referralAssigned, String gender) {
        callBackView.showProgress();
        loginRegisterModel.onRegisterApi(activity, email, password, name, phone, countryId, referralAssigned, gender, this);
    }

    @Override
    public void onForgotPassword(String email) {
        callBackView.showProgress();
        loginRegisterModel.onForgotPassword(email, this);
    }

    @Override
    public void onActiveByPhone(String token, String code) {
        callBackView.showProgress();
        loginRegisterModel.onActiveByPhone(token, code, this);
    }

    @Override
    public void onResendCode(String token) {
        callBackView.showProgress();
        loginRegisterModel.onResendCode(token, this);
    }

    @Override
    public void onResendCodeByEmail(String token) {
        callBackView.showProgress();
        loginRegisterModel.onResendCodeByEmail(token, this);
    }

    @Override
    public void onChangeNumberPhone(String token, String phone) {
        callBackView.showProgress();
        loginRegisterModel.onChangeNumberPhone(token, phone, this);
    }

    @Override
    public void getCountry(String token) {
        callBackView.showProgress();
        loginRegisterModel.getCountry(token, this);
    }

    @Override
    public void sendFirebaseToken(String token, String firebaseToken) {
        callBackView.showProgress();
        loginRegisterModel.sendFirebaseToken(token, firebaseToken, this);
    }

    /**
     * LoginRegisterCall delivers only AuthModel and List results, and each is passed to showData
     * unchanged after the progress is hidden. A value of any other type, or null, reaches neither
     * view call.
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

    @Override
    public void onFailed(BaseResponse response) {
        callBackView.hideProgress();
        // A null response means requestError had no code or message. It is replaced with code 500
        // and a fixed text, so showMessage always receives a BaseResponse.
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
