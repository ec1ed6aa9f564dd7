/*
 * Binds each submitted service to a list row. Each row shows the provider's name, a formatted
 * price range and a circular avatar that opens the provider's profile when tapped. It also shows a
 * star rating, a place name looked up from the service's coordinates, and a background that
 * alternates by position. The looked-up place name is also written back into the item through
 * setState.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.evtelin.yotaapps.BaseApplication;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.view.ProfileOtherUserActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class SubmittedServiceAdapter extends BaseQuickAdapter<ServicesModel, BaseViewHolder> {

    /**
     * Scratch value shared across bind calls; it only holds the rating parsed in the latest
     * convert.
     */
    float count_rate;
    private static final String TAG = "SubmittedServiceAdapter";

    public SubmittedServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ServicesModel item) {

        helper.setText(R.id.userName, item.getName());
       // The price range is shown only when both bounds are present, else it is cleared; both
       // must parse as numbers.
       if(item.getMinPrice() != null && item.getMaxPrice() != null){
           helper.setText(R.id.priceTV, UIUtils.formatKurs(Double.valueOf(item.getMinPrice())) + " - " + UIUtils.formatKurs(Double.valueOf(item.getMaxPrice())));
       }else {
           helper.setText(R.id.priceTV, "");
       }
        // Loads the avatar at 100 by 100 and crops it to a circle; the default avatar shows while
        // loading and when the load fails.
        Picasso.get()
                .load(item.getImage())
                .placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default)
                .resize(100,100)
                .transform(new CropCircleTransformation())
                .into((ImageView) helper.getView(R.id.userImage));

        // The listener captures this bind's item, so a recycled row gets a fresh listener and
        // opens the profile of the member it now shows.
        helper.getView(R.id.userImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProfileOtherUserActivity.class);
                intent.putExtra("memberId",item.getMember_id());
                mContext.startActivity(intent);
            }
        });

        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        ratingBar.setNumStars(5);
        // getCountRate must hold parsable text: null makes parseFloat throw NullPointerException,
        // and other text NumberFormatException. A value of 3.5 fills three and a half of the five
        // stars, while zero or below shows none.
        count_rate = Float.parseFloat(item.getCountRate());

        if (count_rate > 0) {
            ratingBar.setRating(count_rate);
        } else {
            ratingBar.setRating(0);
        }

        // A missing coordinate, either one, makes the location unknown.
        if (item.getServiceLatitude() == null || item.getServiceLongitude() == null) {
            helper.setText(R.id.locationServiceTV, "Unknown location");


        } else {

            // Both coordinates must parse as doubles. The Geocoder lookup runs synchronously
            // inside the bind, and its result is both displayed and stored on the item.
            String locationPlace = locationName(Double.parseDouble(item.getServiceLatitude()), Double.parseDouble(item.getServiceLongitude()));
            helper.setText(R.id.locationServiceTV, locationPlace );
            item.setState(locationPlace);
        }


        // Even positions 0, 2, 4 get softWhite and odd ones white; a holder without a position
        // reports -1, and -1 % 2 is -1, so it gets white.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.getView(R.id.frameLayout).setBackgroundColor(ContextCompat.getColor(mContext, R.color.softWhite));
        } else {
            helper.getView(R.id.frameLayout).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    /**
     * Asks the Geocoder for at most one address and returns "SubAdminArea, CountryName" from it.
     * If no address comes back or the lookup throws IOException, it returns "No Location".
     */
    public String locationName(double lat, double lon) {
        String arriveCity = "No Location";
        Geocoder gcd = new Geocoder(BaseApplication.getApplication(), Locale.getDefault());
        List<Address> addresses;
        try {
            addresses = gcd.getFromLocation(lat, lon, 1);
            if (addresses != null && addresses.size() > 0) {
                arriveCity = addresses.get(0).getSubAdminArea() + ", " + addresses.get(0).getCountryName();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arriveCity;
    }
}
