/*
 * Shows the profile's manage tab: a service-availability switch, a balance, a referral code to
 * share and a small map with one fixed pin. The availability flag lives in PreferenceUtils as "0"
 * (available) or "1" (hidden). onActivityCreated reads the flag to set the switch, and a user tap
 * on the switch goes through changeStatus, which rewrites the flag and sends it to the server
 * through HomeImplement. The parent screen pushes in the balance with setBalance and the
 * coordinates with setMarkerMap. The coordinates are only stored, and they are drawn once, when
 * the map reports ready in onMapReady.
 */
package com.evtelin.yotaapps.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.base.BaseFragment;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.common.UIUtils;
import com.evtelin.yotaapps.utils.component.CustomTextView;
import com.evtelin.yotaapps.view.PaymentWalletActivity;

public class ManageProfileFragment extends BaseFragment implements OnMapReadyCallback {

    /**
     * Looked up from the layout in initView, and it must be set before onActivityCreated forwards
     * lifecycle calls to it.
     */
    MapView mMapView;
    GoogleMap googleMap;
    /**
     * Stored as strings by setMarkerMap and parsed only in onMapReady; a null or empty value means
     * no marker and no camera move.
     */
    String latitude;
    String longitude;

    @BindView(R.id.serviceStatus)
    SwitchCompat serviceStatus;

    @BindView(R.id.balanceTV)
    CustomTextView balanceTV;
    @BindView(R.id.textAvailable)
    CustomTextView textAvailable;

    /**
     * Flag values shared with PreferenceUtils.setVISIBLE; MyProfileFragment writes the same "0"
     * and "1" from the profile response before this fragment is created.
     */
    String VISIBLE = "0";
    String HIDDEN = "1";
    String visibility;

    @OnClick(R.id.topupTV)
    public void topUp(View view) {

        startActivity(new Intent(getActivity(), PaymentWalletActivity.class));
    }

    @BindView(R.id.referalCodeTV)
    CustomTextView referalCodeTV;
    String referral;

    @OnClick(R.id.shareCodeLL)
    public void onShareReferral() {

        // Plain-text send intent, so the system lets the user pick which app shares the text built
        // from the referral field read in initView.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.evtelin.yotaapps. Here is my referral code " + referral + ". Add my code when you register to YOTA");
        shareIntent.setType("text/plain");
        startActivity(shareIntent);

    }

    @Override
    public void initView() {

        mMapView = mLayoutView.findViewById(R.id.map);
        // Read once per view creation, so a later change to the stored code is not shown until
        // initView runs again.
        referral = PreferenceUtils.getInstance(getActivity()).getReferalcode("");
        if (referral == null) {
            referalCodeTV.setText("----");
        } else
            referalCodeTV.setText(referral);
    }

    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        super.onDestroyView();
    }

    public static ManageProfileFragment newInstance() {
        ManageProfileFragment fragment = new ManageProfileFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // MapView needs its host's lifecycle forwarded by hand. onCreate must come first, with the
        // saved state so the map can restore itself, and onResume here lets the map start drawing
        // at once.
        mMapView.onCreate(savedInstanceState);

        mMapView.onResume();
        visibility = PreferenceUtils.getInstance(getActivity()).getVisible(VISIBLE);
        // Any stored value other than "0", including "1", shows the unavailable caption and an
        // unchecked switch.
        if (visibility.equals(VISIBLE)) {

            textAvailable.setText(getResources().getString(R.string.caption_available));
            serviceStatus.setChecked(true);
        } else {

            textAvailable.setText(getResources().getString(R.string.caption_unavailable));
            serviceStatus.setChecked(false);
        }
        // An initialization failure is only logged; getMapAsync still runs afterwards.
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMapView.getMapAsync(this);

        serviceStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // isPressed filters out programmatic setChecked calls, such as the one above and
                // those in setServiceStatus, so only a real user tap sends a status change to the
                // server. Without it, restoring the switch from preferences would resend the
                // stored state.
                if (compoundButton.isPressed()) {
                    if (isChecked) {

                        changeStatus(VISIBLE);
                    } else {

                        changeStatus(HIDDEN);
                    }
                }
            }
        });
    }

    /**
     * Updates the caption and stored flag first and then sends the request, so the UI changes at
     * once whatever the server answers. The callback only drives the progress dialog and ignores
     * the result.
     */
    private void changeStatus(String status) {

        if (status.equals(VISIBLE)) {

            textAvailable.setText(getResources().getString(R.string.caption_available));
            PreferenceUtils.getInstance(getActivity()).setVisible(VISIBLE);

        } else {

            textAvailable.setText(getResources().getString(R.string.caption_unavailable));
            PreferenceUtils.getInstance(getActivity()).setVisible(HIDDEN);
        }

        HomeImplement homeImplement = new HomeImplement(new CallBackView() {
            @Override
            public void showProgress() {
                showProgressDialog("Loading...");
            }

            @Override
            public void hideProgress() {
                hideProgressDialog();
            }

            @Override
            public void refreshData(Object result) {
            }

            @Override
            public void showData(Object result) {
            }

            @Override
            public void showMessage(BaseResponse msg) {
            }
        });  //Request status
        homeImplement.changeStatusAccount(PreferenceUtils.getInstance(getActivity()).getActiveToken(""),
                status, status);
    }

    /**
     * Sets the switch and caption without touching preferences or the server; the isPressed check
     * in the listener keeps this from triggering changeStatus.
     */
    public void setServiceStatus(boolean isCheck) {
        if (isCheck) {

            textAvailable.setText(R.string.caption_available);
            serviceStatus.setChecked(true);
        } else {

            textAvailable.setText(R.string.caption_unavailable);
            serviceStatus.setChecked(false);
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.tab_manage_profile;
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Both coordinates must be non-null and non-empty. Parse errors, such as for "abc", are
        // swallowed, which leaves the map at its default camera with no marker.
        if (latitude != null && longitude != null && !latitude.equals("") && !longitude.equals("")) {
            try {

                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                // Zoom 12 centres on the stored point, and with scrolling disabled below the user
                // cannot pan away from the pin.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(12).build();

                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition)); //Change location marker
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.pin_grey);
                googleMap.addMarker(new MarkerOptions().position(latLng).icon(descriptor));   // Add marker
                googleMap.getUiSettings().setScrollGesturesEnabled(false); //disable move map action
            } catch (Exception throwable) {
            }
        }

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;

        }

    }

    public void setBalance(String amount) {

        // A null amount shows the fixed text. Otherwise the string is parsed as a double, so
        // "12.5" becomes 12.5, and passed to UIUtils.dollarCurrency behind a "$ " prefix. Text
        // that is not a number makes parseDouble throw.
        if (amount != null) {

            String mUSD = "$ " + UIUtils.dollarCurrency(Double.parseDouble(amount));
            balanceTV.setText(mUSD);
        } else {
            balanceTV.setText("$ 00.0");
        }


    }


    /**
     * Only stores the values, which take effect when onMapReady runs. This must therefore be
     * called before the map becomes ready for the pin to appear.
     */
    public void setMarkerMap(String latitude, String longitude) {

        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Turns a colour string into a default marker tinted by its hue alone. For example, "#00FF00"
     * gives hue 120 and "#FF0000" gives hue 0, while saturation and value are dropped. An
     * unparseable string makes Color.parseColor throw IllegalArgumentException.
     */
    public BitmapDescriptor getMarkerIcon(String color) {

        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }
}
