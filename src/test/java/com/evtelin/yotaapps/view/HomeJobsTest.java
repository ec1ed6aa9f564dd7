/*
 * Robolectric tests that drive the Home tab and the service lists, search and filter screens
 * reached from it, as a signed-in member would. Helpers register members with e-mails numbered
 * through a JVM-wide counter, post services through HomeImplement as other members, and lay out
 * RecyclerViews at a fixed size so their rows can be read, tapped or dragged. Most tests post
 * their services first and then open the buyer's Home tab. Each test's service names share a
 * prefix of their own (Homecat, Homesort, Homepaging and so on), so assertions pick out the test's
 * own rows among whatever else the lists hold.
 */
package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtelin.yotaapps.Host;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.firebase.MyFirebaseMessagingService;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.CategoryModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import static com.evtelin.yotaapps.Host.member;
import static com.evtelin.yotaapps.Host.next;
import static com.evtelin.yotaapps.Host.part;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, categories, services lists and search, from the launcher's screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** The next member number of this JVM run, for e-mails home<N>@example.com. */
    static int nextNumber() {
        // Integer.getInteger gives the default 0 while the property is unset, so the first call
        // returns 1 and stores "1", and the next returns 2. The count lives in a system property,
        // not a static field, so that every copy of this class, in whichever class loader, draws
        // from one sequence and no e-mail repeats in a run.
        int n = Integer.getInteger("home.members", 0) + 1;
        System.setProperty("home.members", String.valueOf(n));
        return n;
    }

    static String email(int n) {
        return "home" + n + "@example.com";
    }

    /** A member who registered and logged in; the Home tab once its categories came. */
    static MainActivity home(String name) {
        int n = nextNumber();
        member(name, email(n));
        // The cast needs Host.logIn to hand back the MainActivity it lands on. Any other screen
        // fails here with a ClassCastException.
        MainActivity main = (MainActivity) Host.logIn(email(n));
        // The See-all button's visibility is the signal that the categories have loaded, so every
        // test starts from a filled Home tab.
        Host.await(() -> main.findViewById(R.id.seeAllCategory).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Another member posts a service through the presenter, with the parts AddServiceActivity builds. */
    static void postService(AuthModel owner, String category, String name, double min, double max, double latitude, double longitude) {
        Host.View view = Host.view();
        // The parts go in the order token, member id, category id, name, the "Tools included"
        // text, description, min price, max price, latitude, longitude, followed by three nulls.
        new HomeImplement(view).addServices(part(owner.getToken()), part(owner.getId()), part(category), part(name),
                part("Tools included"), part(name + " at your home"), part(min), part(max), part(latitude), part(longitude), null, null, null);
        // Passing the server's message as the failure text means a refused post reports why,
        // instead of only a mismatch.
        BaseResponse response = view.next();
        assertEquals(response.getMsg(), "Service added", response.getMsg());
    }

    static AuthModel seller(String name) {
        // The seller is registered but never logged in. Only the returned AuthModel's token and id
        // are used, and only to post services.
        return member(name, email(nextNumber()));
    }

    /** The row at position, after a layout pass. */
    static View row(RecyclerView list, int position) {
        // Measuring at exactly 1080 by 4000 pixels and laying out binds the view holders. Without
        // this pass, findViewHolderForAdapterPosition returns null. A row lying below those 4000
        // pixels stays unbound, so position must fall within them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap on the row at position. */
    static void tap(RecyclerView list, int position) {
        View child = row(list, position);
        // The row's bounds are in the list's own coordinates, so the centre is where the list
        // receives the touch. For example, a row at left 0 and 1080 wide gives x = 540.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, count as a tap rather than a scroll.
        // The click therefore reaches the row through touch dispatch, unlike performClick.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @SuppressWarnings("unchecked")
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // This reads the adapter's backing data in its own order, not what is on screen. It needs
        // a BaseQuickAdapter holding ServicesModel items, and it throws while the adapter is still
        // null.
        for (ServicesModel service : (List<ServicesModel>) ((BaseQuickAdapter) list.getAdapter()).getData()) {
            names.add(service.getName());
        }
        return names;
    }

    /** A fix as the device's GPS gives it, after the ten seconds that the listeners ask between fixes. */
    static void fix(double latitude, double longitude) {
        // Idling 11 seconds first passes the ten-second gap, so the listeners take this fix as a
        // new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The 20-metre accuracy and the current wall and elapsed times make the fix look fresh to
        // code that checks its age or quality.
        location.setAccuracy(20);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the fix to the listeners registered with the location manager.
        // The idle that follows runs whatever they post to the main thread.
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String textOf(Activity activity, int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The filter screen, opened from the list, applies a minimum price and hands it back. */
    private static void filterByMinPrice(Activity list, String min) {
        list.findViewById(R.id.filterButton).performClick();
        // Robolectric only records the started intent and does not open the filter screen. The
        // same intent is later used to match the returned result to this request.
        Intent filterIntent = shadowOf(list).getNextStartedActivity();
        // the list is paused behind the filter screen, gets its result, then resumes, as on a device
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        Activity filter = Host.open(filterIntent);
        Host.type(filter, R.id.minPriceInput, min);
        filter.findViewById(R.id.applyFilterBT).performClick();
        // The result is handed back while the list is still paused and before it resumes, the
        // order a device uses. The filter is therefore in place when the list comes back.
        shadowOf(list).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
    }

    static void pickFromDialog(int position) {
        // The latest dialog must be the MaterialDialog the sort button opened. Its items are a
        // RecyclerView, so row lays them out before the click, and the idle runs the callbacks the
        // choice posts.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.getRecyclerView();
        row(items, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsBannersCategoriesPointsAndNameAndRefreshesOnSwipe() {
        MainActivity main = home("Agus Home");
        assertEquals("Agus Home", textOf(main, R.id.nameTV));
        assertEquals("USD 0", textOf(main, R.id.balanceTV));
        Host.await(() -> textOf(main, R.id.pointTV).equals("0 points"));
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // The Home tab shows 6 categories, while the full list opened from See-all shows 8.
        assertEquals(6, grid.getAdapter().getItemCount());
        for (int id : new int[]{R.id.postService, R.id.exploreServices, R.id.postProject, R.id.searchProject,
                R.id.manageProject, R.id.becomeValidator, R.id.titleService, R.id.titleProject}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        Host.await(() -> ((ViewGroup) main.findViewById(R.id.slider)).findViewById(R.id.daimajia_slider_image) != null);

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        Host.pull(swipe);
        Host.await(() -> !swipe.isRefreshing());
        // After a pull the grid still holds 6, so a refresh replaces the categories instead of
        // appending a second set.
        assertEquals(6, grid.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerTapShowsItsDetail() {
        MainActivity main = home("Bayu Banner");
        Host.await(() -> main.findViewById(R.id.daimajia_slider_image) != null);
        View slide = main.findViewById(R.id.daimajia_slider_image);
        // The slider image itself has no click listener. Walking up the parents finds the view
        // that carries the banner's click.
        while (!slide.hasOnClickListeners()) {
            slide = (View) slide.getParent();
        }
        // With Picasso's logging on, its requests land in ShadowLog, where the resize is checked
        // below.
        Picasso.get().setLoggingEnabled(true);
        slide.performClick();
        Activity banner = next(main);
        assertTrue(banner instanceof BannerActivity);
        String title = textOf(banner, R.id.titleTV);
        // Either banner may be the one showing, so both titles are accepted.
        assertTrue(title, title.equals("Welcome to the marketplace") || title.equals("Become a validator"));
        // The picture is asked for at the screen's width in pixels, on a screen of density 2.
        int width = banner.getResources().getDisplayMetrics().widthPixels;
        // The requested height is half the width. For example, a screen 640 pixels wide must log
        // resize(640,320).
        assertTrue(ShadowLog.getLogsForTag("Picasso").stream().anyMatch(log -> log.msg.contains(" resize(" + width + "," + width / 2 + ")")));
    }

    @Test
    public void allCategoriesOpenACategorysServices() {
        AuthModel seller = seller("Citra Clean");
        postService(seller, "2", "Homecat leak repair", 10, 40, -6.2, 106.8);
        MainActivity main = home("Dodi Categories");
        main.findViewById(R.id.seeAllCategory).performClick();
        Activity categories = next(main);
        assertTrue(categories instanceof CategoryActivity);
        RecyclerView grid = categories.findViewById(R.id.recyclerView);
        Host.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 8);
        // Position 1 in the full list is category "2", which the title shows as Repairs, so the
        // seller's service posted there must appear.
        tap(grid, 1);
        Activity services = next(categories);
        assertTrue(services instanceof ServicesByCategoryActivity);
        assertEquals("Repairs", textOf(services, R.id.title));
        RecyclerView list = services.findViewById(R.id.recyclerView);
        Host.await(() -> names(list).contains("Homecat leak repair"));
    }

    @Test
    public void categoryServicesSortFilterAndOpenDetail() {
        AuthModel seller = seller("Eka Cook");
        postService(seller, "3", "Homesort cheap meals", 5, 20, -6.2, 106.8);
        postService(seller, "3", "Homesort party catering", 300, 900, -6.2, 106.8);
        // This service is posted with no prices, which is why its price cell is checked to be
        // empty after filtering.
        MarketSteps.postService(seller, "3", "Homesort advice", null, null);
        MainActivity main = home("Fajar Sort");
        // Home position 2 is category "3", shown as Design.
        row(main.findViewById(R.id.recyclerView), 2).performClick();
        Activity services = next(main);
        assertEquals("Design", textOf(services, R.id.title));
        RecyclerView list = services.findViewById(R.id.recyclerView);
        Host.await(() -> names(list).contains("Homesort party catering"));
        List<String> newest = names(list);
        // Without a sort the list is newest first: the catering, posted second, sits above the
        // meals.
        assertTrue(newest.indexOf("Homesort party catering") < newest.indexOf("Homesort cheap meals"));

        services.findViewById(R.id.sortButton).performClick();
        // In these tests item 3 of the sort dialog puts lower prices first, as the next wait
        // checks.
        pickFromDialog(3);
        Host.await(() -> names(list).indexOf("Homesort cheap meals") < names(list).indexOf("Homesort party catering")
                && names(list).contains("Homesort party catering"));

        filterByMinPrice(services, "100");
        // A minimum of 100 drops the meals, priced 5 to 20, and keeps the catering, priced 300 to
        // 900. The unpriced advice stays listed.
        Host.await(() -> !names(list).contains("Homesort cheap meals") && names(list).contains("Homesort party catering"));
        assertEquals("", ((TextView) row(list, names(list).indexOf("Homesort advice")).findViewById(R.id.priceTV)).getText().toString());

        row(list, names(list).indexOf("Homesort party catering")).performClick();
        Activity detail = next(services);
        assertTrue(detail instanceof ServiceDetailActivity);
        assertEquals("Homesort party catering", textOf(detail, R.id.serviceNameTV));
        Host.await(() -> textOf(detail, R.id.ownerNameTV).equals("Eka Cook"));
        assertTrue(textOf(detail, R.id.priceTV), textOf(detail, R.id.priceTV).contains("300"));
        // The map and its markers are read through reflection. The first marker must sit at the
        // coordinates posted with the service, within 1e-9.
        GoogleMap map = ReflectionHelpers.getField(detail, "gMap");
        LatLng pin = ReflectionHelpers.<List<Marker>>getField(map, "markers").get(0).getPosition();
        assertEquals(-6.2, pin.latitude, 1e-9);
        assertEquals(106.8, pin.longitude, 1e-9);
    }

    @Test
    public void categoryServicesPageWithTheirFilterAndRefreshFromTheFirst() {
        AuthModel seller = seller("Nina Pages");
        postService(seller, "1", "Homecatpage quick dusting", 10, 20, -6.2, 106.8);
        for (int i = 1; i <= 11; i++) {
            // The eleven deep cleans have minimum prices from 5010 to 5110, so a minimum of 5000
            // keeps all of them and drops the dusting, priced at 10.
            postService(seller, "1", "Homecatpage deep clean " + i, 5000 + i * 10, 5005 + i * 10, -6.2, 106.8);
        }
        MainActivity main = home("Oki Pages");
        row(main.findViewById(R.id.recyclerView), 0).performClick();
        Activity services = next(main);
        RecyclerView list = services.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = services.findViewById(R.id.swipeRefresh);
        Host.await(() -> names(list).contains("Homecatpage deep clean 11") && !swipe.isRefreshing());
        filterByMinPrice(services, "5000");
        Host.await(() -> !swipe.isRefreshing());
        List<String> filtered = new ArrayList<>();
        // Expected rows are newest first, from clean 11 down to clean 1.
        for (int i = 11; i >= 1; i--) {
            filtered.add("Homecatpage deep clean " + i);
        }
        // Pages hold ten rows, so the eleventh deep clean only arrives once dragging to the end
        // loads the next page.
        dragToEnd(list);
        Host.await(() -> names(list).equals(filtered));

        // with the list at its end, the first page's load-more row asks for the next at once
        Host.pull(swipe);
        // The indicator is already on as soon as the pull returns. The wait then needs the same
        // eleven filtered rows, in order and without repeats, after the reload.
        assertTrue(swipe.isRefreshing());
        Host.await(() -> names(list).equals(filtered) && !swipe.isRefreshing());
    }

    @Test
    public void filterCategoriesAreChosenFromTheListAndNoneIsRefused() {
        MainActivity main = home("Gita Filter");
        main.findViewById(R.id.searchIV).performClick();
        Activity search = next(main);
        search.findViewById(R.id.filterButton).performClick();
        Activity filter = next(search);
        filter.findViewById(R.id.categoryTV).performClick();
        Intent pickIntent = shadowOf(filter).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        // This copy is only created, never resumed. Its OK button must still refuse an empty
        // choice with the select-category toast and stay open.
        Activity early = Robolectric.buildActivity(CategoryFilterActivity.class, pickIntent).create().get();
        early.findViewById(R.id.okBT).performClick();
        assertEquals(early.getString(R.string.select_category), ShadowToast.getTextOfLatestToast());
        assertFalse(early.isFinishing());
        Activity picker = Host.open(pickIntent);
        ListView list = picker.findViewById(R.id.listView);
        // The picker lists all 8 categories.
        Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);

        picker.findViewById(R.id.okBT).performClick();
        assertEquals(picker.getString(R.string.select_category), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // populateItems creates the ListView's children so that performItemClick can tick them.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(2);
        ListAdapter ticked = list.getAdapter();
        // Refreshing replaces the adapter, and the ticks made on the old one are lost. OK must
        // then refuse again and keep the picker open.
        Host.pull(picker.findViewById(R.id.swipeRefresh));
        Host.await(() -> list.getAdapter() != ticked);
        picker.findViewById(R.id.okBT).performClick();
        assertFalse(picker.isFinishing());

        shadowOf(list).populateItems();
        // Positions 0 and 2 are Cleaning and Design. The filter shows them joined by a comma and a
        // space, in list order.
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.findViewById(R.id.okBT).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result intent is handed to the filter screen by hand, since Robolectric
        // does not deliver it itself.
        shadowOf(filter).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Cleaning, Design", textOf(filter, R.id.categoryTV));
    }

    @Test
    public void keywordSearchFindsServicesAndAnEmptyKeywordIsRefused() {
        AuthModel seller = seller("Hana Photo");
        postService(seller, "5", "Homesearch wedding photos", 50, 200, -6.2, 106.8);
        MainActivity main = home("Indra Search");
        main.findViewById(R.id.searchIV).performClick();
        Activity search = next(main);
        assertTrue(search instanceof SearchByKeywordActivity);
        TextView input = search.findViewById(R.id.search_bar_text);

        KeyEvent enter = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER);
        // Enter with no text must be refused with the input-keyword toast and must not search.
        input.dispatchKeyEvent(enter);
        assertEquals(search.getString(R.string.toast_input_keyword), ShadowToast.getTextOfLatestToast());

        // The lower-case keyword must still find the capitalised service name.
        input.setText("homesearch wedding");
        input.dispatchKeyEvent(enter);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        Host.await(() -> names(list).contains("Homesearch wedding photos"));
        input.setText("");
        // Searching an empty text after a hit must leave the earlier row off the list.
        input.dispatchKeyEvent(enter);
        Host.await(() -> MarketSteps.text(list, "Homesearch wedding photos") == null);

        input.setText("homesearch nothing like this");
        input.dispatchKeyEvent(enter);
        Host.await(() -> names(list).isEmpty());
        // This service is posted after the search came back empty. Tapping the not-found message
        // must search again and find it, so the tap repeats the current keyword rather than
        // showing old results.
        postService(seller, "5", "Homesearch nothing like this before", 50, 200, -6.2, 106.8);
        View empty = MarketSteps.shown(search, search.getString(R.string.search_alert_not_found));
        // As with the banner, the message text has no listener of its own, so the walk goes up to
        // the view that carries the click.
        while (!empty.hasOnClickListeners()) {
            empty = (View) empty.getParent();
        }
        empty.performClick();
        Host.await(() -> names(list).contains("Homesearch nothing like this before"));
    }

    /** A finger drags the list up until its last row shows, then lifts; the list comes to rest. */
    static void dragToEnd(RecyclerView list) {
        // At most 20 drags are made, so a list that keeps growing or never settles cannot loop
        // without end.
        for (int drags = 0; drags < 20; drags++) {
            // Each drag runs from 90 percent to 10 percent of the list's height. For example, a
            // 1000-pixel list is dragged from 900 to 100, 80 pixels for each of the ten moves.
            float x = list.getWidth() / 2f, from = list.getHeight() * 0.9f, to = list.getHeight() * 0.1f;
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int i = 1; i <= 10; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, to, 0));
            // The two idle seconds let the fling settle and any load-more request finish before
            // the end is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // canScrollVertically(1) is false once the last row is fully shown, and also for a
            // list too short to scroll, which ends the loop at once.
            if (!list.canScrollVertically(1)) {
                return;
            }
        }
    }

    @Test
    public void keywordSearchPagesSortsAndFilters() {
        AuthModel seller = seller("Lala Paging");
        for (int i = 1; i <= 11; i++) {
            // Service i has a minimum price of i times 10, so fix 10 and fix 11 are the only ones
            // at 100 or more.
            postService(seller, "7", "Homepaging laptop fix " + i, i * 10, i * 10 + 5, 1.3, 103.8);
        }
        MainActivity main = home("Mira Paging");
        main.findViewById(R.id.searchIV).performClick();
        Activity search = next(main);
        TextView input = search.findViewById(R.id.search_bar_text);
        input.setText("homepaging laptop");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // The first page holds ten rows, newest first, so fix 11 leads and fix 1 waits for the
        // next page.
        Host.await(() -> names(list).size() == 10);
        assertEquals("Homepaging laptop fix 11", names(list).get(0));
        dragToEnd(list);
        Host.await(() -> names(list).size() == 11);
        assertEquals("Homepaging laptop fix 1", names(list).get(10));
        SwipeRefreshLayout swipe = search.findViewById(R.id.swipeRefresh);
        Host.await(() -> !swipe.isRefreshing());
        Host.pull(swipe);
        // Pulling to refresh starts again from the first page, which is back to ten rows.
        Host.await(() -> names(list).size() == 10 && names(list).get(0).equals("Homepaging laptop fix 11"));

        search.findViewById(R.id.sortButton).performClick();
        pickFromDialog(3);
        Host.await(() -> names(list).size() == 10 && names(list).get(0).equals("Homepaging laptop fix 1"));

        filterByMinPrice(search, "100");
        // With lower prices first and a minimum of 100, only fix 10 and fix 11 remain, in that
        // order.
        Host.await(() -> names(list).equals(List.of("Homepaging laptop fix 10", "Homepaging laptop fix 11")));
    }

    @Test
    public void simpleCategoryListShowsItsServices() {
        AuthModel seller = seller("Joko Teach");
        postService(seller, "4", "Homesimple guitar lessons", 15, 30, -6.2, 106.8);
        // home signs in a member before the list screen is opened on its own with a Location
        // intent extra.
        home("Kiki Simple");
        CategoryModel teaching = new CategoryModel();
        teaching.setId("4");
        teaching.setName("Teaching");
        for (int i = 1; i <= 10; i++) {
            postService(seller, "4", "Homesimple piano lessons " + i, 15, 30, -6.2, 106.8);
        }
        Activity list = Host.open(new Intent(RuntimeEnvironment.getApplication(), ServicesByCategoryActivity2.class)
                .putExtra("model", teaching).putExtra("location", new Location(LocationManager.GPS_PROVIDER)));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Guitar was posted before the ten piano rows, so it is off the first page until the drag
        // loads more.
        Host.await(() -> names(rows).contains("Homesimple piano lessons 10"));
        dragToEnd(rows);
        Host.await(() -> names(rows).contains("Homesimple guitar lessons"));
        // The set's size matching the list's size shows that loading the next page added no row
        // twice.
        assertEquals(names(rows).size(), new HashSet<>(names(rows)).size());

        postService(seller, "4", "Homesimple drum lessons", 15, 30, -6.2, 106.8);
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeRefresh);
        Host.await(() -> !swipe.isRefreshing());
        Host.pull(swipe);
        // The refreshed first page holds ten rows again, led by the newest post, the drum lessons.
        Host.await(() -> names(rows).size() == 10 && names(rows).get(0).equals("Homesimple drum lessons"));
        tap(rows, names(rows).indexOf("Homesimple piano lessons 10"));
        assertTrue(next(list) instanceof ServiceDetailActivity);
    }

    private static MaterialShowcaseView showcase(Activity activity) {
        // The showcase is looked for among the direct children of the activity's content frame.
        // null means none is shown.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof MaterialShowcaseView) {
                return (MaterialShowcaseView) content.getChildAt(i);
            }
        }
        return null;
    }

    private static void dismiss(MaterialShowcaseView item) {
        ViewGroup box = (ViewGroup) item.getChildAt(0);
        // The showcase's first child holds its views, and the last of them is the one clicked to
        // dismiss it.
        box.getChildAt(box.getChildCount() - 1).performClick();
    }

    @Test
    public void firstStartShowcaseIsShownOnce() {
        MainActivity main = home("Lina Tour");
        // The first showcase appears only after a delay, hence the idle second before looking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MaterialShowcaseView first = showcase(main);
        assertEquals(main.getString(R.string.tap_look_categories), ((TextView) ((ViewGroup) first.getChildAt(0)).getChildAt(0)).getText());
        dismiss(first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second showcase follows the first. Once both are dismissed, the first-launch
        // preference must read "1".
        dismiss(showcase(main));
        assertEquals("1", PreferenceUtils.getInstance(main).getFirstLaunchApp(""));

        Host.pull(main.findViewById(R.id.swipeRefresh));
        Host.await(() -> !((SwipeRefreshLayout) main.findViewById(R.id.swipeRefresh)).isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a refresh and another idle second no showcase returns, since the preference marks
        // the tour as shown.
        assertNull(showcase(main));
    }

    @Test
    public void pushSetsTheNotificationDotAndTheListClearsIt() {
        home("Maya Dot");
        // A fresh MainActivity under a controller lets the test pause and resume it at will.
        ActivityController<MainActivity> controller = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainActivity main = controller.get();
        View dot = main.findViewById(R.id.dotNotif);
        assertEquals(View.GONE, dot.getVisibility());

        Bundle data = new Bundle();
        data.putString("action_type", "1");
        data.putString("message", "A new offer");
        // The service is built and its message handler is called directly, with a push whose
        // action_type is "1".
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // The dot changes only after a pause and resume, so the screen reads the unread state when
        // it resumes, not when the push arrives.
        controller.pause().resume();
        assertEquals(View.VISIBLE, dot.getVisibility());

        main.findViewById(R.id.notificationIV).performClick();
        assertTrue(next(main) instanceof NotificationActivity);
        controller.pause().resume();
        // Opening the notification list clears the unread state, and the next resume hides the
        // dot.
        assertEquals(View.GONE, dot.getVisibility());
    }
}
