/*
 * Shows favourites as rows with a member name and an avatar, or a single empty-state row when the
 * list is null or empty. getItemCount and getItemViewType apply the same emptiness test, so the
 * one position reported for an empty list is always typed TYPE_EMPTY and gets an EmptyHolder. Each
 * bind of a favourite row fetches that member's profile through HomeImplement and loads the avatar
 * from the response.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.FavoriteModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.model.UserModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ListMyFavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ListMyFavoriteAdapter";
    private Context mContext;
    private List<FavoriteModel> mList;
    private OnItemClickListener mListener;
    /**
     * TYPE_EMPTY is 0 and TYPE_DEFAULT is 1; onCreateViewHolder treats any type other than
     * TYPE_DEFAULT as empty.
     */
    private static final int TYPE_DEFAULT = 1;
    private static final int TYPE_EMPTY = 0;
    /**
     * The list is kept by reference, so changes made to it by the caller show only after the
     * adapter is notified.
     */
    public ListMyFavoriteAdapter(Context mContext, List<FavoriteModel> mList, OnItemClickListener mListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DEFAULT){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_favorite, parent,false);
            return new ServiceListHolder(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_empty, parent,false);
            return new EmptyHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has items, not on position, so every position
        // in a non-empty list is a favourite row.
        if (mList == null || mList.isEmpty()){
            return TYPE_EMPTY;
        }else {
            return TYPE_DEFAULT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An EmptyHolder needs no data, so binding it does nothing, and mList is indexed only when
        // the list is non-empty.
        if (holder instanceof ServiceListHolder){
            FavoriteModel model = mList.get(position);
            ServiceListHolder serviceListHolder = (ServiceListHolder) holder;
            if (model.getMember_name() != null){
                serviceListHolder.userName.setText(model.getMember_name());
            }else {
                serviceListHolder.userName.setText("No name");
            }
            // Starts a profile request on every bind just to load the avatar. A late response is
            // dropped once this holder has been bound to another favourite.
            serviceListHolder.itemView.setTag(model);
            // The request uses the active token (empty string when none is stored) and the
            // favourite's member id. Only showData acts; the other callbacks ignore progress,
            // messages and refreshes.
            new HomeImplement(new CallBackView() {
                @Override
                public void refreshData(Object object) {

                }

                @Override
                public void showMessage(BaseResponse response) {

                }

                @Override
                public void showData(Object object) {
                    if (serviceListHolder.itemView.getTag() != model) return;
                    // From here on, model names the fetched profile and shadows the favourite
                    // captured for the tag check above. The cast expects getProfile to deliver a
                    // UserModel.
                    UserModel model = (UserModel) object;
                    Picasso.get()
                            .load(model.getAvatar())
                            .placeholder(R.drawable.avatar_default)
                            .error(R.drawable.avatar_default)
                            .resize(100, 100)
                            .transform(new CropCircleTransformation())
                            .into(serviceListHolder.userImage);
                }

                @Override
                public void showProgress() {

                }

                @Override
                public void hideProgress() {

                }
            }).getProfile(PreferenceUtils.getInstance(mContext).getActiveToken(""), model.getMemberID());
        }
    }

    @Override
    public int getItemCount() {
        // Reports one item for a null or empty list so that the empty-state row is shown;
        // otherwise it reports one item per favourite.
        if (mList == null || mList.isEmpty()){
            return 1;
        }else {
            return mList.size();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ServicesModel model);
    }

    /**
     * Favourite row whose views are bound by ButterKnife in the constructor, so they are ready
     * before onBindViewHolder touches them.
     */
    class ServiceListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userName)
        CustomTextView userName;

        @BindView(R.id.userImage)
        ImageView userImage;

        @BindView(R.id.addressTV)
        CustomTextView addressTV;
        public ServiceListHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holds the item_empty layout only; it has no fields and nothing is bound into it.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }

    }


}
