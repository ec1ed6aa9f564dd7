/*
 * Sends the login, registration, password-reset, phone-verification, country-list and push-token
 * requests through a Retrofit ApiInterface with RxJava 1, and turns each outcome into a call on
 * the given ApiCompleteListener. Every request method builds the same chain. The HTTP call runs on
 * the IO scheduler and its callbacks come back on the Android main thread. onNext hands the parsed
 * body to onComplected, and onError goes to requestError. requestError sorts a failure by its
 * exception type into a BaseResponse with a status code and message, or into null when it has
 * neither, and getJsonMessage pulls the message out of an HTTP error body.
 */
package com.evtelin.yotaapps.api.impl;

import android.app.Activity;

import com.evtelin.yotaapps.BaseApplication;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.ApiCompleteListener;
import com.evtelin.yotaapps.api.ApiInterface;
import com.evtelin.yotaapps.api.NoConnectivityException;
import com.evtelin.yotaapps.api.ServiceFactory;
import com.evtelin.yotaapps.api.presenter.LoginRegisterModel;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.CountryModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorFailedException;
import rx.schedulers.Schedulers;

/**
 * Each request method subscribes at once and keeps nothing afterwards, so several requests may be
 * in flight together and their results reach their listeners in whatever order they finish.
 */
public class LoginRegisterCall implements LoginRegisterModel {

    /**
     * Built once per instance by ServiceFactory, and every request method below goes through it.
     */
    private ApiInterface apiInterface = ServiceFactory.createService(ApiInterface.class);
    private static final String TAG = "LoginRegisterCall";

    @Override
    public void onLoginApi(Activity activity, String email, String password, String phone, final ApiCompleteListener listener) {
        // subscribeOn(io) makes the HTTP call off the main thread, and observeOn(mainThread) moves
        // onNext and onError back to it, so listener code may touch views. The request starts as
        // soon as subscribe runs.
        apiInterface.onLogin(email, password, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AuthModel>() {
                    // Nothing happens on completion because the result already went out through
                    // onNext, so the listener hears once, from either onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, HTTP or network, is routed through requestError, which
                        // ends in listener.onFailed.
                        requestError(e, listener);
                    }

                    @Override
                    public void onNext(AuthModel authModel) {
                        // The AuthModel is passed on as a plain Object, and the listener tells
                        // results apart by their runtime type.
                        listener.onComplected(authModel);
                    }
                });
    }

    @Override
    public void onRegisterApi(Activity activity, String email, String password, String name, String phone, String countryId, String referralAssigned, String gender, final ApiCompleteListener listener) {
        // Same pipeline as onLoginApi, with the registration fields passed in the order
        // ApiInterface.onRegister takes them.
        apiInterface.onRegister(email, password, name, phone, countryId, referralAssigned, gender)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AuthModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        requestError(e, listener);
                    }

                    @Override
                    public void onNext(AuthModel authModel) {
                        listener.onComplected(authModel);
                    }
                });
    }

    @Override
    public void onForgotPassword(String email, final ApiCompleteListener listener) {
        apiInterface.onForgotPassword(email)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AuthModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        requestError(e, listener);
                    }

                    @Override
                    public void onNext(AuthModel authModel) {
                        listener.onComplected(authModel);
                    }
                });
    }

    @Override
    public void onActiveByPhone(String token, String code, final ApiCompleteListener listener) {
        // Sends the session token together with the code the user typed.
        apiInterface.onActiveByPhone(token, code)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AuthModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        requestError(e, listener);
                    }

                    @Override
                    public void onNext(AuthModel authModel) {
                        listener.onComplected(authModel);
                    }
                });
    }

    @Override
    public void onResendCode(String token, final ApiCompleteListener listener) {
        // Phone and email resends differ only in the ApiInterface method called, here
        // onResendCodePhone and below onResendCodePhoneByEmail.
        apiInterface.onResendCodePhone(token)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AuthModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        requestError(e, listener);
                    }

                    @Override
                    public void onNext(AuthModel authModel) {
                        listener.onComplected(authModel);
                    }
                });
    }

    @Override
    public void onResendCodeByEmail(String token, final ApiCompleteListener listener) {
        apiInterface.onResendCodePhoneByEmail(token)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AuthModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        requestError(e, listener);
                    }

                    @Override
                    public void onNext(AuthModel authModel) {
                        listener.onComplected(authModel);
                    }
                });
    }

    @Override
    public void onChangeNumberPhone(String token, String phone, final ApiCompleteListener listener) {
        apiInterface.onChangePhoneNumber(token, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AuthModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        requestError(e, listener);
                    }

                    @Override
                    public void onNext(AuthModel authModel) {
                        listener.onComplected(authModel);
                    }
                });
    }

    @Override
    public void getCountry(String token, final ApiCompleteListener listener) {
        // The only call here whose result is a list, so the listener receives a List<CountryModel>
        // instead of an AuthModel.
        apiInterface.getCountry(token)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<CountryModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        requestError(e, listener);
                    }

                    @Override
                    public void onNext(List<CountryModel> models) {
                        listener.onComplected(models);
                    }
                });
    }

    @Override
    public void sendFirebaseToken(String token, String firebaseToken, final ApiCompleteListener listener) {
        // Subscribes with a plain Observer instead of a Subscriber. RxJava wraps it, so its
        // callbacks arrive as in the other methods.
        apiInterface.sendFirebaseToken(token, firebaseToken)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AuthModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        requestError(e, listener);
                    }

                    @Override
                    public void onNext(AuthModel authModel) {
                        listener.onComplected(authModel);
                    }
                });
    }

    /**
     * Checks run in order and the first match wins, so a subclass must be tested before its parent
     * type. A null response means there is no code or message to report.
     */
    static void requestError(Throwable e, ApiCompleteListener listener) {
        // Unsupported operations and unknown hosts give null, and LoginRegisterImplement replaces
        // that with its generic 500 message.
        if (e instanceof UnsupportedOperationException) {
            listener.onFailed(null);
        } else if (e instanceof UnknownHostException) {
            listener.onFailed(null);
        } else if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            BaseResponse response = new BaseResponse(401, getJsonMessage(e));
            listener.onFailed(response);
        } else if (e instanceof HttpException) {
            BaseResponse response = new BaseResponse(404, getJsonMessage(e));
            listener.onFailed(response);
        } else if (e instanceof NoConnectivityException) {
            BaseResponse response = new BaseResponse(503, BaseApplication.getApplication().getString(R.string.noInternet));
            listener.onFailed(response);
        } else if (e instanceof SocketTimeoutException) {
            BaseResponse response = new BaseResponse(504, "Connection Timeout");
            listener.onFailed(response);
        } else if (e instanceof IOException) {
            listener.onFailed(null);
        } else if (e instanceof OnErrorFailedException) {
            listener.onFailed(null);
        } else {
            listener.onFailed(null);
        }
    }

    /**
     * Called only after the HttpException checks above. It reads the whole error body line by
     * line, dropping line breaks, which JSON does not need, and returns its top-level "message"
     * string.
     */
    private static String getJsonMessage(Throwable e) {
        ResponseBody responseBody = ((HttpException) e).response().errorBody();
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(responseBody.byteStream()));
        String line;
        String message = null;
        try {
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Returns null when the text is not a JSON object or lacks a "message" key, since
        // getString throws JSONException in that case.
        try {
            JSONObject jsonObject = new JSONObject(builder.toString());
            message = jsonObject.getString("message");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return message;
    }
}
