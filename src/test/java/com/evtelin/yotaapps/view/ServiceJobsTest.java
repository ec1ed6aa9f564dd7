package com.evtelin.yotaapps.view;

import android.app.Activity;

import com.evtelin.yotaapps.Host;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.ServicesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.evtelin.yotaapps.view.MarketSteps.choose;
import static com.evtelin.yotaapps.view.MarketSteps.pickPhoto;
import static com.evtelin.yotaapps.view.MarketSteps.shown;
import static com.evtelin.yotaapps.view.MarketSteps.tap;
import static com.evtelin.yotaapps.view.MarketSteps.tapWhenShown;
import static com.evtelin.yotaapps.view.MarketSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Offering services, favourites, reviews and discussions (JOBS.md S, F, R). */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    private static ServicesModel find(List<ServicesModel> services, String name) {
        for (ServicesModel s : services) {
            if (name.equals(s.getName())) {
                return s;
            }
        }
        return null;
    }

    /** S1, S4: a member offers a service with a photo; it shows in my services and in its category. */
    @Test
    public void memberOffersServiceWithPhotoAndOthersFindItInItsCategory() {
        MainActivity main = MarketSteps.logIn("Sari Bersih", 1);
        Activity add = tapWhenShown(main, R.id.postService);
        assertTrue(add instanceof AddServiceActivity);
        choose(add, R.id.categorySpin, "Cleaning");
        pickPhoto(add, R.id.image1);
        type(add, R.id.maxPriceInput, "120");
        type(add, R.id.minPriceInput, "40");
        Host.type(add, R.id.projectNameInput, "House cleaning");
        Host.type(add, R.id.specification, "Two cleaners, four hours");
        Host.type(add, R.id.descInput, "Floors, kitchen and bathrooms");
        add.findViewById(R.id.postProjectBT).performClick();
        Host.await(add::isFinishing);

        main.findViewById(R.id.profileTab).performClick();
        shown(main, "House cleaning");

        AuthModel other = MarketSteps.member("Budi Cari", 2);
        Host.View view = Host.view();
        new HomeImplement(view).getServices(other.getToken(), "0", "1");
        ServicesModel found = find(view.next(), "House cleaning");
        assertNotNull(found);
        assertEquals("Sari Bersih", found.getOwnerName());
        assertEquals(40.0, Double.parseDouble(found.getMinPrice()), 0);
        assertNotNull(found.getImages1());
    }
}
