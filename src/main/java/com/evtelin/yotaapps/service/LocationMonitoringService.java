/*
 * Registers this service for updates from every enabled provider other than the passive one when
 * it is started, and relays each fix to receivers in the same process through
 * LocalBroadcastManager, using the action and extra key from Const. FusedService.requestUpdates
 * does the registering on the main looper, and onDestroy removes it.
 */
package com.evtelin.yotaapps.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evtelin.yotaapps.fusedlocationsingleton.Const;
import com.evtelin.yotaapps.utils.FusedService;

/**
 * A started service that listens to Android's LocationManager while it runs and sends each fix as
 * the same local broadcast as FusedLocationSingleton.
 */
public class LocationMonitoringService extends Service implements LocationListener {
    private static final String TAG = "LocationMonitoring";

    private LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // The last known fix that requestUpdates returns is dropped here, so receivers hear
            // nothing until a provider reports a new fix. Without location permission this throws
            // SecurityException, which is only logged, and the service goes on running with no
            // updates.
            FusedService.requestUpdates(locationManager, this);
        } catch (SecurityException e) {
            Log.e(TAG, "onStartCommand: " + e.getMessage());
        }
        // Asks the system to recreate the service if it is killed; onStartCommand then runs again
        // with a null intent and registers once more.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        Intent intent = new Intent(Const.INTENT_FILTER_LOCATION_UPDATE);
        intent.putExtra(Const.LBM_EVENT_LOCATION_UPDATE, location);
        // The Location travels as a Parcelable extra and reaches only receivers in this process.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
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

    @Override
    public void onDestroy() {
        // Null if the service is destroyed before onStartCommand ran.
        if (locationManager != null) locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so clients can only start and stop it.
        return null;
    }
}
