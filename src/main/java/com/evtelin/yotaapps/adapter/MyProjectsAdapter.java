/*
 * Lists projects in a RecyclerView, falling back to one placeholder row when the list is empty.
 * The view type and item count decide between project rows and the placeholder. Binding fills the
 * name, description, maximum bid and a reverse-geocoded place, then routes row clicks to the
 * supplied listener. Unlike ListMyServicesAdapter it makes no profile request and shows no status
 * or edit icon.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtelin.yotaapps.BaseApplication;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.ProjectsModel;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MyProjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MyProjectsAdapter";
    private Context mContext;
    private OnItemClickListener mListener;
    private List<ProjectsModel> mList;
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_DEFAULT = 1;
    private int page;
    String memberID;

    public MyProjectsAdapter(String memberID, Context context, int pageNo, List<ProjectsModel> itemList, OnItemClickListener listener) {
        this.mContext = context;
        this.mList = itemList;
        this.mListener = listener;
        this.page = pageNo;
        this.memberID = memberID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DEFAULT) {
            View itemView = LayoutInflater.from(mContext).
                    inflate(R.layout.item_projects, parent, false);
            return new ServiceListHolder(itemView);

        } else {
            View itemView = LayoutInflater.from(mContext).
                    inflate(R.layout.item_empty, parent, false);
            return new EmptyHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-empty list makes every position a project row; a null or empty list gives the
        // placeholder type.
        if (mList != null && !mList.isEmpty())
            return TYPE_DEFAULT;

        return TYPE_EMPTY;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {

        // The placeholder holder fails this check, so an empty list is never indexed.
        if (holder1 instanceof ServiceListHolder) {

            ServiceListHolder holder = (ServiceListHolder) holder1;

            holder.userName.setText(mList.get(position).getName());
            holder.descriptionTV.setText(mList.get(position).getDescription());

            // The bid is shown only when present, else it is cleared.
            if (mList.get(position).getMaxBid() != null){
                // maxBid is a string parsed with Double.valueOf, so a non-numeric value throws
                // NumberFormatException; the formatted amount follows the fixed "Max Bid $"
                // prefix.
                holder.bidTV.setText("Max Bid $"+ UIUtils.dollarCurrency(Double.valueOf(mList.get(position).getMaxBid())));
            }else {
                holder.bidTV.setText("");
            }


            // The place is looked up only when both coordinates are present.
            if (mList.get(position).getLatitude() != null && mList.get(position).getLongitude() != null) {
                // parseDouble throws on non-numeric coordinates; the found name is also written
                // back to the model with setState.
                String name = locationName(Double.parseDouble(mList.get(position).getLatitude()),
                        Double.parseDouble(mList.get(position).getLongitude()));

                holder.locationTV.setText(name);
                mList.get(position).setState(name);
            } else {
                holder.locationTV.setText("Unknown location");
            }

            holder.frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up at click time with the position captured when this row
                    // was bound, then handed to the listener, which must be non-null.
                    mListener.onItemClick(mList.get(position));
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // Returning 1 for an empty list makes room for the placeholder row; 4 projects give 4
        // rows.
        if (mList.isEmpty()) {
            return 1;
        } else {
            return mList.size();
        }

    }

    public interface OnItemClickListener {
        void onItemClick(ProjectsModel item);
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from the row view.
     */
    class ServiceListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userName)
        CustomTextView userName;
        @BindView(R.id.locationTV)
        CustomTextView locationTV;
        @BindView(R.id.descriptionTV)
        CustomTextView descriptionTV;
        @BindView(R.id.bidTV)
        CustomTextView bidTV;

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
     * Reverse-geocodes the pair with the default locale and takes at most one result, giving
     * "subAdminArea, countryName", where a null part becomes the text null. On IOException or no
     * result it returns "No Location". It runs on every bind of a row with coordinates.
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
