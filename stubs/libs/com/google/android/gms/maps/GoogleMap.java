// Stand-in for the Google Maps client (play-services-maps), whose host, Google Play services, is
// absent here: the real client never hands back its map. This map keeps the markers, circles and
// camera that the code sets and tells its camera listener of each move; it draws nothing.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(0, 0)).build();
    private OnCameraChangeListener onCameraChangeListener;
    private boolean buildingsEnabled;
    private String contentDescription;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    /**
     * Removes every marker and circle.
     */
    public void clear() {
        markers.clear();
        circles.clear();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Moves the camera now; the listener hears of it after this call, as from a drawn frame.
     */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        notifyCameraChange();
    }

    /**
     * Moves the camera after this call, when the animation would end.
     */
    public void animateCamera(final CameraUpdate update) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                moveCamera(update);
            }
        });
    }

    /**
     * Moves the camera target by a drag of dx, dy pixels on the Web Mercator world, 256 dp wide at
     * zoom 0.
     */
    void scrollBy(float dx, float dy, float density) {
        double worldSize = 256 * density * Math.pow(2, cameraPosition.zoom);
        double sin = Math.sin(Math.toRadians(cameraPosition.target.latitude));
        double x = (cameraPosition.target.longitude + 180) / 360 * worldSize + dx;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize + dy;
        y = Math.max(0, Math.min(worldSize, y));
        LatLng target = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize)))),
                x / worldSize * 360 - 180);
        moveCamera(new CameraUpdate(new CameraPosition.Builder().target(target).zoom(cameraPosition.zoom).build()));
    }

    private void notifyCameraChange() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(cameraPosition);
                }
            }
        });
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public void setContentDescription(String description) {
        contentDescription = description;
    }
}
