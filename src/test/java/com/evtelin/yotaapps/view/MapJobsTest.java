/*
 * Robolectric tests that drive the home, nearby-map, pin-location and project screens with
 * location fixes, and stand in a Places shadow for Geocoder so that every reverse lookup answers
 * with one configured Address. The HomeJobsTest helpers create members, post services and push
 * fixes, while Host launches screens and awaits asynchronous results. Places.place and
 * Places.asked are static and shared by every Geocoder, so geocodeTo must run before the fix or
 * drag whose lookup should see that place, and settle() clears the place after each test. Several
 * assertions read private fields by name through ReflectionHelpers, so renaming those fields in
 * the app breaks these tests.
 */
package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtelin.yotaapps.Host;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.fusedlocationsingleton.Const;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.UserModel;
import com.evtelin.yotaapps.service.LocationMonitoringService;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.view.fragment.NearbyMapServiceFragment;
import com.evtelin.yotaapps.view.fragment.PinLocationServiceFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.List;

import static com.evtelin.yotaapps.Host.next;
import static com.evtelin.yotaapps.view.HomeJobsTest.fix;
import static com.evtelin.yotaapps.view.HomeJobsTest.home;
import static com.evtelin.yotaapps.view.HomeJobsTest.names;
import static com.evtelin.yotaapps.view.HomeJobsTest.postService;
import static com.evtelin.yotaapps.view.HomeJobsTest.seller;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location, maps and services nearby, with fixes given to Android's LocationManager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapJobsTest.Places.class)
public class MapJobsTest {

    /** The geocoding service that a device asks over the network: it names every point with the place set last. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Shared by every Geocoder instance; while null, each lookup returns an empty list.
         */
        static Address place;
        /**
         * Counts lookups across all Geocoders and is never reset by settle(), so a test zeroes it
         * just before the fixes it measures.
         */
        static int asked;

        /**
         * Replaces getFromLocation, ignores the coordinates and maxResults, and returns at most
         * one address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Counted before the null check, so lookups that find nothing are counted too.
            asked++;
            return place == null ? new ArrayList<>() : Collections.singletonList(place);
        }
    }

    static void geocodeTo(String area, String country) {
        Places.place = new Address(Locale.US);
        Places.place.setSubAdminArea(area);
        Places.place.setCountryName(country);
        Places.place.setAddressLine(0, "Jalan Margonda 1");
    }

    /**
     * The base fix; other points are offsets from it, for example LAT + 0.05 is about 5.6 km
     * north.
     */
    private static final double LAT = -7.8, LNG = 110.4;

    /**
     * Reads the field named what from the map object as a list; the tests use "markers" and
     * "circles".
     */
    private static List<?> onMap(GoogleMap map, String what) {
        return ReflectionHelpers.getField(map, what);
    }

    /**
     * Unboxes the circle's radius field; it is compared with seek-bar progress in metres, so 20000
     * means 20 km.
     */
    private static double radius(Object circle) {
        return ReflectionHelpers.<Double>getField(circle, "radius");
    }

