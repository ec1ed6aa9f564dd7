/*
 * Validates the e-mail field, then sends it through LoginRegisterImplement with a callback that
 * shows a progress dialog during the request and toasts the server's reply. The screen closes only
 * when the reply reports success; after a failure the user stays on the form to try again.
 */
package com.evtelin.yotaapps.view;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.LoginRegisterImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

/**
 * Asks the server to send a password reset to the given e-mail and shows its answer.
 */
public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.emailTextInput)
    TextInputLayout emailTextInput;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_forgot_password);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.toolbar_forgot_password);
    }

    @OnClick(R.id.sendBT)
    public void onForgotPassword() {
        // The text is not trimmed, so a single space passes the required check and then fails as
        // an invalid e-mail.
        String email = emailTextInput.getEditText().getText().toString();
        if (email.equals("")) {
            emailTextInput.setError(getString(R.string.fieldRequired));
            return;
        } else if (!UIUtils.isValidEmail(email)) {
            emailTextInput.setError(getString(R.string.emailNotValid));
            return;
        }
        // Clears any error left from an earlier attempt before sending.
        emailTextInput.setErrorEnabled(false);
        new LoginRegisterImplement(new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void showData(Object model) {
                // A successful call is expected to deliver an AuthModel, and its message is shown
                // whether or not the reset succeeded.
                AuthModel authModel = (AuthModel) model;
                ToastUtils.showLong(authModel.getMessage());
                if (authModel.isBerhasil()) {
                    finish();
                }
            }

            @Override
            public void showMessage(BaseResponse response) {
                // Error responses only toast their message, and the form stays open.
                ToastUtils.showLong(response.getMsg());
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void refreshData(Object model) {

            }
        }).onForgotPassword(email);
    }
}
