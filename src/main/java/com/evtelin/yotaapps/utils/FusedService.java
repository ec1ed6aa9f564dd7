package com.evtelin.yotaapps.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks Android's LocationManager for the device position on behalf of one screen. The last known
 * fix, or else the first update, goes to onGetLocation; later updates go to onLocationChange.
 * Updates stop with disconnectGoogleClient.
 */
public class FusedService implements LocationListener {
    private static final String TAG = "FusedService";
    private static final long UPDATE_INTERVAL = 10000;
    private static final int REQUEST_LOCATION = 1000;
    /**
     * The permission is asked once per process, so a refusal does not bring the prompt back on
     * every resume.
     */
    private static boolean permissionAsked = false;

    private final Activity activity;
    private final ChangeLocationListener listener;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;
    private boolean located;

    public FusedService(Activity activity, ChangeLocationListener listener) {
        this.activity = activity;
        this.listener = listener;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        getLocation();
    }

    public void getLocation() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!permissionAsked) {
                permissionAsked = true;
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            }
            return;
        }
        connected = true;
        try {
            final Location lastLocation = requestUpdates(locationManager, this);
            if (lastLocation != null) {
                // Delivered on the next turn of the main loop, as a fused client would, so the
                // screen has finished its own setup (its map) first.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (connected && !located) {
                            located = true;
                            listener.onGetLocation(lastLocation);
                        }
                    }
                });
            }
        } catch (SecurityException e) {
            Log.e(TAG, "getLocation: " + e.getMessage());
        }
    }

    /**
     * Asks every enabled provider but the passive one for updates to the listener, on the main
     * looper, at most every UPDATE_INTERVAL; returns the newest last known fix, or null.
     */
    public static Location requestUpdates(LocationManager locationManager, LocationListener listener) throws SecurityException {
        Location last = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL, 0, listener, Looper.getMainLooper());
            }
        }
        return last;
    }

    public void disconnectGoogleClient() {
        connected = false;
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (!connected) return;
        if (!located) {
            located = true;
            listener.onGetLocation(location);
        } else {
            listener.onLocationChange(location);
        }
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