    /** Drags the map by dx, dy pixels as a finger would. */
    private static void drag(MapView map, float dx, float dy) {
        // All three events share the down time t and are spaced 50 ms apart, and the gesture
        // starts at (500, 500), so dx and dy are relative offsets.
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500 + dx, 500 + dy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500 + dx, 500 + dy, 0));
        // Runs the work the gesture posted, so camera-move listeners have reacted before the
        // caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, in child order; returns the first MapView found, or null when the tree has
     * none.
     */
    private static MapView mapViewIn(View root) {
        if (root instanceof MapView) {
            return (MapView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                MapView found = mapViewIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Casts to NearbyMapServiceActivity, so another activity fails with ClassCastException; it
     * returns the first fragment of the type, or fails naming it.
     */
    private static <T extends Fragment> T tab(Activity activity, Class<T> type) {
        for (Fragment f : ((NearbyMapServiceActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @After
    public void settle() {
        // Drains pending main-looper work so that it cannot run during the next test, then clears
        // the shared place.
        shadowOf(Looper.getMainLooper()).idle();
        Places.place = null;
    }

    @Test
    public void homeShowsThePlaceOfTheFixAndTheServerKeepsIt() {
        MainActivity main = home("Nina Place");
        // Set before the fix, because the lookup that fills userLocationTV is made while that fix
        // is handled.
        geocodeTo("Jakarta Selatan", "Indonesia");
        fix(LAT, LNG);
        assertEquals("Jakarta Selatan, Indonesia", ((TextView) main.findViewById(R.id.userLocationTV)).getText().toString());
        PreferenceUtils preferences = PreferenceUtils.getInstance(main);
        // The coordinates reach the preferences later than the label does, so the test waits for a
        // non-empty latitude; they are stored as String.valueOf, for example "-7.8".
        Host.await(() -> !preferences.getLatitude("").isEmpty());
        assertEquals(String.valueOf(LAT), preferences.getLatitude(""));
        assertEquals(String.valueOf(LNG), preferences.getLongitude(""));

        Host.View view = Host.view();
        // Fetching the profile with the active token confirms that the server kept the same
        // coordinates.
        new HomeImplement(view).getProfile(preferences.getActiveToken(""), "");
        UserModel profile = view.next();
        assertEquals(LAT, Double.parseDouble(profile.getLatitude()), 1e-9);
        assertEquals(LNG, Double.parseDouble(profile.getLongitude()), 1e-9);

        ActivityController<MainActivity> again = Host.launch(new Intent(main, MainActivity.class));
        // The first fix after the second home launches is not measured; the next one sets perFix,
        // the lookups made per fix with both homes open.
        fix(LAT, LNG);
        Places.asked = 0;
        fix(LAT, LNG);
        int perFix = Places.asked;
        // If resuming added a location listener without pausing removing one, the next fix would
        // trigger more lookups than perFix.
        again.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Places.asked = 0;
        fix(LAT, LNG);
        assertEquals("a home paused and resumed handles each fix once", perFix, Places.asked);
    }

    @Test
    public void locationMonitoringServiceBroadcastsEachFix() {
        Host.providers();
        List<Location> heard = new ArrayList<>();
        // Collects the Location from each local broadcast in order of arrival.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                heard.add(intent.getParcelableExtra(Const.LBM_EVENT_LOCATION_UPDATE));
            }
        }, new IntentFilter(Const.INTENT_FILTER_LOCATION_UPDATE));
        // Flags 0 and start id 1.
        Robolectric.buildService(LocationMonitoringService.class).create().startCommand(0, 1);
        fix(LAT, LNG);
        fix(LAT + 0.1, LNG);
        // Two fixes must give exactly two broadcasts, and the second must carry the second fix.
        assertEquals(2, heard.size());
        assertEquals(LAT + 0.1, heard.get(1).getLatitude(), 1e-9);
    }

    @Test
    public void nearbyMapDrawsTheFixAndRadiusThenListsServicesWithinIt() {
        AuthModel seller = seller("Oki Near");
        postService(seller, "6", "Homenear moving van", 20, 80, LAT + 0.05, LNG);
        // About 78 km south and 88 km east, roughly 118 km away, so outside both the 50 km and the
        // 20 km radius.
        postService(seller, "6", "Homenear far truck", 20, 80, LAT - 0.7, LNG + 0.8);
        fix(LAT, LNG);
        MainActivity main = home("Putri Near");
        main.findViewById(R.id.exploreServices).performClick();
        // Launched through a controller so the test can pause and resume this screen later.
        ActivityController<Activity> screen = Host.launch(shadowOf(main).getNextStartedActivity());
        Activity nearby = screen.get();
        assertTrue(nearby instanceof NearbyMapServiceActivity);
        // Given again after launch so the nearby fragment, which is now listening, receives a fix.
        fix(LAT, LNG);
        NearbyMapServiceFragment tab = tab(nearby, NearbyMapServiceFragment.class);
        GoogleMap map = ReflectionHelpers.getField(tab, "mMap");
        assertFalse(onMap(map, "markers").isEmpty());
        assertEquals(LAT, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals("50 km", ((TextView) nearby.findViewById(R.id.rangeTV)).getText().toString());
        nearby.findViewById(R.id.setLocationBT).performClick();
        RecyclerView within50 = next(nearby).findViewById(R.id.recyclerView);
        Host.await(() -> names(within50).contains("Homenear moving van"));

        SeekBar bar = nearby.findViewById(R.id.seekBar);
        // Progress is in metres: 20000 shows "20 km" and redraws the first circle with radius
        // 20000.
        bar.setProgress(20000);
        assertEquals("20 km", ((TextView) nearby.findViewById(R.id.rangeTV)).getText().toString());
        assertEquals(20000, radius(onMap(map, "circles").get(0)), 0.1);

        nearby.findViewById(R.id.setLocationBT).performClick();
        Activity results = next(nearby);
        assertTrue(results instanceof SearchByRadiusActivity);
        RecyclerView list = results.findViewById(R.id.recyclerView);
        Host.await(() -> names(list).contains("Homenear moving van"));
        // The far truck, about 118 km out, must not appear within 20 km.
        assertFalse(names(list).contains("Homenear far truck"));

        LocationManager manager = (LocationManager) nearby.getSystemService(Context.LOCATION_SERVICE);
        // A pause and resume must leave the number of location listeners unchanged.
        int clients = shadowOf(manager).getLocationUpdateListeners().size();
        screen.pause().resume();
        assertEquals("a pause and resume leave as many location clients", clients, shadowOf(manager).getLocationUpdateListeners().size());
    }

    @Test
    public void pinnedPointFindsServicesAroundIt() {
        AuthModel seller = seller("Rudi Pin");
        postService(seller, "8", "Homepin laptop repair", 20, 80, LAT, LNG);
        MainActivity main = home("Sari Pin");
        // Put 0.3 degrees north-east of the service, so the pin has to be dragged back to it.
        fix(LAT + 0.3, LNG + 0.3);
        main.findViewById(R.id.exploreServices).performClick();
        Activity nearby = next(main);
        fix(LAT + 0.3, LNG + 0.3);
        PinLocationServiceFragment tab = tab(nearby, PinLocationServiceFragment.class);
        GoogleMap map = ReflectionHelpers.getField(tab, "map");
        Host.await(() -> Math.abs(map.getCameraPosition().target.latitude - (LAT + 0.3)) < 1e-6);
        geocodeTo("Bekasi", "Indonesia");
        // drag the map until the pin is near the service
        MapView mapView = mapViewIn(tab.getView());
        float density = nearby.getResources().getDisplayMetrics().density;
        // Assuming zoom 8, the world is 256 × 2^8 dp wide over 360 degrees, about 182 px per
        // degree at density 1, so 0.3 degrees is about 55 px.
        double worldPerDegree = 256 * density * Math.pow(2, 8) / 360;
        // Moving the finger right and up moves the camera west and south, back toward LAT, LNG.
        drag(mapView, (float) (0.3 * worldPerDegree), (float) (-0.3 * worldPerDegree));
        Host.await(() -> ((TextView) tab.getView().findViewById(R.id.locationTV)).getText().toString().equals("Bekasi, Indonesia"));
        Location pinned = ReflectionHelpers.getField(tab, "location");
        // The message shows the pinned coordinates; each axis must end within 0.3 degrees of the
        // service.
        assertTrue(pinned.getLatitude() + "," + pinned.getLongitude(), Math.abs(pinned.getLatitude() - LAT) < 0.3 && Math.abs(pinned.getLongitude() - LNG) < 0.3);

        tab.getView().findViewById(R.id.findBT).performClick();
        Activity results = next(nearby);
        RecyclerView list = results.findViewById(R.id.recyclerView);
        Host.await(() -> names(list).contains("Homepin laptop repair"));
    }

    @Test
    public void projectFormTakesThePointChosenOnTheMap() {
        MainActivity main = home("Tono Project");
        fix(LAT, LNG);
        main.findViewById(R.id.postProject).performClick();
        Activity form = next(main);
        assertTrue(form instanceof AddProjectActivity);
        form.findViewById(R.id.changeLocation).performClick();
        Intent pickIntent = shadowOf(form).getNextStartedActivity();
        ActivityController<PinLocationActivity> screen = Host.launch(pickIntent);
        PinLocationActivity picker = screen.get();
        GoogleMap map = ReflectionHelpers.getField(picker, "map");
        Host.await(() -> Math.abs(map.getCameraPosition().target.latitude - LAT) < 1e-6);
        // A pause and resume without a stop, as behind a dialog, leaves as many listeners as before.
        LocationManager manager = (LocationManager) picker.getSystemService(Context.LOCATION_SERVICE);
        int listening = shadowOf(manager).getLocationUpdateListeners().size();
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(listening, shadowOf(manager).getLocationUpdateListeners().size());
        geocodeTo("Depok", "Indonesia");
        // Moving the finger 200 px down moves the camera north, so the chosen latitude must rise
        // above LAT.
        drag(mapViewIn(picker.findViewById(android.R.id.content)), 0, 200);
        Host.await(() -> ((TextView) picker.findViewById(R.id.locationTV)).getText().toString().equals("Depok, Indonesia"));
        picker.findViewById(R.id.findBT).performClick();
        // Tapping findBT finishes the picker with a result intent holding the point under the
        // extra "location".
        assertTrue(picker.isFinishing());
        Location chosen = shadowOf(picker).getResultIntent().getParcelableExtra("location");
        assertTrue(chosen.getLatitude() > LAT);

        // Robolectric does not deliver a finished activity's result to its caller, so the test
        // hands it to the form explicitly.
        shadowOf(form).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Depok, Indonesia, Jalan Margonda 1", ((TextView) form.findViewById(R.id.locationName)).getText().toString());
        GoogleMap formMap = ReflectionHelpers.getField(form, "gMap");
        // The form's map centres on the chosen point.
        assertEquals(chosen.getLatitude(), formMap.getCameraPosition().target.latitude, 1e-9);
    }
}
