package com.evtelin.yotaapps.fusedlocationsingleton;

public class Const {

    /**
     * Used as the key for all fused location client LocalBroadcast updates
     */
    public final static String LBM_EVENT_LOCATION_UPDATE = "lbmLocationUpdate";


    /**
     * Used as the IntentFilter string for all fused LocationClient BroadcastReceiver that receive
     * any updates
     */
    public static final String INTENT_FILTER_LOCATION_UPDATE = "intentFilterLocationUpdate";
}
