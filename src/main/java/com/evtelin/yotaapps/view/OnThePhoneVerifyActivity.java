package com.evtelin.yotaapps.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.LoginRegisterImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.utils.CustomCountDownTimer;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.utils.pinentry.PinEntryView;

import java.util.concurrent.TimeUnit;

/**
 * Verifies the code sent after registering ("type" "1") or logging in by phone ("type" "3"), as
 * OnThePhoneChangeDataActivity does; a verified member is logged in and goes to MainActivity.
 */
public class OnThePhoneVerifyActivity extends BaseActivity implements View.OnClickListener {

    PinEntryView pinEntryBorder;
    CustomTextView resendCodeTV;
    CustomTextView timerTV;
    CustomTextView resendCodeEmailTV;
    CustomTextView phoneNumberTV;

    private CustomCountDownTimer countDownTimer;
    String token;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_onthephone_verify);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pinEntryBorder = findViewById(R.id.pin_entry_border);
        resendCodeTV = findViewById(R.id.resendCodeTV);
        timerTV = findViewById(R.id.timerTV);
        resendCodeEmailTV = findViewById(R.id.resendCodeEmailTV);
        phoneNumberTV = findViewById(R.id.phoneNumberTV);
        resendCodeTV.setOnClickListener(this);
        resendCodeEmailTV.setOnClickListener(this);
        phoneNumberTV.setOnClickListener(this);
        resendCodeTV.setText(Html.fromHtml(getString(R.string.otp_resend_code)));
        resendCodeEmailTV.setText(Html.fromHtml(getString(R.string.otp_resend_code_email)));

        token = PreferenceUtils.getInstance(this).getActiveToken("");
        phoneNumberTV.setText(PreferenceUtils.getInstance(this).getPhone(""));
        resendDisabled();

        pinEntryBorder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 4) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(pinEntryBorder.getWindowToken(), 0);
                    sendCodeVerification(s.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resendCodeTV:
                new LoginRegisterImplement(new Callback() {
                    @Override
                    public void showData(Object data) {
                        resendDisabled();
                    }
                }).onResendCode(token);
                break;
            case R.id.resendCodeEmailTV:
                new LoginRegisterImplement(new Callback() {
                    @Override
                    public void showData(Object data) {
                        resendDisabled();
                        showToast(getString(R.string.caption_get_code_email));
                    }
                }).onResendCodeByEmail(token);
                break;
            case R.id.phoneNumberTV:
                startActivityForResult(new Intent(this, LoginByPhoneActivity.class).putExtra("code", 0).putExtra("token", token), 1);
                break;
        }
    }

    private void sendCodeVerification(String pinNumber) {
        new LoginRegisterImplement(new Callback() {
            @Override
            public void showData(Object data) {
                AuthModel model = (AuthModel) data;
                if (model.isBerhasil()) {
                    countDownTimer.cancel();
                    PreferenceUtils.getInstance(OnThePhoneVerifyActivity.this).setLogin("1");
                    startActivity(new Intent(OnThePhoneVerifyActivity.this, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                } else {
                    ToastUtils.showShort(model.getMessage());
                    pinEntryBorder.clearText();
                }
            }
        }).onActiveByPhone(token, pinNumber);
    }

    /**
     * Both resend links stay grey and disabled while the 121-second countdown runs.
     */
    private void resendDisabled() {
        resendCodeTV.setEnabled(false);
        resendCodeEmailTV.setEnabled(false);
        resendCodeTV.setTextColor(Color.GRAY);
        resendCodeEmailTV.setTextColor(Color.GRAY);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CustomCountDownTimer(121000, 1000) {
            @Override
            @SuppressLint("DefaultLocale")
            public void onTick(long millisUntilFinished) {
                timerTV.setText(String.format("%02d:%02d ",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
            }

            @Override
            public void onFinish() {
                timerTV.setText("00:00");
                resendCodeTV.setEnabled(true);
                resendCodeEmailTV.setEnabled(true);
                resendCodeTV.setTextColor(getResources().getColor(R.color.backgroundTop));
                resendCodeEmailTV.setTextColor(getResources().getColor(R.color.backgroundTop));
            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            phoneNumberTV.setText(PreferenceUtils.getInstance(this).getPhone(""));
        }
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * The progress and error handling that every request of this screen shares.
     */
    private abstract class Callback implements CallBackView {
        @Override
        public void showProgress() {
            showProgressDialog();
        }

        @Override
        public void hideProgress() {
            hideProgressDialog();
        }

        @Override
        public void showMessage(BaseResponse response) {
            ToastUtils.showShort(response.getMsg());
        }

        @Override
        public void refreshData(Object data) {

        }
    }
}
