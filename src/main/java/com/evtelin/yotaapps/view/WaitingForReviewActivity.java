/*
 * Shows the wait-review layout and sets its toolbar title. There is no presenter, data loading or
 * click handling, so the screen shows only static layout content.
 */
package com.evtelin.yotaapps.view;

import android.os.Bundle;

import butterknife.BindView;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class WaitingForReviewActivity extends BaseActivity {

    @BindView(R.id.title)
    CustomTextView title;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_wait_review);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.toolbar_waiting_review);
    }

    @Override
    public void initPresenter() {

    }
}
