/*
 * Binds each ProjectsModel to a project row of a BaseQuickAdapter list: name, description, maximum
 * bid, owner image, reverse-geocoded place and an alternating background. Tapping the image opens
 * ProfileOtherUserActivity for the project's member. The place name found is stored back on the
 * model with setState.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.evtelin.yotaapps.BaseApplication;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.ProjectsModel;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.view.ProfileOtherUserActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ProjectsAdapter extends BaseQuickAdapter<ProjectsModel, BaseViewHolder> {

    private static final String TAG = "ProjectsAdapter";


    public ProjectsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProjectsModel servicesModel) {

        helper.setText(R.id.userName, servicesModel.getName());
        helper.setText(R.id.descriptionTV, servicesModel.getDescription());

        // The bid string goes through Double.valueOf, so it must be numeric; a null bid clears the
        // text so a recycled row shows none.
        if (servicesModel.getMaxBid() != null) {
            helper.setText(R.id.bidTV, "Max Bid $" +
                    UIUtils.dollarCurrency(Double.valueOf(servicesModel.getMaxBid())
                    ));
        } else {
            helper.setText(R.id.bidTV, "");
        }

        // Picasso shows avatar_default while loading and if loading fails, then draws the image
        // resized to 100 by 100 and cropped to a circle.
        Picasso.get().load(servicesModel.getImage())
                .placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default)
                .resize(100, 100)
                .transform(new CropCircleTransformation())
                .into((ImageView) helper.getView(R.id.userImage));

        helper.getView(R.id.userImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mContext is inherited from BaseQuickAdapter; the member id travels under the
                // "memberId" extra.
                Intent intent = new Intent(mContext, ProfileOtherUserActivity.class);
                intent.putExtra("memberId",
                        servicesModel.getMember_id());
                mContext.startActivity(intent);

            }
        });


        // A missing coordinate, either one, makes the location unknown.
        if (servicesModel.getLatitude() == null || servicesModel.getLongitude() == null) {
            helper.setText(R.id.locationTV, "Unknown location");
        } else {
            String name = locationName(Double.parseDouble(servicesModel.getLatitude()),
                    Double.parseDouble(servicesModel.getLongitude()));

            helper.setText(R.id.locationTV, name);
            servicesModel.setState(name);
        }


        // Even adapter positions get softWhite and odd ones white, so positions 0, 1 and 2 give
        // softWhite, white and softWhite. If the position is -1, as RecyclerView reports for an
        // item with no position, -1 % 2 is -1 and the row is white.
        if (helper.getAdapterPosition() % 2 == 0){
            helper.getView(R.id.frameLayout).setBackgroundColor(ContextCompat.getColor(mContext,R.color.softWhite));
        }else {
            helper.getView(R.id.frameLayout).setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        }

    }

    /**
     * Same lookup as locationName in the list adapters: default locale, at most one result,
     * "subAdminArea, countryName" with null parts shown as null, and "No Location" on IOException
     * or no result.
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
