/*
 * Fills rows for service problems in one of two modes fixed at construction. In history mode each
 * row shows title, description and status, with the status view made visible. Otherwise, rows the
 * member has already voted on are hidden and collapsed, and the rest show title and description.
 */
package com.evtelin.yotaapps.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.ServiceProblemModel;

public class ServiceProblemAdapter extends BaseQuickAdapter<ServiceProblemModel, BaseViewHolder> {

    /**
     * Set once in the constructor; convert uses it to choose between the history display and the
     * voting list.
     */
    private boolean isHistory;

    public ServiceProblemAdapter(int layoutResId, boolean isHistory) {
        super(layoutResId);
        this.isHistory = isHistory;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceProblemModel item) {

        if (isHistory) {
            helper.setText(R.id.titleTV, item.getProblemTitle());
            helper.setText(R.id.descriptionTV, item.getServiceDescription());
            helper.setText(R.id.statusTV, item.getProblemStatus());

            helper.getView(R.id.statusTV).setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so both branches set visibility and layout params again.
            // Otherwise a collapsed row reused for an unvoted item would stay hidden at zero size.
            if (!item.isMemberVoted()) {
                helper.getView(R.id.container).setVisibility(View.VISIBLE);
                helper.getView(R.id.container).setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                helper.setText(R.id.titleTV, item.getProblemTitle());
                helper.setText(R.id.descriptionTV, item.getServiceDescription());

            } else {
                helper.getView(R.id.container).setVisibility(View.GONE);

                // A zero-size layout removes the leftover space of the hidden row; visible rows
                // get the layout's own size back.
                helper.getView(R.id.container).setLayoutParams(new RecyclerView.LayoutParams(0, 0));

            }
        }
    }
}
