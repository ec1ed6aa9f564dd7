/*
 * Lets a signed-in user describe a problem with one item and send it. initView reads the item from
 * the "model" extra, and the send button checks that the text is not empty before calling
 * HomeImplement.onReportProblem with the stored token and user id. A successful response shows a
 * toast and closes the screen; cancel closes it without sending.
 */
package com.evtelin.yotaapps.view;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ResultModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ReportProblemActivity extends BaseActivity {

    @BindView(R.id.reportTextInput)
    TextInputLayout reportTextInput;
    @BindView(R.id.title)
    CustomTextView title;
    /**
     * Set from the launching intent's extras; send reads its id, so this screen must be started
     * with a "model" extra.
     */
    ResultModel serviceProblemModel;


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_report);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Assumes extras exist and that "model" holds a ResultModel.
        serviceProblemModel = (ResultModel) extras.getSerializable("model");
        title.setText(R.string.toolbar_report_problem);
    }

    @OnClick({R.id.cancelBT, R.id.sendBT})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelBT:
                finish();
                break;
            case R.id.sendBT:
                if (validation(reportTextInput)) {
                    HomeImplement homeImplement = new HomeImplement(new CallBackView() {
                        @Override
                        public void showMessage(BaseResponse data) {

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
                            ToastUtils.showShort(getString(R.string.toast_report_success));
                            finish();
                        }

                        @Override
                        public void refreshData(Object data) {

                        }
                    });
                    // Token and user id are read from PreferenceUtils on each send, each with an
                    // empty default.
                    homeImplement.onReportProblem(
                            PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""),
                            serviceProblemModel.getId(),
                            PreferenceUtils.getInstance(getApplicationContext()).getUserID(""),
                            reportTextInput.getEditText().getText().toString()
                    );
                }
                break;
        }
    }

    public boolean validation(TextInputLayout reportTextInput) {
        boolean valid = true;
        // Only exactly empty text fails; a message made of spaces is accepted.
        if (reportTextInput.getEditText().getText().toString().equalsIgnoreCase("")) {
            reportTextInput.setErrorEnabled(true);
            reportTextInput.setError(getString(R.string.fieldRequired));
            valid = false;
        } else {
            reportTextInput.setErrorEnabled(false);
        }
        return valid;
    }
}
