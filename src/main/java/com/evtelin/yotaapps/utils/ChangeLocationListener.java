package com.evtelin.yotaapps.utils;

import android.location.Location;

/**
 * Receives the fixes of a FusedService: the first one through onGetLocation, later ones through
 * onLocationChange.
 */
public interface ChangeLocationListener {
    void onLocationChange(Location location);

    void onGetLocation(Location location);
}
