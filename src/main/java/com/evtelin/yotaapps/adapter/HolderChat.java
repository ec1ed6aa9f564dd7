/*
 * Row holder for a chat list. Each row has four bubble cards: plain and special, each in a from
 * and a to variant. setContent shows exactly one of them and fills its message and time.
 * ButterKnife fills each list field in its annotation order, so index 0 is always the from-named
 * view and index 1 the to-named view, and the constructor must have bound them before setContent
 * runs.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.TimeUtils;

import java.util.List;

public class HolderChat extends RecyclerView.ViewHolder {

    /**
     * Two-element lists whose annotation id order fixes the index setContent uses, so swapping ids
     * swaps which side a message appears on.
     */
    @BindViews({R.id.cardFrom, R.id.cardTo})
    List<CardView> cardChat;

    @BindViews({R.id.fromMessage, R.id.toMessage})
    List<TextView> message;

    @BindViews({R.id.fromTime, R.id.toTime})
    List<TextView> time;

    @BindViews({R.id.cardFromSpecial, R.id.cardToSpecial})
    List<CardView> cardChatSpecial;

    @BindViews({R.id.fromMessageSpecial, R.id.toMessageSpecial})
    List<TextView> messageSpecial;

    @BindViews({R.id.fromTimeSpecial, R.id.toTimeSpecial})
    List<TextView> timeSpecial;

    public HolderChat(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Picks the bubble with two tests. A sender id equal to the stored user id (empty string when
     * none is stored) selects index 1, and any other sender selects index 0. A non-null
     * getChatSpecial selects the special cards. For example, an own message with a special marker
     * shows cardToSpecial and hides the other three. Every branch sets all four visibilities
     * because a recycled holder keeps the previous row's state. getFrom_id must be non-null, since
     * equals is called on it.
     */
    public void setContent(Context mContext, ServiceTakenModel model) {
        if (model.getFrom_id().equals(PreferenceUtils.getInstance(mContext).getUserID(""))) {
            if (model.getChatSpecial() != null){
                cardChatSpecial.get(1).setVisibility(View.VISIBLE);
                cardChatSpecial.get(0).setVisibility(View.GONE);
                cardChat.get(1).setVisibility(View.GONE);
                cardChat.get(0).setVisibility(View.GONE);
                messageSpecial.get(1).setText(model.getMessage());
                //date
                timeSpecial.get(1).setText(TimeUtils.convertDateNames(model.getDate_time()));
            }else {
                cardChatSpecial.get(1).setVisibility(View.GONE);
                cardChatSpecial.get(0).setVisibility(View.GONE);
                cardChat.get(1).setVisibility(View.VISIBLE);
                cardChat.get(0).setVisibility(View.GONE);
                message.get(1).setText(model.getMessage());
                //date
                time.get(1).setText(TimeUtils.convertDateNames(model.getDate_time()));
            }

        } else {
            if (model.getChatSpecial() != null){
                cardChatSpecial.get(1).setVisibility(View.GONE);
                cardChatSpecial.get(0).setVisibility(View.VISIBLE);
                cardChat.get(1).setVisibility(View.GONE);
                cardChat.get(0).setVisibility(View.GONE);
                messageSpecial.get(0).setText(model.getMessage());
                //date
                timeSpecial.get(0).setText(TimeUtils.convertDateNames(model.getDate_time()));
            }else {
                cardChatSpecial.get(1).setVisibility(View.GONE);
                cardChatSpecial.get(0).setVisibility(View.GONE);
                cardChat.get(1).setVisibility(View.GONE);
                cardChat.get(0).setVisibility(View.VISIBLE);
                message.get(0).setText(model.getMessage());
                //date
                time.get(0).setText(TimeUtils.convertDateNames(model.getDate_time()));
            }

        }
    }

}
