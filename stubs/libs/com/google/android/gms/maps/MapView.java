// Stand-in for the Google Maps client (play-services-maps), whose host, Google Play services, is
// absent here: the real client never hands back its map. A plain area that holds a GoogleMap and
// hands it to getMapAsync callbacks; a drag moves the map's camera.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(229, 227, 223));
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(229, 227, 223));
    }

    /**
     * Makes the map; callbacks that came before are answered now.
     */
    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap();
        for (OnMapReadyCallback callback : waiting) {
            getMapAsync(callback);
        }
        waiting.clear();
    }

    /**
     * The stand-in draws nothing, so there is nothing to resume.
     */
    public void onResume() {
    }

    /**
     * Drops the map and the callbacks still waiting for it.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        waiting.clear();
        map = null;
    }

    /**
     * onMapReady is called on the main thread after this call, once onCreate has made the map.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null || !map.getUiSettings().scrollGesturesEnabled) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            map.scrollBy(lastX - event.getX(), lastY - event.getY(), getResources().getDisplayMetrics().density);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
