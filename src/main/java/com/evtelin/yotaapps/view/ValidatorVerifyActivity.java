/*
 * Shows the waiting-approval layout with the validator verification title, and switches the status
 * text to a rejection message when the starting intent's "status" extra is 2.
 */
package com.evtelin.yotaapps.view;

import android.os.Bundle;

import butterknife.BindView;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ValidatorVerifyActivity extends BaseActivity {

    @BindView(R.id.title)
    CustomTextView title;

    @BindView(R.id.statusApprove)
    CustomTextView statusApprove;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_waiting_approval);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.toolbar_validator_verify);
        // Extras are read without a null check, so the intent must carry them; any status other
        // than 2 keeps the layout's default text.
        if (getIntent().getExtras().getInt("status") == 2) {
            statusApprove.setText(R.string.validator_verify_rejected);
        }
    }

    @Override
    public void initPresenter() {

    }
}
