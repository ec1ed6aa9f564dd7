/*
 * Shows the result of a finished service to the buyer, read from the ServiceTakenModel in the
 * "model" extra. It fills in the seller name, amount, service name, description and finish date.
 * onCreate binds the views to this activity after the base class's onCreate, and initView writes
 * into those bound fields.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.utils.common.TimeUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class DoneServiceBuyerActivity extends BaseActivity {

    @BindView(R.id.title)
    CustomTextView title;

    @BindView(R.id.sellerNameTV)
    CustomTextView sellerNameTV;

    @BindView(R.id.amountTV)
    CustomTextView amountTV;

    @BindView(R.id.serviceNameTV)
    CustomTextView serviceNameTV;

    @BindView(R.id.descriptionTV)
    CustomTextView descriptionTV;

    @BindView(R.id.dateFinishTV)
    CustomTextView dateFinishTV;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_done_service_buyer);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText(R.string.toolbar_result_service);
        //get data
        ServiceTakenModel model = (ServiceTakenModel) getIntent().getExtras().getSerializable("model");
        //init view
        sellerNameTV.setText(model.getSeller_name());
        // The price string is parsed to a double before formatting, so "250" becomes 250.0. A null
        // or non-numeric value throws here.
        amountTV.setText("$ "+ UIUtils.dollarCurrency(Double.parseDouble(model.getPrice_offers())));
        serviceNameTV.setText(model.getServiceName());
        descriptionTV.setText(model.getDescription());
        // The raw date_time string is reformatted by TimeUtils.convertDateNames instead of being
        // shown as it is.
        dateFinishTV.setText(TimeUtils.convertDateNames(model.getDate_time()));
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
