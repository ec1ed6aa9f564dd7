/*
 * Checks the account name, account number and amount fields, then asks the server to open a top-up
 * for the amount. On success it hands the details to the payment provider and passes the
 * provider's result, with the amount, to ConfirmationActivity. The server call reports back
 * through an anonymous CallBackView that drives the progress dialog and the toasts. The activity
 * closes only when the server accepts.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import payment.PaymentProvider;

/**
 * Tops up the wallet: the top-up is opened with the server, paid through the payment provider,
 * and the provider's answer is confirmed by ConfirmationActivity.
 */
public class PaymentTopUpActivity extends BaseActivity {

    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.topUpGPAYBT)
    Button topUpGPAYBT;
    @BindView(R.id.accountNameInput)
    TextInputLayout accountNameInput;
    @BindView(R.id.accountNumberInput)
    TextInputLayout accountNumberInput;
    @BindView(R.id.totalAmountInput)
    TextInputLayout totalAmountInput;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_top_up);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.toolbar_topup);
    }

    @OnClick(R.id.topUpBT)
    public void onViewClicked() {
        // All three fields are checked before the null test, so every empty field is marked at
        // once rather than only the first.
        final String accountName = required(accountNameInput);
        final String accountNumber = required(accountNumberInput);
        final String amount = required(totalAmountInput);
        if (accountName == null || accountNumber == null || amount == null) {
            return;
        }
        // The entered values are final so that the callback below can still read them when the
        // server answers.
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void showData(Object object) {
                AuthModel authModel = (AuthModel) object;
                if (authModel.isBerhasil()) {
                    // PaymentProvider.pay runs only after the server accepts, using the id the
                    // server returned. Its result travels as "PaymentDetails" next to the raw
                    // amount string.
                    startActivity(new Intent(PaymentTopUpActivity.this, ConfirmationActivity.class)
                            .putExtra("PaymentDetails", PaymentProvider.pay(accountName, accountNumber, amount, authModel.getId()))
                            .putExtra("PaymentAmount", amount));
                    finish();
                } else {
                    // A refusal keeps the screen open with the entered values, so the user can try
                    // again.
                    ToastUtils.showShort(authModel.getMessage());
                }
            }

            @Override
            public void refreshData(Object object) {

            }

            @Override
            public void showMessage(BaseResponse response) {
                ToastUtils.showShort(response.getMsg());
            }
        }).topUp(PreferenceUtils.getInstance(this).getActiveToken(""), amount);
    }

    /**
     * The field's text, or null with the field marked when it is empty.
     */
    private String required(TextInputLayout input) {
        // Trimming makes a blank or spaces-only field count as empty; for example, " 50 " is
        // returned as "50".
        String text = input.getEditText().getText().toString().trim();
        if (text.isEmpty()) {
            input.setError(getString(R.string.fieldRequired));
            return null;
        }
        // Clears an error left over from an earlier failed attempt.
        input.setErrorEnabled(false);
        return text;
    }
}
