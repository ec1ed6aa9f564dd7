/*
 * Renders one wallet transaction row. A type code is mapped to a label, a status word and a
 * colour, then the label, user name, amount, relative time, status word and running balance are
 * written into the row.
 */
package com.evtelin.yotaapps.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.HistoryModel;
import com.evtelin.yotaapps.utils.common.TimeUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;

public class HistoryTransactionAdapter extends BaseQuickAdapter<HistoryModel, BaseViewHolder> {

    public HistoryTransactionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryModel item) {
        String transactionType = null,transactionTypeStatus=null;
        // Codes 1 to 5 are compared as strings; for any other code the label and status word stay
        // null and the label keeps whatever colour the recycled row had.
        if (item.getTransactionType().equals("1")) {
            transactionType = "Top Up";
            transactionTypeStatus = "Incoming";
            helper.setTextColor(R.id.transactionTypeTV, Color.GREEN);
        } else if (item.getTransactionType().equals("2")) {
            transactionType = "Withdrawal";
            transactionTypeStatus = "Withdraw";
            helper.setTextColor(R.id.transactionTypeTV, Color.RED);
        } else if (item.getTransactionType().equals("3")) {
            transactionType = "Buy Service";
            transactionTypeStatus = "ESCROW";
            helper.setTextColor(R.id.transactionTypeTV, Color.RED);
        } else if (item.getTransactionType().equals("4")) {
            transactionType = "Sell Service";
            transactionTypeStatus = "ESCROW";
            helper.setTextColor(R.id.transactionTypeTV, Color.GREEN);
        } else if (item.getTransactionType().equals("5")) {
            transactionType = "Validator Fee";
            transactionTypeStatus = "Fee";
            helper.setTextColor(R.id.transactionTypeTV, Color.GREEN);
        }


        // Amount and balance arrive as strings and are parsed to double before formatting with a
        // "$ " prefix, for example "12.5" is passed on as 12.5, so a non-numeric value throws
        // NumberFormatException.
        helper.setText(R.id.transactionTypeTV, transactionType)
                .setText(R.id.userNameTV, item.getUserName())
                .setText(R.id.totalPayTV, "$ " + UIUtils.dollarCurrency(Double.parseDouble(item.getAmount())))
                .setText(R.id.statusTransactionTV, TimeUtils.convertDateNames(item.getDateTime()))
                .setText(R.id.transactionTypeStatusTV, transactionTypeStatus)
                .setText(R.id.balanceTV, "$ " + UIUtils.dollarCurrency(Double.parseDouble(item.getBalance())));
    }
}
