/*
 * Shows a map with a circle around the device location, sized with a seek bar, and passes the
 * location and radius on to a search screen. initView finds the MapView and sets up the bar.
 * onActivityCreated starts the map, and onMapReady stores mMap and then attaches the bar listener.
 * Each onResume creates a FusedService that reports to this fragment, and onStop disconnects it.
 * onGetLocation draws a marker and circle and moves the camera. onProgressChanged resizes every
 * circle in mCircles.
 */
package com.evtelin.yotaapps.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.ChangeLocationListener;
import com.evtelin.yotaapps.utils.FusedService;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.SearchByRadiusActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NearbyMapServiceFragment extends BaseFragment implements OnMapReadyCallback, SeekBar.OnSeekBarChangeListener, ChangeLocationListener {

    /**
     * The bar runs from 0 to RADIUS_STEP * 10 = 100000, and its progress is used directly as the
     * circle radius in metres, so the largest radius is 100 km.
     */
    private static final int RADIUS_STEP = 10000;
    private static final int DEFAULT_RADIUS = 50000;
    public static final double RADIUS_OF_EARTH_METERS = 6371009;
    private GoogleMap gMap;
    FusedService fusedService;
    Location location;
    @BindView(R.id.seekBar)
    SeekBar radiusBar;
    @BindView(R.id.rangeTV)
    CustomTextView rangeTV;
    private GoogleMap mMap;
    private int mFillColor;
    private List<DraggableCircle> mCircles = new ArrayList<>(1);
    boolean isFirst = true;
    MapView mMapView;
    List<ServicesModel> servicesModelList = new ArrayList<>();
    double radius;
    /**
     * Stays true until the bar is moved after the map is ready; it is sent to the search screen
     * along with radius.
     */
    boolean  isDefaultRadius = true;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_setlocation2;
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public void initView() {
        // mMapView must be set here, because onActivityCreated uses it right away.
        mMapView = mLayoutView.findViewById(R.id.map);
        radiusBar.setMax(RADIUS_STEP * 10);
        // The bar starts at 50000, shown as "50 km". The bar listener is attached only in
        // onMapReady, so this start value does not clear isDefaultRadius.
        radiusBar.setProgress(RADIUS_STEP * 5);
        rangeTV.setText(String.valueOf(RADIUS_STEP * 5 / 1000) + " km");
        mFillColor = Color.argb(20, Color.red(mFillColor), Color.green(mFillColor), Color.blue(mFillColor));
    }

    @OnClick(R.id.setLocationBT)
    public void onClick(View view) {
        // location is null until FusedService has reported one, and radius stays 0 until
        // onMapReady sets DEFAULT_RADIUS.
        startActivity(new Intent(getActivity(), SearchByRadiusActivity.class)
                .putExtra("location", location).putExtra("isDefaultRadius", isDefaultRadius).putExtra("radius", radius));
    }


    @Override
    public void onLocationChange(Location location) {
        this.location = location;
    }

    @Override
    public void onGetLocation(Location location) {
        // A fix that comes before onMapReady is drawn from there. Each call adds another circle to
        // mCircles, and later bar moves resize all of them.
        this.location = location;
        if (mMap == null) return;
        LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
        float radius = location.getAccuracy();
        DraggableCircle draggableCircle = new DraggableCircle(latlng, radius);
        mCircles.add(draggableCircle);
        final CameraPosition position =
                new CameraPosition.Builder().target(latlng).zoom(9).build();

        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    @Override
    public void onStop() {
        // Disconnects the client created in onResume; the next onResume creates a new one.
        fusedService.disconnectGoogleClient();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pause without a stop leaves the last client connected, so it is disconnected first.
        if (fusedService != null) fusedService.disconnectGoogleClient();
        fusedService = new FusedService(getActivity(), this);
        if (mMap != null) {
            // Removes the markers and circles drawn before the fragment was paused.
            mMap.clear();
        }
    }

    /**
     * Reverse-geocodes the point to at most one address, which is a blocking call. It returns the
     * address's sub-admin area and country joined by a comma, or "No Location" when nothing
     * matches or the lookup throws IOException.
     */
    public String locationName(Location location)
    {  double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        String name = "No Location";
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            List<Address> listAddresses = geocoder.getFromLocation(latitude, longitude, 1);
            if(null!=listAddresses&&listAddresses.size()>0){
                name = listAddresses.get(0).getSubAdminArea()+", "+listAddresses.get(0).getCountryName();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return name;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) LocationSettingsStates.fromIntent(data);

        // Only request code 1000 is handled. RESULT_OK asks fusedService for a location, and a
        // cancel shows a toast saying location is not enabled.
        if (requestCode == 1000) {
            switch (resultCode) {
                case Activity.RESULT_OK: {
                    // All required changes were successfully made
                    fusedService.getLocation();
                    break;
                }
                case Activity.RESULT_CANCELED: {
                    Toast.makeText(getActivity(), R.string.toast_location_not_enabled, Toast.LENGTH_SHORT).show();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The MapView needs its lifecycle calls forwarded by hand, and onResume is called at once
        // so the map renders. A failure in MapsInitializer is only logged before the map is
        // requested.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();

        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setContentDescription("Description");
        // Because the listener is attached only here, bar moves made before the map is ready are
        // not recorded.
        radiusBar.setOnSeekBarChangeListener(this);
        radius = DEFAULT_RADIUS;
        // Circles drawn in onGetLocation use this colour for both stroke and fill.
        mFillColor = getResources().getColor(R.color.map_circle_range);
        mMap.setBuildingsEnabled(true);
        if (location != null) onGetLocation(location);
    }

    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        super.onDestroyView();
    }

    public static NearbyMapServiceFragment newInstance(String title) {
        Bundle args = new Bundle();
        NearbyMapServiceFragment fragment = new NearbyMapServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == radiusBar) {
            radius = progress;
        }
        for (DraggableCircle draggableCircle : mCircles) {
            draggableCircle.onStyleChange(radius);
        }
        isDefaultRadius = false;
        rangeTV.setText(String.valueOf(progress / 1000) + " km");
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Pairs a fixed marker with a circle at the same centre. Both are added to mMap when the
     * object is built, so mMap must already be set. The circle starts at 50000 m and takes the
     * bar's value on the next change.
     */
    private class DraggableCircle {
        private final Marker centerMarker;
        private final Circle circle;

        public DraggableCircle(LatLng center, float radius) {
            centerMarker = mMap.addMarker(new MarkerOptions()
                    .icon(getMarkerIcon("#e99740"))
                    .position(center)
                    .draggable(false));
            circle = mMap.addCircle(new CircleOptions()
                    .center(center)
                    .radius(DEFAULT_RADIUS)
                    .strokeWidth(8)
                    .strokeColor(mFillColor)
                    .fillColor(mFillColor));

            circle.setCenter(centerMarker.getPosition());
        }

        public void onStyleChange(double radius) {
            circle.setRadius(radius);
        }

    }


    /**
     * Only the hue of the given colour is kept, because default markers take a hue from 0 to 360
     * and ignore saturation and brightness.
     */
    public BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }

}
