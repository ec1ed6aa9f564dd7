/*
 * Binds each PaymentModel to a row of the layout passed in. BaseQuickAdapter calls convert for
 * each item it shows.
 */
package com.evtelin.yotaapps.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.PaymentModel;
import com.evtelin.yotaapps.utils.common.TimeUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;

/**
 * Payment rows of the wallet's Activity screen: what was paid for, its owner, amount, status and date.
 */
public class PaymentTransactionAdapter extends BaseQuickAdapter<PaymentModel, BaseViewHolder> {

    public PaymentTransactionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentModel item) {
        // The amount comes as a string and is parsed to a double before UIUtils.dollarCurrency
        // formats it, so "12.5" is shown after "$ ". A null or non-numeric value throws from
        // Double.parseDouble. The date goes through TimeUtils.convertDateNames.
        helper.setText(R.id.serviceNameTV, item.getServiceName())
                .setText(R.id.ownerNameTV, item.getServiceOwner())
                .setText(R.id.totalPayTV, "$ " + UIUtils.dollarCurrency(Double.parseDouble(item.getTransaction())))
                .setText(R.id.statusTV, item.getStatus())
                .setText(R.id.timeTV, TimeUtils.convertDateNames(item.getDateTime()));
    }
}
