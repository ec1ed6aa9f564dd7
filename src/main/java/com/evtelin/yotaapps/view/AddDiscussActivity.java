/*
 * Lets the member post a new discussion on a service or a reply to an existing discussion,
 * choosing the mode from the isReply extra. initView reads a Serializable "model" extra, as a
 * DiscussModel for replies or a ServicesModel for new posts, and adjusts the title and the service
 * name row. The send button validates the text and calls addDiscussion with the active token, user
 * id, parent id, service id and text. On success the activity returns RESULT_OK and finishes.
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
import com.evtelin.yotaapps.model.DiscussModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class AddDiscussActivity extends BaseActivity {
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.serviceNameTV)
    CustomTextView serviceNameTV;
    @BindView(R.id.serviceNameTitleTV)
    CustomTextView serviceNameTitleTV;
    @BindView(R.id.reviewTextInput)
    TextInputLayout reviewTextInput;
    boolean isReply;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_add_discuss);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // getExtras() is assumed non-null, and the "model" extra must match the mode, or the casts
        // below throw ClassCastException.
        isReply = getIntent().getExtras().getBoolean("isReply");
        if (isReply) {
            title.setText(R.string.toolbar_discuss_reply);
            discussModel = (DiscussModel) getIntent().getExtras().getSerializable("model");
            // Replies hide the service name row because the service comes from the discussion
            // itself.
            serviceNameTV.setVisibility(View.GONE);
            serviceNameTitleTV.setVisibility(View.GONE);
        } else {
            title.setText(R.string.toolbar_discuss_new);
            servicesModel = (ServicesModel) getIntent().getExtras().getSerializable("model");
            serviceNameTV.setText(servicesModel.getName());
        }
    }

    DiscussModel discussModel;
    ServicesModel servicesModel;

    @Override
    public void initPresenter() {

    }


    @OnClick(R.id.sendRL)
    public void onViewClicked() {
        // Nothing is sent while the text is empty; validation shows the error on the field
        // instead.
        if (validation(reviewTextInput)) {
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
                    // Lets the caller detect a successful post through RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void refreshData(Object output) {

                }

                @Override
                public void showMessage(BaseResponse response) {

                }
            });

            // A reply uses the parent discussion's id and service id, while a new thread sends "0"
            // as the parent id together with the service's id.
            if (isReply) {
                api.addDiscussion(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""), discussModel.getId(),
                        PreferenceUtils.getInstance(getApplicationContext()).getUserID(""),
                        discussModel.getServiceID(),
                        reviewTextInput.getEditText().getText().toString());
            } else {
                api.addDiscussion(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""), "0",
                        PreferenceUtils.getInstance(getApplicationContext()).getUserID(""),
                        servicesModel.getId(),
                        reviewTextInput.getEditText().getText().toString());
            }
        }
    }

    public boolean validation(TextInputLayout textInput) {
        boolean isValid = true;

        // Only an exactly empty string fails, so whitespace such as "  " passes; the error is
        // disabled again on valid input so that a previous message disappears.
        if (textInput.getEditText().getText().toString().equalsIgnoreCase("")) {
            textInput.setErrorEnabled(true);
            textInput.setError(getString(R.string.fieldRequired));
            isValid = false;
        } else {
            textInput.setErrorEnabled(false);
        }

        return isValid;
    }

}
