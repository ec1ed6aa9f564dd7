/*
 * Simpler service-row adapter that shows the name followed by the id, the price range, a
 * whole-kilometre distance and the image loaded with Glide. Unlike ListByCategoryAdapter, it reads
 * getLatitude and getLongitude rather than the service coordinates, and it writes nothing back to
 * the model.
 */
package com.evtelin.yotaapps.adapter;

import android.location.Location;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.common.UIUtils;

public class ListByCategoryAdapter2 extends BaseQuickAdapter<ServicesModel, BaseViewHolder> {

    Location location;
    public ListByCategoryAdapter2(int layoutResId, Location location) {
        super(layoutResId);
        this.location = location;
    }
    @Override
    protected void convert(BaseViewHolder helper, ServicesModel servicesModel) {
        helper.setText(R.id.userName,servicesModel.getName()+" "+servicesModel.getId());
        if (servicesModel.getMinPrice() != null && servicesModel.getMaxPrice() != null){
            helper.setText(R.id.priceTV, UIUtils.formatKurs(Double.valueOf(servicesModel.getMinPrice()))+" - "+UIUtils.formatKurs(Double.valueOf(servicesModel.getMaxPrice())));
        }else {
            helper.setText(R.id.priceTV, "");
        }
        // When both coordinates are present the stored location is dereferenced, so the adapter
        // must then have been given a non-null location.
        if (servicesModel.getLatitude() == null || servicesModel.getLongitude() == null){
            helper.setText(R.id.distanceTV, "0 km");
        }else {
            String distance = Double.toString(distance(location.getLatitude(), location.getLongitude(),Double.valueOf(servicesModel.getLatitude()),Double.valueOf(servicesModel.getLongitude())));
            helper.setText(R.id.distanceTV, distance+" km");
        }
        Glide.with(mContext).load(servicesModel.getImage()).into((ImageView) helper.getView(R.id.userImage));
    }


    /**
     * Rounds kilometres to the nearest whole number. Math.round of a float yields an int that is
     * widened to double, so 2600 m gives 2.6, then 3, and is shown as "3.0 km".
     */
    private double distance(double startLat, double startLong, double endLat, double endLong) {
        Location startPoint = new Location("locationA");
        startPoint.setLatitude(startLat);
        startPoint.setLongitude(startLong);

        Location endPoint = new Location("locationA");
        endPoint.setLatitude(endLat);
        endPoint.setLongitude(endLong);

        float distance = startPoint.distanceTo(endPoint)/1000;

        return Math.round(distance);
    }

}
