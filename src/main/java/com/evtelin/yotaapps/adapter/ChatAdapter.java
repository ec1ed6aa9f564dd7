/*
 * Builds each row of a conversation list from a ServiceTakenModel: the last message, the other
 * party's name and round avatar, a relative timestamp, and a status label with an optional delete
 * control. The isBuyer flag chosen at construction decides which side is the other party. It also
 * changes the label and the delete visibility for status codes 7, 1 and 6; every other code looks
 * the same on both sides.
 */
package com.evtelin.yotaapps.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.utils.common.TimeUtils;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ChatAdapter extends BaseQuickAdapter<ServiceTakenModel, BaseViewHolder> {
    /**
     * True when the viewer is the buyer, so rows show the seller's name and picture.
     */
    boolean isBuyer;
    /**
     * Overwritten on every bind, so it holds the value for the most recently bound row.
     */
    boolean isBuyerFromServer;
    public ChatAdapter(int layoutResId, boolean isBuyer) {
        super(layoutResId);
        this.isBuyer = isBuyer;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceTakenModel item) {
        helper.setText(R.id.messageTV, item.getRecent_chat());
        // The row layout has a rating bar that chat rows hide on every bind.
        helper.getView(R.id.ratingBar).setVisibility(View.GONE);
        if (isBuyer) {
            helper.setText(R.id.userNameTV, item.getSeller_name());
            // The avatar request is made only when the other party's name is non-empty; it is
            // scaled to 100 x 100 and cropped to a circle, with the grey banner drawable shown
            // while loading and on error.
            if (item.getSeller_name() != null && !item.getSeller_name().equals("")) {
                Picasso.get()
                        .load(item.getSellerImage())
                        .placeholder(R.drawable.banner_holder_gray)
                        .error(R.drawable.banner_holder_gray)
                        .resize(100, 100).transform(new CropCircleTransformation()).into((ImageView) helper.getView(R.id.userImage));
            }
        } else {
            helper.setText(R.id.userNameTV, item.getBuyer_name());
            if (item.getBuyer_name() != null && !item.getBuyer_name().equals("")) {
                Picasso.get()
                        .load(item.getBuyerImage())
                        .placeholder(R.drawable.banner_holder_gray)
                        .error(R.drawable.banner_holder_gray)
                        .resize(100, 100).transform(new CropCircleTransformation()).into((ImageView) helper.getView(R.id.userImage));
            }
        }


        helper.setText(R.id.timeTV, TimeUtils.convertDateNames(item.getDate_time()));

        // Records whether the last update came from the buyer by comparing the buyer id with the
        // updatedBy value.
        if (item.getBuyer_id().equals(item.getUpdatedBy())) {
            isBuyerFromServer = true;
        } else {
            isBuyerFromServer = false;
        }
        helper.getView(R.id.statusServiceTV).setVisibility(View.VISIBLE);
        TextView text = helper.getView(R.id.statusServiceTV);
        // Status codes compared as strings; a recycled row starts with no label and no delete
        // control, so unknown codes show neither.
        text.setText("");
        helper.getView(R.id.deleteServiceTV).setVisibility(View.GONE);
        if (item.getStatus().equals("7")) {
            // Seller side shows no label for "7".
            if (isBuyer) {
                text.setText("Hire Service");
                text.setTextColor(Color.RED);
                // Only the buyer may delete a deal not yet accepted.
                helper.getView(R.id.deleteServiceTV).setVisibility(View.VISIBLE);
            }
        } else if (item.getStatus().equals("1")) {
            // Status 1 differs by side: the buyer sees a pending request it may still delete, the
            // seller sees a new request.
            if (isBuyer) {
                text.setText("Waiting confirmation");
                text.setTextColor(Color.BLACK);
                helper.getView(R.id.deleteServiceTV).setVisibility(View.VISIBLE);
            } else {
                text.setText("New Request");
                text.setTextColor(Color.BLACK);
            }
        } else if (item.getStatus().equals("2")) {
            text.setText("On going");
            text.setTextColor(Color.GREEN);
        } else if (item.getStatus().equals("3")) {
            text.setText("Done");
            text.setTextColor(Color.BLUE);
        } else if (item.getStatus().equals("4")) {
            text.setText("Problem Requested");
            text.setTextColor(Color.RED);
        } else if (item.getStatus().equals("5")) {
            text.setText("Problem On Going");
            text.setTextColor(Color.RED);
        } else if (item.getStatus().equals("8")) {
            text.setText("Problem Done");
            text.setTextColor(Color.BLUE);
        } else if (item.getStatus().equals("6")) {
            // Status 6 is green on both sides but reads as a request to finish for the buyer and
            // as a wait for review for the seller.
            if (isBuyer) {
                text.setText("Finish Service Request");
                text.setTextColor(Color.GREEN);
            } else {
                text.setText("Waiting reviewed");
                text.setTextColor(Color.GREEN);
            }
        }
    }

}
