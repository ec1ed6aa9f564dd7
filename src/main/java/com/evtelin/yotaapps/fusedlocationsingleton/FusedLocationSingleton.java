package com.evtelin.yotaapps.fusedlocationsingleton;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evtelin.yotaapps.BaseApplication;
import com.evtelin.yotaapps.utils.FusedService;

/**
 * One app-wide listener on Android's LocationManager. Each fix is sent as a local broadcast with
 * the action Const.INTENT_FILTER_LOCATION_UPDATE and the Location under
 * Const.LBM_EVENT_LOCATION_UPDATE.
 */
public class FusedLocationSingleton implements LocationListener {
    private static final String TAG = "FusedLocationSingleton";
    private static FusedLocationSingleton instance;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private FusedLocationSingleton() {
        locationManager = (LocationManager) BaseApplication.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized FusedLocationSingleton getInstance() {
        if (instance == null) instance = new FusedLocationSingleton();
        return instance;
    }

    /**
     * Registering again replaces the earlier request. The last known fix is sent at once too, on
     * the next turn of the main loop, after the caller has registered its receiver.
     */
    public void startLocationUpdates() {
        try {
            final Location lastLocation = FusedService.requestUpdates(locationManager, this);
            if (lastLocation != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLocationChanged(lastLocation);
                    }
                });
            }
        } catch (SecurityException e) {
            Log.e(TAG, "startLocationUpdates: " + e.getMessage());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Intent intent = new Intent(Const.INTENT_FILTER_LOCATION_UPDATE);
        intent.putExtra(Const.LBM_EVENT_LOCATION_UPDATE, location);
        LocalBroadcastManager.getInstance(BaseApplication.getApplication()).sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
