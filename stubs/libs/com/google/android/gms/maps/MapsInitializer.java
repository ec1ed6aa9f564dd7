// Stand-in for the Google Maps client (play-services-maps), whose host, Google Play services, is
// absent here: the real client never hands back its map. The stand-in needs no setting up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /**
     * Answers 0, success.
     */
    public static int initialize(Context context) {
        return 0;
    }
}
