/*
 * Binds each DiscussModel into a row with the message, the author's name and a relative timestamp.
 * It registers the reply button as a child click, which BaseQuickAdapter passes to its child-click
 * listener.
 */
package com.evtelin.yotaapps.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.DiscussModel;
import com.evtelin.yotaapps.utils.common.TimeUtils;

public class DiscussionAdapter extends BaseQuickAdapter<DiscussModel, BaseViewHolder> {


    public DiscussionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussModel item) {
        helper.setText(R.id.messageTV, item.getMessage())
                .setText(R.id.userNameTV, item.getName())
                .setText(R.id.timeTV, TimeUtils.convertDateNames(item.getDateTime()));
        helper.addOnClickListener(R.id.replyTV);


    }
}
