package com.evtelin.yotaapps.view;

import android.app.Activity;

import com.evtelin.yotaapps.Host;
import com.evtelin.yotaapps.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void memberLogsInWithEmailAndReachesTheMainScreen() {
        Host.register("Budi Santoso", "budi@example.com", "+62812111111");
        Activity next = Host.logIn("budi@example.com");
        assertTrue(next instanceof MainActivity);
        PreferenceUtils preferences = PreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("1", preferences.getLogin(""));
        assertEquals("Budi Santoso", preferences.getName(""));
    }
}
