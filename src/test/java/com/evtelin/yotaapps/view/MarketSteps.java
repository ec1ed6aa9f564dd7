package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtelin.yotaapps.Host;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import static com.evtelin.yotaapps.Host.part;
import static org.robolectric.Shadows.shadowOf;

/** What a member does on the service and project screens, step by step. */
final class MarketSteps {

    private MarketSteps() {
    }

    /** The member offers a service through the app's presenter, as AddServiceActivity sends it. */
    static void postService(AuthModel who, String categoryId, String name, String min, String max) {
        Host.View view = Host.view();
        new HomeImplement(view).addServices(part(who.getToken()), part(who.getId()), part(categoryId), part(name),
                part("Specification of " + name), part("About " + name), part(min), part(max), part("-6.21"), part("106.81"),
                null, null, null);
        if (!view.<BaseResponse<?>>next().isSuccess()) {
            throw new AssertionError("service refused");
        }
    }

    /** Registers member n, logs in through the app and lets the device report a fix. */
    static ActivityController<MainActivity> logIn(String name, int n) {
        Host.member(name, "svc" + n + "@example.com");
        return logIn(n);
    }

    /**
     * Member n logs in through LoginActivity as Host.logIn does, keeping the main screen's
     * controller so that a test can bring it back to the front; the device then reports a fix.
     */
    static ActivityController<MainActivity> logIn(int n) {
        Host.providers();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.type(login, R.id.emailTextInput, "svc" + n + "@example.com");
        Host.type(login, R.id.passwordTextInput, Host.PASSWORD);
        login.findViewById(R.id.loginBT).performClick();
        Host.await(login::isFinishing);
        ActivityController<MainActivity> main = Host.launch(shadowOf(login).getNextStartedActivity());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.2);
        fix.setLongitude(106.8);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        settle();
        return main;
    }

    /** Taps the view and opens the screen it started, keeping its controller. */
    static <T extends Activity> ActivityController<T> tapKept(View view) {
        click(view);
        ActivityController<T> screen = Host.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        settle();
        return screen;
    }

    /** The screen comes back to the front, as when the one above it closes. */
    static void back(ActivityController<?> screen) {
        screen.pause().resume();
        settle();
    }

    /** Lets the main looper run long enough for layout passes and posted work. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the view; the looper runs after, as between a member's taps (ButterKnife drops a tap that comes sooner). */
    static void click(View view) {
        view.performClick();
        settle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Taps the view and opens the screen it started. */
    static Activity tap(Activity screen, View view) {
        click(view);
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing started");
        }
        return Host.open(next);
    }

    static Activity tap(Activity screen, int id) {
        return tap(screen, screen.findViewById(id));
    }

    /** Waits for the view to show, then taps it and opens the screen it started. */
    static Activity tapWhenShown(Activity screen, int id) {
        Host.await(() -> screen.findViewById(id).isShown());
        return tap(screen, id);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Waits for the spinner's items, then chooses the one with that text. */
    static void choose(Activity screen, int spinnerId, String item) {
        Spinner spinner = screen.findViewById(spinnerId);
        Host.await(() -> spinner.getAdapter() != null);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i).toString())) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /**
     * Picks a picture into an image slot: taps it, answers the picker as the system would with a
     * small PNG, then runs the cropper the screen starts and hands its answer back.
     */
    static void pickPhoto(Activity screen, int slotId) {
        screen.findViewById(slotId).performClick();
        settle();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        if (picker == null || !Intent.ACTION_GET_CONTENT.equals(picker.intent.getAction())) {
            throw new AssertionError("no picker");
        }
        File png = new File(screen.getCacheDir(), "photo" + slotId + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        Activity cropper = Host.open(crop.intent);
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        settle();
    }

    /** The first view under root that shows exactly this text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screen shows the text; returns its view. */
    static TextView shown(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        try {
            Host.await(() -> {
                settle();
                return text(root, text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" among " + texts(root, new StringBuilder()));
        }
        return text(root, text);
    }

    private static StringBuilder texts(View root, StringBuilder out) {
        if (root instanceof TextView && root.isShown()) {
            out.append('[').append(((TextView) root).getText()).append(']');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The list row that holds v. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The nearest view holding v (v itself included) with this id. */
    static View holder(View v, int id) {
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }
}
