/*
 * Shows discussion messages in a RecyclerView, or a single placeholder row when the list is empty.
 * For an empty list getItemCount reports one item and getItemViewType marks every position as the
 * empty type. onCreateViewHolder then picks the layout and holder from that type, and only the
 * message text is filled into real rows.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.model.DiscussModel;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.List;

public class DiscussionAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference from the constructor; its emptiness decides both the item count and the
     * view type.
     */
    List<DiscussModel> reviewModelList;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final static int TYPE_EMPTY = 0;
    private final static int TYPE_DEFAULT = 1;

    private Context mContext;

    public DiscussionAdapter2(Context mContext, List<DiscussModel> list) {
        this.mContext = mContext;
        this.reviewModelList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DEFAULT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_service, parent, false);
            return new ReviewListHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_empty, parent, false);
            return new EmptyHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, since the list shows either only the placeholder or
        // only messages.
        if (reviewModelList == null || reviewModelList.isEmpty()) {
            return TYPE_EMPTY;
        } else {
            return TYPE_DEFAULT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type check keeps the placeholder holder from indexing into the empty list.
        if (holder instanceof ReviewListHolder) {
            ReviewListHolder reviewHolder = (ReviewListHolder) holder;
            reviewHolder.messageTV.setText(reviewModelList.get(position).getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the placeholder; for example 0 messages give 1 and 3
        // messages give 3.
        if (reviewModelList.isEmpty())
            return 1;
        else
            return reviewModelList.size();
    }


    public static class ReviewListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userImage)
        ImageView userImage;
        @BindView(R.id.userNameTV)
        CustomTextView userNameTV;
        @BindView(R.id.ratingBar)
        AppCompatRatingBar ratingBar;
        @BindView(R.id.messageTV)
        CustomTextView messageTV;
        @BindView(R.id.timeTV)
        CustomTextView timeTV;

        public ReviewListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {


        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CategoryModel model);
    }


}
