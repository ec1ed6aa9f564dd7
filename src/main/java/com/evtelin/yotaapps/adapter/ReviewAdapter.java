/*
 * Binds each ReviewModel to a review row with its message, buyer name and a date turned into
 * display text by TimeUtils.convertDateNames. BaseQuickAdapter calls convert once per shown item,
 * using the layout given to the constructor.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.ReviewModel;
import com.evtelin.yotaapps.utils.common.TimeUtils;

import java.util.List;

public class ReviewAdapter extends BaseQuickAdapter<ReviewModel, BaseViewHolder> {

    List<ReviewModel> reviewModelList;

    private Context mContext;

    public ReviewAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReviewModel item) {

        // Null fields are cleared, so a recycled view keeps no text from its previous item.
        if (item.getMessage() != null)
        helper.setText(R.id.messageTV, item.getMessage());
        else helper.setText(R.id.messageTV, "");


        if (item.getBuyerName() != null)
            helper.setText(R.id.userNameTV, item.getBuyerName());
        else helper.setText(R.id.userNameTV, "");



        // convertDateNames is called only with a non-null date; without one the time text is
        // cleared like the other fields.
        if (item.getDateTime() != null)
            helper.setText(R.id.timeTV, TimeUtils.convertDateNames(item.getDateTime()));
        else helper.setText(R.id.timeTV, "");




    }
}
