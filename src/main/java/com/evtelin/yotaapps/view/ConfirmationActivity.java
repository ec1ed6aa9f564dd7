/*
 * Shows the outcome of a top-up payment whose details arrive as a JSON string in the launching
 * intent. initView parses the PaymentDetails extra and passes its "response" object and the
 * PaymentAmount extra to showDetails. Only an "approved" state leads to a request through
 * HomeImplement.onTransaction, sent with the stored token, user ID, payment id and amount. The id,
 * state and amount appear on screen only when the reply's AuthModel reports isBerhasil. A JSON
 * parsing error in initView is shown as a toast.
 */
package com.evtelin.yotaapps.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmationActivity extends BaseActivity {

    @BindView(R.id.paymentAmount)
    TextView paymentAmount;
    @BindView(R.id.paymentStatus)
    TextView paymentStatus;
    @BindView(R.id.paymentId)
    TextView paymentId;
    @BindView(R.id.title)
    CustomTextView title;

    @Override
    public void initPresenter() {

    }

    /**
     * jsonDetails is the inner "response" object. paymentAmount is passed through as a string and
     * shown with a " USD" suffix, so "10.00" becomes "10.00 USD". Any state other than "approved"
     * leaves the three fields untouched.
     */
    private void showDetails(JSONObject jsonDetails, String paymentAmount) throws JSONException {
        String state = jsonDetails.getString("state");
        if (state.equals("approved")) {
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
                    try {
                        // The cast assumes showData receives an AuthModel. When isBerhasil is
                        // false, the screen stays unchanged.
                        AuthModel authModel = (AuthModel) object;
                        if (authModel.isBerhasil()) {
                            // ConfirmationActivity.this is needed because the paymentAmount
                            // parameter shadows the field of the same name, and paymentId is
                            // qualified the same way.
                            ConfirmationActivity.this.paymentId.setText(jsonDetails.getString("id"));
                            paymentStatus.setText(jsonDetails.getString("state"));
                            ConfirmationActivity.this.paymentAmount.setText(paymentAmount + " USD");
                            ToastUtils.showShort(authModel.getMessage());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void refreshData(Object object) {

                }

                @Override
                public void showMessage(BaseResponse baseResponse) {

                }
            }).onTransaction(PreferenceUtils.getInstance(ConfirmationActivity.this).getActiveToken(""), PreferenceUtils.getInstance(ConfirmationActivity.this).getUserID(""), jsonDetails.getString("id"), null, paymentAmount, "1", "1");
        }
    }

    @OnClick(R.id.finishBT)
    public void onFinish(View view) {
        finish();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_confirm_payment);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        title.setText(R.string.toolbar_topup);
        Intent intent = getIntent();
        try {
            JSONObject jsonDetails = new JSONObject(intent.getStringExtra("PaymentDetails"));

            // getJSONObject throws JSONException when "response" is missing, and that exception is
            // caught below and shown as a toast.
            showDetails(jsonDetails.getJSONObject("response"), intent.getStringExtra("PaymentAmount"));
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
