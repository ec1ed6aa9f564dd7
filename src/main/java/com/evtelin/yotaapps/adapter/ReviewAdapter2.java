/*
 * Shows a list of reviews in a RecyclerView, with one placeholder row when the list is null or
 * empty. getItemCount and getItemViewType both test the list the same way, so the placeholder case
 * yields exactly one row of the empty type. onCreateViewHolder then inflates either the review
 * row, bound through ButterKnife, or the empty layout. onBindViewHolder fills only the message
 * text of review rows and leaves placeholder rows as inflated.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.model.ReviewModel;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.List;

public class ReviewAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    List<ReviewModel> reviewModelList;
    /**
     * TYPE_EMPTY and TYPE_DEFAULT are the only values getItemViewType returns, and
     * onCreateViewHolder picks the layout by them.
     */
    private static final int TYPE_EMPTY = 0;

    public interface OnItemClickListener {
        void onItemClick(CategoryModel category);
    }

    private static final int TYPE_DEFAULT = 1;

    public ReviewAdapter2(Context mContext, List<ReviewModel> reviewModelList) {
        this.mContext = mContext;
        this.reviewModelList = reviewModelList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // Any view type other than TYPE_DEFAULT falls through to the empty placeholder holder.
        if (viewType == TYPE_DEFAULT) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_service, parent, false);
            return new ReviewAdapter2.ReviewListHolder(view);

        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_empty, parent, false);
            return new EmptyHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The type depends only on whether the list has items, never on the position. With three
        // reviews, every position is TYPE_DEFAULT; with none, the single row from getItemCount is
        // TYPE_EMPTY.
        if (reviewModelList == null || reviewModelList.isEmpty()) {
            return TYPE_EMPTY;
        } else {
            return TYPE_DEFAULT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The instanceof check keeps the list lookup out of the placeholder case, where position 0
        // has no element in the list.
        if (holder instanceof ReviewAdapter2.ReviewListHolder) {
            ReviewAdapter2.ReviewListHolder reviewHolder = (ReviewAdapter2.ReviewListHolder) holder;
            reviewHolder.messageTV.setText(reviewModelList.get(position).getMessage());
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list still shows one placeholder row
        if (reviewModelList == null || reviewModelList.isEmpty()) {
            return 1;
        } else {
            return reviewModelList.size();
        }
    }


    public static class ReviewListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userImage)
        ImageView userImage;
        @BindView(R.id.messageTV)
        CustomTextView messageTV;
        @BindView(R.id.userNameTV)
        CustomTextView userNameTV;
        @BindView(R.id.ratingBar)
        AppCompatRatingBar ratingBar;
        @BindView(R.id.timeTV)
        CustomTextView timeTV;


        public ReviewListHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class; the returned
            // unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }

    }

    class EmptyHolder extends RecyclerView.ViewHolder {


        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
