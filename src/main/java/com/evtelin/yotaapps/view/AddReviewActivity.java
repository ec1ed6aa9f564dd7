/*
 * Lets a user write a text review and give a star rating for a service they have taken.
 * initContentView sets the layout and reads the ServiceTakenModel from the "model" extra, and
 * initView sets the title and tracks the rating bar into rating. A click on the review button
 * first checks that the review text is not empty. If the rating is non-zero, it sends the review
 * through sendReview. When that succeeds, setRate sends the rating for the seller and changeStatus
 * sets the service record's status to "3", and its own success closes the screen.
 */
package com.evtelin.yotaapps.view;

import android.os.Bundle;
import android.util.Log;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.BindView;
import butterknife.OnClick;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddReviewActivity extends BaseActivity {
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.reviewTextInput)
    TextInputLayout reviewTextInput;
    @BindView(R.id.ratingBar)
    AppCompatRatingBar ratingBar;
    /**
     * Set from the "model" serializable extra; if the activity is started with no extras,
     * getExtras() returns null and initContentView throws.
     */
    ServiceTakenModel serviceTakenModel;
    /**
     * Stays 0 until the user touches the bar, and onViewClicked treats 0 as "no rating given".
     */
    float rating=0;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_add_review);
        serviceTakenModel= (ServiceTakenModel) getIntent().getExtras().getSerializable("model");
    }

    @Override
    public void initPresenter() {

    }
    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.toolbar_addreview);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
               // Reads the value back from the bar, which equals the listener's v, and stores it
               // for onViewClicked and setRate.
               rating= ratingBar.getRating();
                Log.d("onRatingChanged: ",ratingBar.getRating()+" "+rating+" "+ratingBar.getNumStars());

            }
        });
    }

    @OnClick(R.id.reviewBT)
    public void onViewClicked() {
        // If the review text is empty, an error shows on the field and nothing is sent.
        if (validation(reviewTextInput)){
            // An untouched bar leaves rating at exactly 0, so the exact float comparison detects
            // it.
            if (rating==0.f){
                ToastUtils.showShort(getString(R.string.toast_give_rating));
            }else{
                // The sendReview call takes the token, the user id, the service id, the review
                // text and the rating as a string. A failure closes the loading dialog and shows
                // the server's message.
                new HomeImplement(new CallBackView() {
                    @Override
                    public void showProgress() {
                        showProgressDialog( "Loading...");
                    }

                    @Override
                    public void hideProgress() {
                        hideProgressDialog();
                    }

                    @Override
                    public void showData(Object obj) {
                        // After the review is stored, the rating is sent and the record is marked
                        // with status "3"; the screen is closed only when that call succeeds.
                        setRate();
                        changeStatus("3");
                    }

                    @Override
                    public void refreshData(Object obj) {

                    }

                    @Override
                    public void showMessage(BaseResponse baseResponse) {
                        ToastUtils.showShort(baseResponse.getMsg());
                    }
                }).sendReview(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""),PreferenceUtils.getInstance(getApplicationContext()).getUserID(""),serviceTakenModel.getService_id(),reviewTextInput.getEditText().getText().toString(),Float.toString(rating));
            }
        }
    }

    /**
     * Sends the rating for the model's seller as a decimal string, such as 4.5 becoming "4.5"; the
     * result is ignored.
     */
    public void setRate() {

        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showData(Object obj) {

            }

            @Override
            public void refreshData(Object obj) {

            }

            @Override
            public void showMessage(BaseResponse baseResponse) {

            }
        }).setRates(PreferenceUtils.getInstance(getApplicationContext()).getActiveToken(""),serviceTakenModel.getSeller_id(),Double.toString(rating));
    }

    public void changeStatus(String status) {
        // Every field is sent as a text/plain request body: the token, the record id and the
        // status. The six trailing arguments of onChangeStatus are passed as null.
        RequestBody _token = RequestBody.create(MediaType.parse("text/plain"),
                PreferenceUtils.getInstance(this).getActiveToken(""));
        RequestBody _id = RequestBody.create(MediaType.parse("text/plain"),serviceTakenModel.getId());
        RequestBody _status= RequestBody.create(MediaType.parse("text/plain"), status);
        new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
                // Closes the dialog that setRate opened after the review was stored.
                hideProgressDialog();
            }

            @Override
            public void showData(Object obj) {
                finish();
            }

            @Override
            public void refreshData(Object obj) {

            }

            @Override
            public void showMessage(BaseResponse baseResponse) {

            }
        }).onChangeStatus(_token,_id,_status,null,null,null,null,null,null);
    }

    public boolean validation(TextInputLayout inputLayout) {
        // Only an exactly empty string fails; text made only of spaces passes.
        if (inputLayout.getEditText().getText().toString().equalsIgnoreCase("")) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(getString(R.string.fieldRequired));
            return false;
        } else {
            inputLayout.setErrorEnabled(false);
        }
        return true;
    }

}
