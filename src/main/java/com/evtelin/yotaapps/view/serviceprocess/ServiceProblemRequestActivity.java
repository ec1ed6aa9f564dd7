/*
 * Collects a typed reason and submits a problem report on a service request, or a reply to one,
 * from the seller or buyer side. initView reads the token, the request model and the two role
 * flags, and the submit path relies on them. Send opens a confirmation dialog, and its OK button
 * calls changeStatus. The reason itself is only sent by reportAsProblem, which runs from
 * changeStatus's success callback, so the two network calls always run in that order. A successful
 * report shows a toast and closes the screen.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import okhttp3.RequestBody;

public class ServiceProblemRequestActivity extends BaseActivity {
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.reasonInput)
    EditText reasonInput;

    /**
     * Comes from the "model" intent extra; its id names the request in both calls, and its seller
     * or buyer id names the reporting party.
     */
    ServiceTakenModel model;
    boolean isSeller,isReplyReason;

    String token;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_put_reason);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.toolbar_report_problem);
        // Uses an empty string as the default when no active token is stored.
        token = PreferenceUtils.getInstance(this).getActiveToken("");
        // getExtras() is dereferenced directly, so starting this screen without extras throws
        // here; a missing flag reads as false, meaning a new report by the buyer.
        isReplyReason = getIntent().getExtras().getBoolean("isReplyReason");
        isSeller = getIntent().getExtras().getBoolean("isSeller");
        model = (ServiceTakenModel) getIntent().getExtras().getSerializable("model");
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Second step of the submission, run only after the status change succeeds; the six arguments
     * are token, request id, seller id, seller reason, buyer id and buyer reason, with the other
     * party's pair null.
     */
    void reportAsProblem()
    {
        HomeImplement implement = new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void refreshData(Object object) {

            }

            @Override
            public void showMessage(BaseResponse message) {
                // Shows the server message without finishing, so the user stays on the screen and
                // can send again.
                Log.e("Reason Reply",message.getMsg());
                ToastUtils.showShort(message.getMsg());
            }

            @Override
            public void showData(Object object) {
                // Closes the screen once the reason has been accepted.
                ToastUtils.showLong(getString(R.string.toast_success_report_problem));
                finish();

            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }
        });
        // The reason goes in the seller or buyer slot, depending on who reports
        if (!isReplyReason) {
            if (isSeller) {
                implement.onServiceProblemReason(token, model.getId(), model.getSeller_id(),
                        reasonInput.getText().toString(), null, null);
            } else {
                implement.onServiceProblemReason(token, model.getId(), null, null, model.getBuyer_id(),
                        reasonInput.getText().toString());
            }
        } else if (isSeller) {
            implement.onServiceProblemReasonReply(token, model.getId(), model.getSeller_id(),
                    reasonInput.getText().toString(), null, null);
        } else {
            implement.onServiceProblemReasonReply(token, model.getId(), null, null, model.getBuyer_id(),
                    reasonInput.getText().toString());
        }

    }

    /**
     * Wraps each value as a text/plain RequestBody part; request_type is fixed at "1", and the
     * five middle positional arguments are sent as null.
     */
    public void changeStatus(String req_status) {
        RequestBody active_token = RequestBody.create(
                okhttp3.MediaType.parse("text/plain"), token);
        RequestBody request_id = RequestBody.create(
                okhttp3.MediaType.parse("text/plain"), model.getId());
        RequestBody status = RequestBody.create(
                okhttp3.MediaType.parse("text/plain"), req_status);
        RequestBody request_type = RequestBody.create(
                okhttp3.MediaType.parse("text/plain"), "1");

        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void refreshData(Object object) {

            }

            @Override
            public void showMessage(BaseResponse message) {
                ToastUtils.showShort(message.getMsg());
            }

            @Override
            public void showData(Object object) {

                // Chains the reason submission, so the reason is sent only if the status change
                // returned data.
                reportAsProblem();

            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }
        }).onChangeStatus(
                active_token,
                request_id,
                status,
                null,
                null,
                null,
                null,
                null, request_type
        );
    }


    @OnClick(R.id.sendBT)
    public void onViewClicked(View view) {
        // Only an empty field is rejected; a reason of spaces alone passes this check.
        if (!TextUtils.isEmpty(reasonInput.getText().toString())) {
            new MaterialDialog.Builder(this)
                    .title(R.string.caption_alert)
                    .content(R.string.alert_are_you_sure)
                    .positiveText(R.string.caption_ok)
                    .negativeText(R.string.caption_no)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // Status "5" is sent when replying to a reason, and "4" for a new
                            // report.
                            if (isReplyReason)
                            changeStatus("5");
                            else
                                changeStatus("4");
                        }
                    })
                    .build().show();
        } else {
            ToastUtils.showShort(getString(R.string.toast_input_reason));
        }
    }

    @OnClick(R.id.cancelBT)
    public void onCancel(View view) {
        finish();
    }

    /**
     * Marks the layout with a required-field error and returns false when its text is empty;
     * otherwise it clears the error flag and returns true.
     */
    public boolean validation(TextInputLayout textInput) {
        boolean result = true;
        if (textInput.getEditText().getText().toString().equalsIgnoreCase("")) {
            textInput.setErrorEnabled(true);
            textInput.setError(getString(R.string.fieldRequired));
            result = false;
        } else {
            textInput.setErrorEnabled(false);

        }
        return result;
    }

}
