/*
 * Lists ResultModel entries, each showing "User" plus the member id, the reason and the side voted
 * for, with a report link that opens ReportProblemActivity for that entry.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.ResultModel;
import com.evtelin.yotaapps.view.ReportProblemActivity;

public class ResultServiceProblemAdapter extends BaseQuickAdapter<ResultModel, BaseViewHolder> {

    Context context;

    public ResultServiceProblemAdapter(int layoutResId, Context ctx) {
        super(layoutResId);
        // Kept for starting the report activity from the click handler.
        this.context = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ResultModel item) {

        helper.setText(R.id.validatorName, "User " + item.getMember_id())
                .setText(R.id.descriptionTV, item.getReason());

        // winner "1" shows "Vote Seller" and any other value shows "Vote Buyer"; a null winner
        // throws on equals.
        if (item.getWinner().equals("1")) {
            helper.setText(R.id.userVoteTV, "Vote Seller");
        } else {
            helper.setText(R.id.userVoteTV, "Vote Buyer");
        }


        helper.getView(R.id.reportTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item goes along under the "model" extra.
                context.startActivity(new Intent(context, ReportProblemActivity.class)
                        .putExtra("model", item));
            }
        });

    }
}
