/*
 * Puts the map view made by SupportMapFragment inside a new MapWrapperLayout, returns the wrapper
 * as the fragment's view, and keeps it for callers that draw over the map.
 */
package com.evtelin.yotaapps.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * A SupportMapFragment whose view is its map inside a MapWrapperLayout.
 */
public class CustomMapFragment extends SupportMapFragment {
    private MapWrapperLayout mapWrapperLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        mapWrapperLayout = new MapWrapperLayout(inflater.getContext());
        // If the superclass gives no view, the wrapper is returned empty.
        if (mapView != null) mapWrapperLayout.addView(mapView);
        return mapWrapperLayout;
    }

    /**
     * Null until onCreateView has run.
     */
    public MapWrapperLayout getMapWrapperLayout() {
        return mapWrapperLayout;
    }
}
