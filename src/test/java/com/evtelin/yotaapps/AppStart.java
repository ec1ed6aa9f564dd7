/*
 * Asks the package manager for this app's launch intent, builds that activity through setup, and
 * lets queued main-looper work run. It then walks the window's view tree depth first and prints
 * one line for each visible view that has an id or is a TextView. Host.providers must run first,
 * so the app's providers, permissions and Firebase exist before the activity starts.
 */
package com.evtelin.yotaapps;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): runs the backend stand-in, opens the launcher activity under Robolectric and
 * prints each visible view's id and text. Run by name only; it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.providers();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("Backend stand-in at " + Host.backend.baseUrl());
        // The launcher class is loaded by the name in the launch intent, so the same run works
        // whichever activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The condition holds at once, so this idles the main looper a single time and drains the
        // work the activity posted during setup.
        Host.await(() -> true);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with all of its children, because the
        // recursion below is never reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id prints no id; a view with one prints its resource entry name.
        String id = view.getId() == View.NO_ID ? "" : idName(view);
        if (!id.isEmpty() || view instanceof TextView) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces of indent, so the printed lines show the
                // nesting of the tree.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // An id that the resources cannot name, such as one assigned at runtime, is printed as
            // '#' followed by its number.
            return "#" + view.getId();
        }
    }
}
