/*
 * Shows categories in a RecyclerView grid, sizing each card and icon from the screen width and
 * reporting taps to a caller-supplied listener with the tapped CategoryModel. The isHome flag set
 * in the constructor caps the item count for the home screen; otherwise every item in the list is
 * shown. The views in each holder are found through ButterKnife when the holder is built.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.utils.common.ScreenUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.List;

public class CategoryHomeAdapter extends RecyclerView.Adapter<CategoryHomeAdapter.ViewHolder> {
    private static final String TAG = "CategoryHomeAdapter";
    private List<CategoryModel> mList;
    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * Fixed at construction; it affects only getItemCount.
     */
    private boolean isHome = false;

    public CategoryHomeAdapter(Context mContext, List<CategoryModel> mList, boolean isHome, OnItemClickListener listener) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = listener;
        this.isHome = isHome;
    }


    @Override
    public CategoryHomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_category_grid,parent,false);
        CategoryHomeAdapter.ViewHolder viewHolder = new CategoryHomeAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CategoryHomeAdapter.ViewHolder holder, int position) {
        // Final so the click listener below captures this binding's model; a recycled holder gets
        // a new listener on each bind and reports the model it now shows.
        final CategoryModel item = mList.get(position);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);

        // The card is a third of the screen width wide and a quarter tall, and the icon a tenth
        // square; on a 1080 px wide screen that is 360 x 270 and 108 x 108.
        LinearLayout.LayoutParams layoutParamsCard = new LinearLayout.LayoutParams(screenWidth/3,screenWidth/4);
        holder.cardView.setLayoutParams(layoutParamsCard);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 10, screenWidth / 10);
        params.setMargins(0, dpToPx(10), 0, dpToPx(5));
        holder.categoryImage.setLayoutParams(params);


        Picasso.get()
                .load(item.getImage())
                .into(holder.categoryImage);
        holder.titleCategory.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // the home screen shows at most six categories
        if (isHome)
            return Math.min(6, mList.size());
        else return mList.size();
    }


    /**
     * Scales dp by the horizontal dpi over 160, for example 5 dp at an xdpi of 480 is 15 px; used
     * for the icon's top and bottom margins.
     */
    public int dpToPx(int dp) {
        float density = mContext.getResources().getDisplayMetrics().xdpi;
        return Math.round((float) dp * (density / 160));
    }

    public interface OnItemClickListener {
        void onItemClick(CategoryModel model);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.categoryImage)
        ImageView categoryImage;
        @BindView(R.id.titleCategory)
        CustomTextView titleCategory;
        @BindView(R.id.cardView)
        LinearLayout cardView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
