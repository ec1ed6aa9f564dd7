/*
 * Binds each ServiceTakenModel to a notification row: the message becomes the title, the sentence
 * becomes the content, and the date_time string is turned into display text by
 * TimeUtils.convertDateNames. BaseQuickAdapter calls convert once per shown item, using the layout
 * given to the constructor.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.utils.common.TimeUtils;

public class NotificationAdapter extends BaseQuickAdapter<ServiceTakenModel, BaseViewHolder> {

    Context context;

    public NotificationAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceTakenModel item) {
        helper.setText(R.id.notificationTitle, item.getMessage())
                .setText(R.id.timeTV, TimeUtils.convertDateNames(item.getDate_time()))
                .setText(R.id.contentTV, item.getSentence());


    }
}
