/*
 * Shows the current member's services in a RecyclerView, with a single placeholder row when the
 * list is empty. getItemViewType and getItemCount together decide between service rows and that
 * placeholder, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills a
 * service row with the name and a deleted marker, the price range, a place name from reverse
 * geocoding, and a rating and avatar fetched by a profile request. Row clicks go to the supplied
 * listener, while the edit icon opens EditServiceActivity for active services only.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.evtelin.yotaapps.BaseApplication;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.model.UserModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.ToastUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.EditServiceActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ListMyServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ListMyServicesAdapter";
    private Context mContext;
    private OnItemClickListener mListener;
    private List<ServicesModel> mList;
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_DEFAULT = 1;
    Location location;
    /**
     * Page number from the constructor; the value 20 hides the edit icon during binding.
     */
    private int page;
    /**
     * Member whose profile supplies the rating and avatar; the same id is used for every row.
     */
    String memberID;

    public ListMyServicesAdapter(String memberID, Context context, int pageNo, Location loc,
                                 List<ServicesModel> itemList, OnItemClickListener listener) {
        this.mContext = context;
        this.mList = itemList;
        this.mListener = listener;
        this.location = loc;
        this.page = pageNo;
        this.memberID = memberID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DEFAULT) {
            View itemView = LayoutInflater.from(mContext).
                    inflate(R.layout.item_my_service, parent, false);
            return new ServiceListHolder(itemView);

        } else {
            View itemView = LayoutInflater.from(mContext).
                    inflate(R.layout.item_empty, parent, false);
            return new EmptyHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty list makes every position a service row; a null or empty list makes it the
        // placeholder type.
        if (mList != null && !mList.isEmpty())
            return TYPE_DEFAULT;

        return TYPE_EMPTY;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {

        if (holder1 instanceof ServiceListHolder) {
            // Only ServiceListHolder rows index into the list, so the placeholder row of an empty
            // list never reaches get.
            final ServicesModel servicesModel = mList.get(position);

            ServiceListHolder holder = (ServiceListHolder) holder1;

            // Status "1" marks an active service with a white background; any other value appends
            // " (Service Deleted)" to the name and uses the softWhite background. The status must
            // not be null, since equals is called on it.
            if (servicesModel.getStatus().equals("1")){
                holder.userName.setText(servicesModel.getName());
                holder.frameLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));

            }else {
                holder.userName.setText(servicesModel.getName() + " (Service Deleted)");
                holder.frameLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.softWhite));

            }

            // The price range is shown only when both bounds are present, else it is cleared. A
            // value that is not numeric throws NumberFormatException from Double.valueOf.
            if (servicesModel.getMinPrice() != null && servicesModel.getMaxPrice() != null){
                holder.priceTV.setText(
                        UIUtils.formatKurs(Double.valueOf(servicesModel.getMinPrice()
                        )) + " - " +
                                UIUtils.formatKurs(Double.valueOf(servicesModel.getMaxPrice())));
            }else {
                holder.priceTV.setText("");
            }


            // With page 20 the icon is hidden; any other page value leaves its visibility as the
            // layout or an earlier binding set it.
            if (page == 20){
                holder.editIV.setVisibility(View.GONE);
            }

            // The place is looked up only when both coordinates are present.
            if (servicesModel.getServiceLatitude() != null && servicesModel.getServiceLongitude() != null) {
                // Both strings must parse as doubles or parseDouble throws; the resulting name is
                // also stored on the model through setState, so the model handed to the click
                // listener carries it.
                String name = locationName(Double.parseDouble(servicesModel.getServiceLatitude()),
                        Double.parseDouble(servicesModel.getServiceLongitude()));

                holder.addressTV.setText(name);
                servicesModel.setState(name);
            } else {
                holder.addressTV.setText("Unknown location");


            }


            // A new profile request is made on every bind, always for the same memberID, using the
            // active token from preferences; only showData acts on the reply, casting it to
            // UserModel.
            new HomeImplement(new CallBackView() {
                @Override
                public void refreshData(Object response) {

                }

                @Override
                public void showProgress() {

                }

                @Override
                public void hideProgress() {

                }

                @Override
                public void showMessage(BaseResponse response) {

                }

                @Override
                public void showData(Object response) {
                    UserModel model = (UserModel) response;

                    // countRate is narrowed to float for the rating bar; the avatar URL is loaded
                    // by Picasso, which shows avatar_default while loading or on failure, then
                    // resizes the image to 100 by 100 and crops it to a circle.
                    holder.ratingBar.setRating((float) model.getCountRate());

                    Picasso.get().load(model.getAvatar())
                            .placeholder(R.drawable.avatar_default)
                            .error(R.drawable.avatar_default)
                            .resize(100, 100)
                            .transform(new CropCircleTransformation())
                            .into(holder.userImage);

                }
            }).getProfile(PreferenceUtils.getInstance(mContext).getActiveToken(""),
                    memberID);


            holder.editIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an active service, status "1", is passed to EditServiceActivity under
                    // the "model" extra; a deleted one only shows a toast.
                    if (servicesModel.getStatus().equals("1")) {

                        mContext.startActivity(new Intent(mContext, EditServiceActivity.class).
                                putExtra("model", servicesModel));
                    } else {
                        ToastUtils.showShort("Your service has been deleted");
                    }
                }
            });

            holder.frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(servicesModel);
                }
            });

        }
    }




    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row appears; for example 0
        // services give 1 row of TYPE_EMPTY, and 3 services give 3 rows of TYPE_DEFAULT.
        if (mList.isEmpty()) {
            return 1;
        } else {
            return mList.size();
        }

    }

    public interface OnItemClickListener {
        void onItemClick(ServicesModel item);
    }

    /**
     * ButterKnife.bind in the constructor finds the row views once and fills the annotated fields
     * below.
     */
    class ServiceListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userName)
        CustomTextView userName;
        @BindView(R.id.ratingBar)
        AppCompatRatingBar ratingBar;
        @BindView(R.id.priceTV)
        CustomTextView priceTV;
        @BindView(R.id.addressTV)
        CustomTextView addressTV;
        @BindView(R.id.editIV)
        ImageView editIV;
        @BindView(R.id.userImage)
        ImageView userImage;

        @BindView(R.id.frameLayout)
        FrameLayout frameLayout;

        public ServiceListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Reverse-geocodes a coordinate pair with the default locale and asks for at most one address.
     * The result is "subAdminArea, countryName" of that address, and a null part shows as the text
     * null because of string concatenation. An IOException or an empty result leaves the default
     * "No Location". The lookup runs inside onBindViewHolder, once each time a row with
     * coordinates is bound.
     */
    public String locationName(double lat, double lng) {
        Geocoder gcd = new Geocoder(BaseApplication.getApplication(), Locale.getDefault());
        List<Address> addresses;

        String name = "No Location";
        try {
            addresses = gcd.getFromLocation(lat, lng, 1);

            if (addresses != null && addresses.size() > 0) {

                name = (addresses.get(0).getSubAdminArea() + ", " +
                        (addresses.get(0).getCountryName()));

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return name;
    }


}
