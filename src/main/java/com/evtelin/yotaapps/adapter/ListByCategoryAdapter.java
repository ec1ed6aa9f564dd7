/*
 * Fills each service row of a category list with a name, a price range and a circular avatar that
 * opens the owner's profile. It also shows a star rating, the distance from a given device
 * location, a geocoded place name and an alternating background. The location passed to the
 * constructor may be null, in which case the distance shows 0 km. The place name and distance are
 * also written back into each ServicesModel, so other code sees them only after that row has been
 * bound.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ListByCategoryAdapter extends BaseQuickAdapter<ServicesModel, BaseViewHolder> {
    private static final String TAG = "ListByCategoryAdapter";

    /**
     * Shared across rows and overwritten on every bind; it only carries the rating parsed for the
     * row currently being bound.
     */
    float count_rate;
    Location location;
    public ListByCategoryAdapter(int layoutResId, Location location) {
        super(layoutResId);
        this.location = location;
    }
    @Override
    protected void convert(BaseViewHolder helper, ServicesModel servicesModel) {
        helper.setText(R.id.userName, servicesModel.getName());
        if (servicesModel.getMinPrice() != null && servicesModel.getMaxPrice() != null){
            // Both prices are parsed as doubles, so a non-numeric string throws. When either price
            // is null the text is cleared.
            helper.setText(R.id.priceTV, UIUtils.formatKurs(Double.valueOf(servicesModel.getMinPrice()))+" - "+UIUtils.formatKurs(Double.valueOf(servicesModel.getMaxPrice())));
        }else {
            helper.setText(R.id.priceTV, "");
        }
        Picasso.get()
                .load(servicesModel.getImage())
                .placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default)
                .resize(100, 100)
                .transform(new CropCircleTransformation())
                .into((ImageView) helper.getView(R.id.userImage));
        // The listener captures this row's model and is replaced on each bind, so a recycled view
        // opens the profile of the member it currently shows.
        helper.getView(R.id.userImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProfileOtherUserActivity.class);
                intent.putExtra("memberId",servicesModel.getMember_id());
                mContext.startActivity(intent);
            }
        });

        RatingBar ratingBar = helper.getView(R.id.ratingBar);

        ratingBar.setNumStars(5);

        // Float.parseFloat throws on a null or non-numeric getCountRate; zero, negative values and
        // NaN all end up as a rating of 0.
        count_rate = Float.parseFloat(servicesModel.getCountRate());
        if (count_rate > 0){
            ratingBar.setRating(count_rate);
        }else {
            ratingBar.setRating(0);
        }

        // Default shown on screen and written back to the model when no device location is
        // available.
        String distance = "0 km";

        // A missing coordinate, either one, makes the location unknown.
        if (servicesModel.getServiceLatitude() == null || servicesModel.getServiceLongitude() == null){
            helper.setText(R.id.distanceTV, "0 km");
            helper.setText(R.id.locationServiceTV, "Unknown location");
        }else {

            if (location != null){
                distance = Double.toString(distance(location.getLatitude(), location.getLongitude(), Double.parseDouble(servicesModel.getServiceLatitude()), Double.parseDouble(servicesModel.getServiceLongitude())));
                distance = distance+" km";
                helper.setText(R.id.distanceTV, distance);
            }else {
                helper.setText(R.id.distanceTV, "0 km");
            }
            String str = locationName(Double.parseDouble(servicesModel.getServiceLatitude()), Double.parseDouble(servicesModel.getServiceLongitude()));
            helper.setText(R.id.locationServiceTV, str);

            // Written back only for rows with both coordinates; rows without them leave the
            // model's state and distance untouched.
            servicesModel.setState(str);
            servicesModel.setDistance(distance);

        }


        // Even adapter positions get softWhite and odd ones white, so positions 0, 1 and 2 give
        // softWhite, white and softWhite.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.getView(R.id.frameLayout).setBackgroundColor(ContextCompat.getColor(mContext, R.color.softWhite));
        } else {
            helper.getView(R.id.frameLayout).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        }
    }


    /**
     * Straight-line kilometres from Location.distanceTo, rounded to one decimal by formatting and
     * parsing back. For example, 1234 m becomes 1.234, formats as "1.2" and returns 1.2. Likewise,
     * 40 m formats as "0" and is shown as "0.0 km".
     */
    private double distance(double startLat, double startLong, double endLat, double endLong) {
        Location startPoint = new Location("locationA");
        startPoint.setLatitude(startLat);
        startPoint.setLongitude(startLong);

        Location endPoint = new Location("locationA");
        endPoint.setLatitude(endLat);
        endPoint.setLongitude(endLong);

        // fixed symbols so the formatted value can be parsed back regardless of device locale
        DecimalFormat precision = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        float distance = startPoint.distanceTo(endPoint)/1000;

        return Double.valueOf(precision.format(distance));
    }



    /**
     * Reverse-geocodes one address in the device's default locale and returns "sub-admin area,
     * country". It returns "No Location" when nothing is found or an IOException is thrown, and
     * the lookup runs inside convert while the row is bound.
     */
    public String locationName(double lat, double lon) {
        String str = "No Location";
        Geocoder gcd = new Geocoder(BaseApplication.getApplication(), Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = gcd.getFromLocation(lat, lon, 1);
            if (addresses != null && addresses.size() > 0)
                str = addresses.get(0).getSubAdminArea() + ", " + addresses.get(0).getCountryName();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }
}
