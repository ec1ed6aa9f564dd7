/*
 * Shows a list of Bitmaps, one per row, by setting each into the row's image view; removeImage and
 * addImage change the list at a position and then refresh the view.
 */
package com.evtelin.yotaapps.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtelin.yotaapps.R;

public class PortfolioAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    public PortfolioAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bitmap item) {

        final ImageView image = helper.getView(R.id.image);
        image.setImageBitmap(item);
    }


    public void removeImage(int position) {
        // The position must be an existing index; after removal, the item notice and then a full
        // refresh rebind the remaining rows.
        remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


    public void addImage(Bitmap item, int position) {
        addData(position, item);
        notifyItemInserted(position);
        notifyDataSetChanged();

    }

}
