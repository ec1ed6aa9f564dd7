/*
 * Lists countries in a RecyclerView as "name (code)" rows and passes the tapped CountryModel to
 * the listener given at construction. Each row's text view is found through ButterKnife when its
 * ViewHolder is built.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.CountryModel;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    OnItemClickListener listener;
    List<CountryModel> countryModels;
    private Context mContext;

    public interface OnItemClickListener {
        void onItemClick(CountryModel model);
    }

    public CountryAdapter(Context mContext, List<CountryModel> countryModels, OnItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.countryModels = countryModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_country, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CountryModel model = countryModels.get(position);
        // A model named "Indonesia" with code "+62" shows as "Indonesia (+62)"; a null name or
        // code prints as "null" through string concatenation.
        holder.countryNameTV.setText(model.getName() + " (" + model.getCode() + ")");
        // A fresh listener is set on every bind, so a recycled row reports the model it now shows,
        // captured through the final local above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so its current size is used, and changes appear only
        // after the owner notifies the adapter.
        return countryModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.countryNameTV)
        CustomTextView countryNameTV;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
