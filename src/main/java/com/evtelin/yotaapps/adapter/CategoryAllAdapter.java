/*
 * Binds CategoryModel items into a BaseQuickAdapter list. Each row gets the category name, a card
 * sized to a third of the screen width by a quarter of it, and a square image a tenth of the width
 * wide. The image is loaded from the item's image URL with Picasso.
 */
package com.evtelin.yotaapps.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.utils.common.ScreenUtils;

public class CategoryAllAdapter extends BaseQuickAdapter<CategoryModel, BaseViewHolder> {

    public CategoryAllAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryModel item) {
        helper.setText(R.id.titleCategory, item.getName());
        int screenWidth = ScreenUtils.getScreenWidth(mContext);


        FrameLayout.LayoutParams layoutParamsCard = new FrameLayout.LayoutParams(screenWidth / 3, screenWidth / 4);
        helper.getView(R.id.cardView).setLayoutParams(layoutParamsCard);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 10, screenWidth / 10);
        params.setMargins(0, dpToPx(10), 0, dpToPx(5));

        helper.getView(R.id.categoryImage).setLayoutParams(params);


        ImageView image = helper.getView(R.id.categoryImage);
        Picasso.get()
                .load(item.getImage()).into(image);
    }


    /**
     * Converts dp to pixels using the display's horizontal dpi over 160, for example 10 dp at an
     * xdpi of 320 gives round(10 * 2) = 20 px; used for the image's top and bottom margins.
     */
    public int dpToPx(int dp) {
        float density = mContext.getResources().getDisplayMetrics().xdpi;
        return Math.round((float) dp * (density / 160));
    }
}
