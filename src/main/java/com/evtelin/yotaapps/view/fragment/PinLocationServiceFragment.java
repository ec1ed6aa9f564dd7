/*
 * Shows a map that the user drags under a fixed pin image, and lets them search for services
 * around the chosen point. A new FusedService is created on every resume with this fragment as its
 * listener. Its onGetLocation callback centres the camera on the device fix and only then starts
 * listening for camera changes. After that, every camera move writes the camera target into the
 * shared location object and reverse-geocodes it into the label. findService sends that location
 * and a default radius to SearchByRadiusActivity. A fix that comes before onMapReady is applied
 * from there.
 */
package com.evtelin.yotaapps.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.map.CustomMapFragment;
import com.evtelin.yotaapps.utils.ChangeLocationListener;
import com.evtelin.yotaapps.utils.FusedService;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.SearchByRadiusActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PinLocationServiceFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnCameraChangeListener, ChangeLocationListener {

    /**
     * Assigned in onMapReady and null until then.
     */
    GoogleMap map;
    /**
     * Last camera target seen by onCameraChange.
     */
    private LatLng center;

    CustomMapFragment customMapFragment;
    FusedService fusedService;
    /**
     * Set by the FusedService callbacks and later changed in place by onCameraChange, so it holds
     * the device fix at first and then the pin position. findService sends this object.
     */
    Location location;
    /**
     * Sent as the double extra "radius", together with isDefaultRadius set to true.
     */
    private static final double DEFAULT_RADIUS = 5000;

    @BindView(R.id.locationTV) CustomTextView locationTV;


    /**
     * The fragment is built with an empty argument bundle.
     */
    public static PinLocationServiceFragment newInstance(String param1) {
        Bundle args = new Bundle();
        PinLocationServiceFragment fragment = new PinLocationServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The generated binding wires this to findBT. If no location callback has arrived yet, the
     * "location" extra is null.
     */
    @OnClick({R.id.findBT})
    public void findService() {
        startActivity(new Intent(getActivity(), SearchByRadiusActivity.class).putExtra("isDefaultRadius",true)
                .putExtra("location", location).putExtra("radius",DEFAULT_RADIUS));
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_map_draggable;
    }

    @Override
    public void initView() {
        // The map fragment must be a child declared in this fragment's layout. getMapAsync later
        // delivers the map to onMapReady.
        customMapFragment = (CustomMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        customMapFragment.getMapAsync(this);

        // Gives the decoded move_map bitmap to the map wrapper layout.
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),R.drawable.move_map);
        customMapFragment.getMapWrapperLayout().setCurrentImage(icon);
    }

    @Override
    public void onStop() {
        // Pairs with the FusedService created in onResume, so each visible period gets its own
        // client, which is disconnected here.
        fusedService.disconnectGoogleClient();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built with this fragment as the ChangeLocationListener, so fixes come back through
        // onLocationChange and onGetLocation. A pause without a stop leaves the last client
        // connected, so it is disconnected first.
        if (fusedService != null) fusedService.disconnectGoogleClient();
        fusedService = new FusedService(getActivity(), this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setBuildingsEnabled(true);
        if (location != null) onGetLocation(location);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
         // Reads the target from the map rather than the parameter. The location object is always
         // non-null here, because this listener is registered only in onGetLocation, after
         // location has been assigned.
         center = map.getCameraPosition().target;
         location.setLatitude(center.latitude);
         location.setLongitude(center.longitude);

        // The geocoder lookup runs synchronously inside this callback, once for every camera
        // change.
        locationTV.setText(locationName(center.latitude,center.longitude));

        Log.d("onCameraChange:", center.latitude + "," + center.longitude);
    }
    /**
     * Gets the first reverse-geocoded address and builds "SubAdminArea, Country", or just the
     * country name when there is no sub-admin area. It returns "No Location" when there is no
     * address or an IOException is thrown. For example, an address with sub-admin area "A" and
     * country "B" gives "A, B".
     */
    public String locationName(double latitude, double longitude) {
        String name = "No Location";
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());


        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (addresses != null && addresses.size() > 0) {
                if (addresses.get(0).getSubAdminArea() == null)
                    name = addresses.get(0).getCountryName();
                else
                    name = addresses.get(0).getSubAdminArea() + ", " + addresses.get(0).getCountryName();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return name;


    }

    @Override
    public void onLocationChange(Location location) {
        // Only swaps the reference and does not move the camera. The next onCameraChange
        // overwrites this new object's coordinates with the camera target.
        this.location = location;
    }

    @Override
    public void onGetLocation(Location location) {
        this.location = location;
        if (map == null) return;
        // Centres on the fix at zoom level 8.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                .zoom(8f)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        // The listener is registered after the location is stored, so onCameraChange never writes
        // into a null location. Calling this again replaces the listener with the same one.
        map.setOnCameraChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) LocationSettingsStates.fromIntent(data);

        // Only request code 1000 with RESULT_OK asks FusedService for a location again. Every
        // other result is ignored.
        switch (requestCode) {
            case 1000:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        fusedService.getLocation();
                        break;
                    default:
                        break;
                }
                break;
        }
    }
    /**
     * Parses a colour string, converts it to HSV and uses only the hue for the default marker. For
     * example, "#00FF00" gives hue 120. Color.parseColor throws IllegalArgumentException for an
     * unknown colour string.
     */
    public BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }
}
