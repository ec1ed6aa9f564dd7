/*
 * Login screen. The login button checks connectivity, validates the email and password fields, and
 * sends them through LoginRegisterImplement. The request's callback shows a progress dialog and
 * toasts the message passed to showMessage. Only for an activated account does it save the token
 * and profile to PreferenceUtils, open MainActivity and close this screen. The other buttons open
 * the register, SMS login and forgot password screens.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.LoginRegisterImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.NetworkUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.emailTextInput)
    TextInputLayout emailTextInput;
    @BindView(R.id.passwordTextInput)
    TextInputLayout passwordTextInput;
    @BindView(R.id.registerBT)
    CustomTextView registerBT;
    PreferenceUtils preferenceUtils;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_login);
        // Views are bound here, right after the layout is set, so the font setup below and later
        // clicks can use them.
        ButterKnife.bind(this);
        preferenceUtils = PreferenceUtils.getInstance(this);
        // The font is applied only to the email field.
        Typeface myFont = Typeface.createFromAsset(this.getAssets(), "fonts/roboto-regular.ttf");
        emailTextInput.getEditText().setTypeface(myFont);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.loginBT, R.id.registerBT, R.id.smsLoginBT, R.id.forgotBT})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginBT:
                if (NetworkUtils.isConnected(this)) {
                    onLogin();
                } else {
                    // With no connection nothing is validated or sent; only a short toast appears.
                    ToastUtils.showShort(getString(R.string.noInternet));
                }

                break;
            case R.id.registerBT:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.smsLoginBT:
                startActivity(new Intent(this, LoginByPhoneActivity.class).putExtra("code",1));
                break;
            case R.id.forgotBT:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;

        }
    }

    private void onLogin() {
        if (validation(emailTextInput, passwordTextInput)) {
            new LoginRegisterImplement(new CallBackView() {
                @Override
                public void showProgress() {
                    showProgressDialog("Login...");
                }

                @Override
                public void showMessage(BaseResponse message) {
                    ToastUtils.showLong(message.getMsg());

                }

                @Override
                public void hideProgress() {
                    hideProgressDialog();
                }

                @Override
                public void refreshData(Object o) {

                }

                @Override
                public void showData(Object o) {
                    AuthModel model = (AuthModel) o;
                    // An account that is not activated gets nothing stored, and the user stays on
                    // this screen.
                    if (model.isActivated()) {
                        preferenceUtils.setActiveToken(model.getToken());
                        preferenceUtils.setReferalcode(model.getReferral_code());
                        preferenceUtils.setUserID(model.getId());
                        preferenceUtils.setName(model.getName());
                        preferenceUtils.setPhone(model.getPhone());
                        preferenceUtils.setValidator(model.isValidator());
                        preferenceUtils.setLogin("1");

                        // The balance is stored only when non-empty, so an empty value keeps
                        // whatever balance was saved before.
                        if (!model.getUsd_balance().isEmpty()) {
                            preferenceUtils.setBalance(model.getUsd_balance());
                        }
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        // finish removes the login screen, so Back from MainActivity does not
                        // return here.
                        finish();
                    }
                }
            }).onLogin(this, emailTextInput.getEditText().getText().toString(), passwordTextInput.getEditText().getText().toString(), "");
        }

    }

    /**
     * Both fields are always checked, so each shows its own error at once; the method returns true
     * only when both pass. For example, a valid email with a 5-character password sets the
     * password length error and returns false.
     */
    public boolean validation(TextInputLayout emailInput, TextInputLayout passwordInput) {
        EditText email = emailInput.getEditText();
        EditText password = passwordInput.getEditText();

        boolean isEmailValidated = false;
        boolean isPasswordValidated = false;

        // An empty field gets the required error first, and only non-empty input reaches the email
        // format check.
        if (email.getText().toString().equalsIgnoreCase("")) {
            emailInput.setErrorEnabled(true);
            emailInput.setError(getString(R.string.fieldRequired));
        } else if (!UIUtils.isValidEmail(email.getText().toString())) {
            emailInput.setErrorEnabled(true);
            emailInput.setError(getString(R.string.emailNotValid));
        } else {
            emailInput.setErrorEnabled(false);
            isEmailValidated = true;
        }

        if (password.getText().toString().equalsIgnoreCase("")) {
            passwordInput.setErrorEnabled(true);
            passwordInput.setError(getString(R.string.fieldRequired));
        } else if (!(password.getText().toString().length() >= 7)) {
            passwordInput.setErrorEnabled(true);
            passwordInput.setError(getString(R.string.pass6Char));
        } else {
            passwordInput.setErrorEnabled(false);
            isPasswordValidated = true;
        }

        if (isEmailValidated && isPasswordValidated) {
            return true;
        } else {
            return false;
        }
    }
}
