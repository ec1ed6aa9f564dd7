/*
 * Shows a finished service from the seller's side. It reads a ServiceTakenModel passed in the
 * launching intent and fills bound text views with its name, review, description, formatted price
 * and finish date, plus up to three portfolio images. The fields are filled by ButterKnife.bind in
 * onCreate, and initView reads them, so they must be bound before initView touches them.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.utils.common.TimeUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class DoneServiceSellerActivity extends BaseActivity {
    @BindView(R.id.amountTV)
    CustomTextView amountTV;
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.serviceNameTV)
    CustomTextView serviceNameTV;
    @BindView(R.id.dateFinishTV)
    CustomTextView dateFinishTV;
    @BindView(R.id.descriptionTV)
    CustomTextView descriptionTV;
    @BindView(R.id.buyerNameTV)
    CustomTextView buyerNameTV;
    @BindView(R.id.noPortfolio)
    CustomTextView noPortfolio;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.reviewTV)
    CustomTextView reviewTV;

    public DoneServiceSellerActivity() {

    }

    /**
     * Only sets the layout; the annotated view fields stay null until ButterKnife.bind runs.
     */
    @Override
    public void initContentView() {setContentView(R.layout.activity_done_service_seller);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.toolbar_service_done);

        Bundle b = getIntent().getExtras();
        // Requires an extras bundle holding a ServiceTakenModel under the key "model". A missing
        // bundle throws a NullPointerException here, and a different stored type throws a
        // ClassCastException.
        ServiceTakenModel model = (ServiceTakenModel) b.getSerializable("model");

        buyerNameTV.setText(model.getBuyer_name());

        // The price arrives as a string and is parsed to a double before formatting, so "12.5" is
        // formatted while null or non-numeric text throws.
        amountTV.setText("$ " + UIUtils.dollarCurrency(Double.parseDouble(model.getPrice_offers())));

        serviceNameTV.setText(model.getServiceName());
        reviewTV.setText(model.getReviewBuyer());
        descriptionTV.setText(model.getDescription());

        dateFinishTV.setText(TimeUtils.convertDateNames(model.getDate_time()));

        // The placeholder is shown only when all three images are null. If any image exists, only
        // the non-null ones are loaded, and the rest, like noPortfolio, keep the visibility the
        // layout gives them.
        boolean empty = model.getImage1() == null && model.getImage2() == null && model.getImage3() == null;
        if (empty) {
            noPortfolio.setVisibility( View.VISIBLE);
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
        } else {
            if (model.getImage1() != null)
                Glide.with(this).load(model.getImage1()).into(image1);
            if (model.getImage2() != null)
                Glide.with(this).load(model.getImage2()).into(image2);
            if (model.getImage3() != null)
                Glide.with(this).load(model.getImage3()).into(image3);
        }
    }
}
