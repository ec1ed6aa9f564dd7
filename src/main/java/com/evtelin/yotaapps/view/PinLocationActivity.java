/*
 * Lets the user pan a map to choose a point and returns that point as a Location. The starting
 * location comes from the "location" intent extra. A FusedService built in onResume reports the
 * device position to onGetLocation, which centres the map and only then registers the camera
 * listener. From then on, each camera move writes the map centre into location and shows a
 * reverse-geocoded place name. The find button returns location with RESULT_OK. The map arrives
 * later, in onMapReady, so map stays null until then; a position that comes first waits for it.
 */
package com.evtelin.yotaapps.view;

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
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.map.CustomMapFragment;
import com.evtelin.yotaapps.utils.ChangeLocationListener;
import com.evtelin.yotaapps.utils.FusedService;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PinLocationActivity extends BaseActivity implements OnMapReadyCallback
        , GoogleMap.OnCameraChangeListener
        , ChangeLocationListener {

    FusedService fusedService;

    Location location;
    @BindView(R.id.locationTV)
    CustomTextView locationTV;
    CustomMapFragment customMapFragment;
    private CustomMapFragment mapView;
    private LatLng center;
    private static final double DEFAULT_RADIUS = 5000.0;

    GoogleMap map;
    Location firstFix;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_pin_location);
        // The extra is only copied when present; otherwise location keeps whatever value it
        // already had.
        if (getIntent().getExtras().getParcelable("location") != null) {
            location = getIntent().getExtras().getParcelable("location");
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        customMapFragment = (CustomMapFragment) getBaseFragmentManager().findFragmentById(R.id.map);
        customMapFragment.getMapAsync(this);

        Bitmap marker = BitmapFactory.decodeResource(getResources(), R.drawable.move_map);
        // The marker bitmap is given to the fragment's wrapper layout rather than added to the map
        // as a Marker.
        customMapFragment.getMapWrapperLayout().setCurrentImage(marker);


    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.findBT)
    public void findService() {
        Intent intent = new Intent();
        intent.putExtra("location", location);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onStop() {
        // This disconnect pairs with the new FusedService created in every onResume, so each time
        // the screen is visible it has its own client.
        fusedService.disconnectGoogleClient();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume without a stop, as behind the location settings dialog, still has a client.
        if (fusedService != null) fusedService.disconnectGoogleClient();
        fusedService = new FusedService(this, this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setBuildingsEnabled(true);
        if (firstFix != null) onGetLocation(firstFix);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {


        // The centre is read from the map's current camera. location is updated in place, so the
        // object findService returns always holds the last camera position.
        center = map.getCameraPosition().target;
        location.setLatitude(center.latitude);
        location.setLongitude(center.longitude);
        locationTV.setText(locationName(center.latitude, center.longitude));
        Log.d("onCameraChange:", center.latitude + "," + center.longitude);

    }

    public String locationName(double latitude, double longitude) {
        String location = "No Location";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Geocoder.getFromLocation is synchronous and asks for at most one address. It runs on
            // every camera change.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                // With a sub-admin area the label reads "area, country"; without one it is just
                // the country name. If there is no address, or an IOException occurs, the label
                // stays "No Location".
                if (addresses.get(0).getSubAdminArea() == null) {
                    location = addresses.get(0).getCountryName();
                } else {
                    location = addresses.get(0).getSubAdminArea() + ", " + addresses.get(0).getCountryName();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return location;
    }

    @Override
    public void onLocationChange(Location location) {
        // Only the stored location changes; unlike onGetLocation, the map and the label are left
        // untouched.
        this.location = location;
    }

    @Override
    public void onGetLocation(Location location) {
        this.location = location;
        if (map == null) {
            firstFix = location;
            return;
        }
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(location.getLatitude(), location.getLongitude())) // Sets the center of the map to the user's location
                .zoom(8)// Sets the zoom
                .build(); // Creates a CameraPosition from the builder
        // The camera listener is registered only after this first animation, so camera moves
        // before the first position fix do not overwrite location.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        map.setOnCameraChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned settings states are discarded; only the request and result codes decide
        // what happens next.
        LocationSettingsStates.fromIntent(data);
        switch (requestCode) {
            // Request code 1000 with RESULT_OK asks fusedService for the location again.
            // Cancellation and any other result do nothing.
            case 1000:
                switch (resultCode) {
                    case RESULT_OK:
                        fusedService.getLocation();
                        break;
                    case RESULT_CANCELED:
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Turns a colour string into a default marker tinted by hue alone. Color.parseColor reads a
     * form like "#FF0000", and colorToHSV fills hue, saturation and value. Only hsv[0] is used: 0
     * for pure red, 240 for pure blue. An unparseable string makes parseColor throw
     * IllegalArgumentException.
     */
    public BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }


}
