/*
 * Runs a code verification screen. When the PIN view reaches four characters, the keyboard is
 * hidden and the code is sent with the stored active token; on success the screen returns
 * RESULT_OK and finishes. Two resend actions request a new code, by default channel or by email,
 * and both keep the resend links grey and disabled while a countdown runs; the countdown's finish
 * enables them again. Tapping the phone label opens LoginByPhoneActivity for a result that updates
 * the displayed number. pinNumber is written by the PIN listener and read by sendCodeVerification,
 * so the listener must have fired before the four-character trigger.
 */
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

import butterknife.BindView;
import butterknife.OnClick;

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

public class OnThePhoneChangeDataActivity extends BaseActivity {


    @BindView(R.id.pin_entry_border)
    PinEntryView pinEntryBorder;
    @BindView(R.id.resendCodeTV)
    CustomTextView resendCodeTV;
    @BindView(R.id.timerTV)
    CustomTextView timerTV;
    @BindView(R.id.resendCodeEmailTV)
    CustomTextView resendCodeEmailTV;
    @BindView(R.id.phoneNumberTV)
    CustomTextView phoneNumberTV;

    /**
     * Holds the most recently started timer, which resendEnabled cancels.
     */
    private CustomCountDownTimer countDownTimer;

    /**
     * Read from preferences in initView. It is sent with verification and both resend requests,
     * and forwarded to LoginByPhoneActivity.
     */
    String token;
    /**
     * Set by the PIN-entered listener; sendCodeVerification sends whatever value it holds at that
     * moment.
     */
    String pinNumber;
    String phone;

    /**
     * Sends token and pinNumber. When isBerhasil() is true onVerified runs. Otherwise the server's
     * message is shown and the PIN is cleared so the user can type it again.
     */
    private void sendCodeVerification() {
        LoginRegisterImplement loginRegisterImplement = new LoginRegisterImplement(new CallBackView() {
            @Override
            public void showMessage(BaseResponse reason) {
                ToastUtils.showShort(reason.getMsg());
            }

            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void showData(Object data) {
                AuthModel model = (AuthModel) data;

                if (model.isBerhasil()) {
                    onVerified();
                } else {
                    ToastUtils.showShort(model.getMessage());
                    pinEntryBorder.clearText();
                }

            }

            @Override
            public void refreshData(Object data) {
            }
        });
        loginRegisterImplement.onActiveByPhone(token, pinNumber);
    }

    /**
     * The code is right: the screen returns RESULT_OK to the one that asked for it and closes.
     */
    protected void onVerified() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.phoneNumberTV, R.id.resendCodeTV, R.id.resendCodeEmailTV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resendCodeTV:
                resendCode();
                break;
            case R.id.resendCodeEmailTV:
                resendCodeByEmail();
                break;
            case R.id.phoneNumberTV:
                // Request code 1 links this launch to the branch in onActivityResult. The token
                // and a "code" of 0 go along as extras.
                startActivityForResult(new Intent(this, LoginByPhoneActivity.class).putExtra("code", 0).putExtra("token", token),1);
                break;
        }
    }

    /**
     * After a successful email resend, this does the same as resendCode and also shows a toast
     * telling the user the code went by email.
     */
    private void resendCodeByEmail() {
        LoginRegisterImplement loginRegisterImplement = new LoginRegisterImplement(new CallBackView() {
            @Override
            public void showMessage(BaseResponse reason) {
                ToastUtils.showShort(reason.getMsg());
            }

            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void showData(Object data) {
                // The countdown restarts before the links are disabled, and each link stays
                // disabled until that countdown finishes.
                countDown();
                resendCodeTV.setEnabled(false);
                resendCodeEmailTV.setEnabled(false);
                resendCodeTV.setTextColor(Color.GRAY);
                resendCodeEmailTV.setTextColor(Color.GRAY);
                showToast(getResources().getString(R.string.caption_get_code_email));
            }

            @Override
            public void refreshData(Object data) {
            }
        });
        loginRegisterImplement.onResendCodeByEmail(token);
    }

    /**
     * On success, restarts the countdown and greys out and disables both resend links until it
     * ends.
     */
    private void resendCode() {
        LoginRegisterImplement loginRegisterImplement = new LoginRegisterImplement(new CallBackView() {
            @Override
            public void showMessage(BaseResponse reason) {
                ToastUtils.showShort(reason.getMsg());
            }

            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void showData(Object data) {
                countDown();
                resendCodeTV.setTextColor(Color.GRAY);
                resendCodeEmailTV.setTextColor(Color.GRAY);
                resendCodeTV.setEnabled(false);
                resendCodeEmailTV.setEnabled(false);
            }

            @Override
            public void refreshData(Object data) {
            }
        });
        loginRegisterImplement.onResendCode(token);
    }

    private void countDown() {
        // Counts down from 121000 ms, ticking every 1000 ms. A tick with 121000 ms left would read
        // "02:01 ": 2 whole minutes, then 121 − 120 = 1 second.
        countDownTimer = new CustomCountDownTimer(121000, 1000) {

            @Override
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            public void onTick(long millisUntilFinished) {
                // Seconds are total seconds minus the whole minutes converted to seconds. For
                // example, 75000 ms gives 75 − 60 = 15, shown as "01:15 ".
                timerTV.setText("" + String.format("%02d:%02d ",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onFinish() {
                // When the time runs out, the label is reset and both resend links become usable
                // again.
                resendEnabled();
            }

        }.start();
    }

    /**
     * Forces the label to "00:00", cancels the stored timer, then enables both links and restores
     * their colour.
     */
    private void resendEnabled() {
        timerTV.setText("00:00");
        countDownTimer.cancel();
        resendCodeTV.setEnabled(true);
        resendCodeEmailTV.setEnabled(true);
        resendCodeTV.setTextColor(getResources().getColor(R.color.backgroundTop));
        resendCodeEmailTV.setTextColor(getResources().getColor(R.color.backgroundTop));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 1 with RESULT_OK updates the label. The "phone" extra is shown
        // after a "+62" prefix.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String mPhoneNumber = data.getStringExtra("phone");
                phoneNumberTV.setText("+62" + mPhoneNumber);
            }
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_onthephone_verify);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both links start disabled and grey because countDown is started a few lines below, which
        // gives the same state as right after a resend.
        resendCodeTV.setEnabled(false);
        resendCodeEmailTV.setEnabled(false);
        resendCodeTV.setText(Html.fromHtml(getString(R.string.otp_resend_code)));
        resendCodeEmailTV.setText(Html.fromHtml(getString(R.string.otp_resend_code_email)));
        resendCodeTV.setTextColor(Color.GRAY);
        resendCodeEmailTV.setTextColor(Color.GRAY);

        // Falls back to "" when no active token is stored.
        token = PreferenceUtils.getInstance(OnThePhoneChangeDataActivity.this).getActiveToken("");
        phone = PreferenceUtils.getInstance(OnThePhoneChangeDataActivity.this).getPhone("");
        phoneNumberTV.setText("your number");

        countDown();

        // Only records the PIN; verification is started from the text watcher below.
        pinEntryBorder.setOnPinEnteredListener(new PinEntryView.OnPinEnteredListener() {
            @Override
            public void onPinEntered(String pin) {
                pinNumber = pin;
            }
        });

        pinEntryBorder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly four characters triggers verification, and this happens each time the
                // length becomes 4. The keyboard is hidden before the request is sent.
                if (s.length() == 4) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(pinEntryBorder.getWindowToken(), 0);
                    sendCodeVerification();
                }
            }
        });
    }
}
