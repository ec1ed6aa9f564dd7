/*
 * Shows the masked email and phone of the member whose token is stored, and lets them change
 * email, password or phone number after a one-time-password step. Tapping a row records the chosen
 * change in CODE and opens an input dialog. Accepted input is kept in inputEmail, inputPass or
 * inputPhone, and onOTP asks the server for a code. When that request succeeds,
 * OnThePhoneChangeDataActivity is started for a result, and a RESULT_OK back in onActivityResult
 * sends the stored value through changeUserData, which picks the API call by CODE. CODE and the
 * input fields are the state shared across these asynchronous steps, so they must be set before
 * onOTP runs.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.UserModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class AccountActivity extends BaseActivity {
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.emailTV)
    CustomTextView emailTV;
    @BindView(R.id.phoneTV)
    CustomTextView phoneTV;
    /**
     * Read once in initView from preferences; onOTP and changeUserData reuse this cached copy
     * rather than rereading it.
     */
    String token;
    String memberID;

    String inputEmail, inputPass, inputPhone;
    /**
     * Which change is pending: 0 until a row is tapped, then one of CHANGE_EMAIL, CHANGE_PASS or
     * CHANGE_PHONE; the three values are distinct, so at most one branch matches in changeUserData
     * and onActivityResult.
     */
    int CODE = 0;
    int CHANGE_EMAIL = 1;
    int CHANGE_PASS = 2;
    int CHANGE_PHONE = 3;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_account);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        token = PreferenceUtils.getInstance(this).getActiveToken("");
        memberID = PreferenceUtils.getInstance(this).getUserID("");


        title.setText(R.string.caption_account);

        // The profile is fetched asynchronously; only showData is handled, so the progress and
        // message callbacks leave the screen unchanged.
        HomeImplement api = new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showData(Object output) {
                // The cast assumes getProfile delivers a UserModel; any other type throws
                // ClassCastException here.
                UserModel userModel = (UserModel) output;
                // Shows at most the first six characters; a missing email or phone shows as empty.
                String mail = userModel.getEmail() == null ? "" : userModel.getEmail();
                // Math.min keeps substring in range for short values: an email "abcdefgh@x" shows
                // as "(abcdef*******)", while a three-character value "abc" shows all three
                // characters before the stars.
                emailTV.setText("(" + mail.substring(0, Math.min(6, mail.length())) + "*******)");
                String phone = userModel.getPhone() == null ? "" : userModel.getPhone();
                // The phone mask uses six stars rather than seven, so a phone "0812345678"
                // displays as "(081234******)".
                phoneTV.setText("(" + phone.substring(0, Math.min(6, phone.length())) + "******)");
            }

            @Override
            public void refreshData(Object output) {

            }

            @Override
            public void showMessage(BaseResponse response) {

            }
        });
        // Rereads the token instead of using the token field set above; the second argument is
        // passed as empty.
        api.getProfile(PreferenceUtils.getInstance(this).getActiveToken(""), "");
    }

    @Override
    public void initPresenter() {

    }


    /**
     * One handler serves all three rows, and it must set CODE before opening the dialog because
     * the later steps read CODE, not the view that was clicked.
     */
    @OnClick({R.id.emailLL, R.id.passwordLL, R.id.phoneNumberLL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.emailLL:
                CODE = CHANGE_EMAIL;
                dialogEmail();
                break;
            case R.id.passwordLL:
                CODE = CHANGE_PASS;
                dialogPassword();
                break;
            case R.id.phoneNumberLL:
                CODE = CHANGE_PHONE;
                dialogPhoneNumber();
                break;
        }
    }

    private void dialogPhoneNumber() {
        new MaterialDialog.Builder(this)
                .title(R.string.account_change_phone)
                .autoDismiss(false)
                .negativeText(R.string.cancel_text)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .inputType(InputType.TYPE_CLASS_PHONE)
                .input(getString(R.string.hint_phone_number), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input shows a toast and leaves the dialog open for another try;
                        // any non-empty text is accepted without format checks.
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils.showShort(getString(R.string.alert_phone_number));
                        } else {
                            inputPhone = input.toString();
                            onOTP();
                        }
                    }
                }).show();

    }

    private void dialogPassword() {
        new MaterialDialog.Builder(this)
                .title(R.string.account_change_password)
                .autoDismiss(false)
                .negativeText(getString(R.string.cancel_text))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI)
                .input(getString(R.string.hint_password), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils.showShort(getString(R.string.alert_password));
                        } else {
                            // The password is held in memory until the OTP activity returns
                            // RESULT_OK.
                            inputPass = input.toString();
                            onOTP();
                        }
                    }
                }).show();
    }

    private void dialogEmail() {
        new MaterialDialog.Builder(this)
                .title(R.string.account_change_email)
                .autoDismiss(false)
                .negativeText(getString(R.string.cancel_text))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .input(getString(R.string.hint_email), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils.showShort(getString(R.string.alert_email));
                        } else if (UIUtils.isValidEmail(input.toString())) {
                            inputEmail = input.toString();
                            onOTP();
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * Requests a one-time password for the cached token; only a successful response opens
     * OnThePhoneChangeDataActivity with request code 1, so a failure leaves the pending change
     * unapplied.
     */
    private void onOTP() {
        HomeImplement api = new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void showData(Object output) {
                Intent intent = new Intent(getApplicationContext(), OnThePhoneChangeDataActivity.class);
                // The result comes back through onActivityResult, which performs the actual
                // change.
                startActivityForResult(intent, 1);
            }

            @Override
            public void refreshData(Object output) {

            }

            @Override
            public void showMessage(BaseResponse response) {

            }
        });
        api.onOTP(token);
    }


    /**
     * @param inp new value for the field selected by CODE
     */
    private void changeUserData(final String inp) {
        // Sends inp to the endpoint chosen by CODE and shows a toast on success; nothing is sent
        // if CODE is still 0.
        HomeImplement api = new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog("Loading...");
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void showData(Object output) {
                ToastUtils.showShort(getString(R.string.toast_success));
            }

            @Override
            public void refreshData(Object output) {

            }

            @Override
            public void showMessage(BaseResponse response) {

            }
        });

        if (CODE == CHANGE_EMAIL) {
            api.changeEmail(token, inp);

        }
        if (CODE == CHANGE_PHONE) {
            api.changePhoneNumber(token, inp);
        }
        if (CODE == CHANGE_PASS) {
            api.changePassword(token, inp);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // requestCode is not checked, so any RESULT_OK result applies the change for the current
        // CODE, while a canceled OTP screen discards it.
        if (resultCode == RESULT_OK) {
            if (CODE == CHANGE_EMAIL) {
                changeUserData(inputEmail);
            }
            if (CODE == CHANGE_PHONE) {
                changeUserData(inputPhone);
            }
            if (CODE == CHANGE_PASS) {
                changeUserData(inputPass);
            }
        }

        super.onActivityResult(requestCode, resultCode, result);
    }
}
