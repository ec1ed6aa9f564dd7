/*
 * Checks the app's first screens under Robolectric. With nobody logged in, the launcher shows the
 * intro pager and ends by starting the login screen. After registering and logging in, each bottom
 * tab shows its own fragment. Both tests rely on Host for providers, the backend and waiting on
 * the main looper.
 */
package com.evtelin.yotaapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.evtelin.yotaapps.view.IntroActivity;
import com.evtelin.yotaapps.view.LoginActivity;
import com.evtelin.yotaapps.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the launcher, and the main screen's four tabs after logging in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void nobodyLoggedInSeesTheIntroPagesThenLogin() {
        Host.providers();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Host.open(launch);
        assertTrue(launcher instanceof IntroActivity);
        ViewPager pager = launcher.findViewById(R.id.introPager);
        // The intro pager has exactly three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // The loop clicks next once on each page: after each of the first two clicks the pager
        // moves one page on, and the click on the last page starts LoginActivity, which is checked
        // after the loop.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            launcher.findViewById(R.id.nextIntroBT).performClick();
            // Idling lets the page change posted by the click finish before the next pass reads
            // getCurrentItem.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(LoginActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterLoggingInEachTabShowsItsFragment() {
        // Registration goes through the presenters directly, so the login form below finds an
        // account that is already activated.
        Host.register("Sari Dewi", "start1@example.com", "+62813000001");
        MainActivity main = (MainActivity) Host.logIn("start1@example.com");
        // The home fragment is shown right after login, without selecting a tab.
        assertTrue(main.homeFragment.isVisible());

        main.findViewById(R.id.serviceTab).performClick();
        // Fragments other than home may still be null until their tab is first selected, so each
        // wait checks for null before calling isVisible.
        Host.await(() -> main.serviceFragment != null && main.serviceFragment.isVisible());
        assertTrue(!main.homeFragment.isVisible());

        main.findViewById(R.id.profileTab).performClick();
        Host.await(() -> main.profileFragment != null && main.profileFragment.isVisible());

        main.findViewById(R.id.helpTab).performClick();
        Host.await(() -> main.helpFragment != null && main.helpFragment.isVisible());

        main.findViewById(R.id.homeTab).performClick();
        // Going back to home must also hide the help fragment that was shown last.
        Host.await(() -> main.homeFragment.isVisible() && !main.helpFragment.isVisible());
    }
}
