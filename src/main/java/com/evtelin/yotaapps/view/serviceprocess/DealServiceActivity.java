/*
 * Shows an offered deal on a taken service, read from the "model" extra. It displays the offered
 * price, the description and up to three images, and each image opens in a zoom dialog when
 * tapped. The two buttons send a status change for that record through onChangeStatus, "2" for
 * getPriceBT and "7" for rejectBT, together with the model's payment method. The screen closes
 * when the request reports data. model is set in initContentView and method in initView, and both
 * must be in place before onDeal runs.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DealServiceActivity extends BaseActivity {

    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.rangePriceTV)
    CustomTextView rangePriceTV;
    @BindView(R.id.descriptionTV)
    CustomTextView descriptionTV;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.image3)
    ImageView imageView3;

    /**
     * Deal record from the intent. initView reads it straight away, starting with the price.
     */
    ServiceTakenModel model;

    /**
     * Payment method copied from model in initView and sent unchanged with either status.
     */
    String method;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_deal_service);
        model = (ServiceTakenModel) getIntent().getExtras()
                .getSerializable("model");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.toolbar_deal_service);
        // The price arrives as a string, so "1500" parses to 1500.0 before formatting. A null or
        // non-numeric price throws here.
        rangePriceTV.setText("$ " + UIUtils.dollarCurrency(Double.parseDouble(model.getPrice_offers())));
        descriptionTV.setText(model.getDealDescription());
        // Each image loads only when its URL is not null. Otherwise the view keeps what the layout
        // gives it.
        if (model.getImage1() != null) {
            Glide.with(getApplicationContext())
                    .load(model.getImage1())
                    .into(imageView1);
        }
        if (model.getImage2() != null) {
            Glide.with(getApplicationContext())
                    .load(model.getImage2())
                    .into(imageView2);
        }
        if (model.getImage3() != null) {
            Glide.with(getApplicationContext())
                    .load(model.getImage3())
                    .into(imageView3);
        }
        method = model.getPaymentMethod();
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({ R.id.getPriceBT, R.id.rejectBT })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getPriceBT:
                onDeal("2");
                break;
            case R.id.rejectBT://reject
                onDeal("7");
                break;
        }
    }

    private void onDeal(String status) {
        RequestBody token =
                RequestBody.create(MediaType.parse("text/plain"), PreferenceUtils.getInstance(this).getActiveToken(""));
        RequestBody taken_id = RequestBody.create(MediaType.parse("text/plain"), model.getId());
        RequestBody statusBody = RequestBody.create(MediaType.parse("text/plain"), status);
        // method comes from initView, so this part carries whatever payment method the model held
        // when the screen opened.
        RequestBody paymentMethod = RequestBody.create(MediaType.parse("text/plain"), method);
        HomeImplement homeImplement = new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog("Deal Service...");
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void showMessage(BaseResponse baseResponse) {
            }

            @Override
            public void showData(Object data) {
                // Only a reported result closes the screen. The other callbacks leave it open.
                finish();
            }

            @Override
            public void refreshData(Object data) {

            }
        });
        // The payment method goes in the last slot, and the five nulls pass nothing for the slots
        // in between.
        homeImplement.onChangeStatus(token, taken_id, statusBody, null, null, null, null, null, paymentMethod);
    }

    @OnClick({ R.id.image1, R.id.image2, R.id.image3 })
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.image1:
                // Tapping an image whose URL is null does nothing.
                if (model.getImage1() != null) {
                    showFullImage(model.getImage1());
                }
                break;
            case R.id.image2:
                if (model.getImage2() != null) {
                    showFullImage(model.getImage2());
                }
                break;
            case R.id.image3:
                if (model.getImage3() != null) {
                    showFullImage(model.getImage3());
                }
                break;
        }
    }

    private void showFullImage(String url) {
        // The custom zoom layout is inflated into the dialog first, so pinchImage can be found in
        // it before the image loads and the dialog shows.
        MaterialDialog materialDialog = new MaterialDialog.Builder(this).customView(R.layout.dialog_image_zoom, false)
                .build();
        ImageView imageView = (ImageView) materialDialog.findViewById(R.id.pinchImage);
        Glide.with(getApplicationContext())
                .load(url)
                .into(imageView);
        materialDialog.show();
    }
}
