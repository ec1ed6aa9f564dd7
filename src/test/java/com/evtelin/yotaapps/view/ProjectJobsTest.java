package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtelin.yotaapps.Host;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.ProjectsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.evtelin.yotaapps.Host.error;
import static com.evtelin.yotaapps.Host.member;
import static com.evtelin.yotaapps.Host.part;
import static com.evtelin.yotaapps.view.MarketSteps.choose;
import static com.evtelin.yotaapps.view.MarketSteps.click;
import static com.evtelin.yotaapps.view.MarketSteps.pickPhoto;
import static com.evtelin.yotaapps.view.MarketSteps.row;
import static com.evtelin.yotaapps.view.MarketSteps.shown;
import static com.evtelin.yotaapps.view.MarketSteps.tap;
import static com.evtelin.yotaapps.view.MarketSteps.tapWhenShown;
import static com.evtelin.yotaapps.view.MarketSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Projects and bids (JOBS.md P). */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {

    private static List<ProjectsModel> projects(AuthModel who, String memberId) {
        Host.View view = Host.view();
        new HomeImplement(view).getProjects(who.getToken(), "0", memberId);
        return view.next();
    }

    /** The member posts a project through the app's presenter, as AddProjectActivity sends it. */
    private static void postProject(AuthModel owner, String categoryId, String name, String maxBid, String latitude) {
        Host.View view = Host.view();
        new HomeImplement(view).addProjects(part(owner.getToken()), part(owner.getId()), part(categoryId), part(name),
                part("Details of " + name), part(maxBid), part(latitude), part("106.85"), null, null, null);
        view.next();
    }

    private static List<String> names(Activity list) {
        List<String> names = new ArrayList<>();
        for (Object project : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            names.add(((ProjectsModel) project).getName());
        }
        return names;
    }

    private static boolean has(List<ProjectsModel> projects, String name) {
        for (ProjectsModel p : projects) {
            if (name.equals(p.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * P1, P2, P4, P6: a member posts a project with a photo and a place from the pin screen;
     * another finds it, bids one of his services, and the bid shows among its bidders.
     */
    @Test
    public void memberPostsAProjectAndAnotherBidsAServiceOnIt() {
        MainActivity owner = MarketSteps.logIn("Maya Guru", 7).get();
        Activity add = tapWhenShown(owner, R.id.postProject);
        assertTrue(add instanceof AddProjectActivity);
        choose(add, R.id.categorySpin, "Teaching");
        pickPhoto(add, R.id.image1);
        click(add, R.id.changeLocation);
        ShadowActivity.IntentForResult pin = shadowOf(add).getNextStartedActivityForResult();
        Activity pinScreen = Host.open(pin.intent);
        MarketSteps.settle();
        click(pinScreen, R.id.findBT);
        assertTrue(pinScreen.isFinishing());
        Intent place = shadowOf(pinScreen).getResultIntent();
        shadowOf(add).receiveResult(pin.intent, shadowOf(pinScreen).getResultCode(), place);
        type(add, R.id.minPriceInput, "200");
        Host.type(add, R.id.projectNameInput, "Maths lessons for grade 5");
        Host.type(add, R.id.descInput, "Twice a week after school");
        click(add, R.id.postProjectBT);
        Host.await(add::isFinishing);

        AuthModel bidder = member("Tono Tutor", "svc8@example.com");
        MarketSteps.postService(bidder, "4", "Private tutoring", "10", "30");
        MainActivity main = MarketSteps.logIn(8).get();
        Activity list = tapWhenShown(main, R.id.searchProject);
        assertTrue(list instanceof ListProjectActivity);
        Activity detail = tap(list, row(shown(list, "Maths lessons for grade 5")));
        assertTrue(detail instanceof ProjectDetailActivity);
        Activity submit = tap(detail, R.id.directMessageRL);
        Activity submitted = tap(submit, row(shown(submit, "Private tutoring")));
        assertTrue(submitted instanceof SubmittedServiceDetailActivity);
        shown(submitted, "Review (0)");
        click(submitted, R.id.directMessageRL);
        Host.await(submitted::isFinishing);
        assertEquals("Service Submitted", ShadowToast.getTextOfLatestToast());

        detail = tap(list, row(shown(list, "Maths lessons for grade 5")));
        shown(detail, "Private tutoring");
    }

    /** P3, P7, P5: the owner sees a project in the profile tab, edits and saves it, then closes it from Manage projects. */
    @Test
    public void ownerEditsAProjectAndClosesIt() {
        AuthModel owner = member("Eka Pemilik", "svc9@example.com");
        postProject(owner, "6", "Move a piano", "80", "-6.25");
        ActivityController<MainActivity> main = MarketSteps.logIn(9);
        click(main.get(), R.id.profileTab);
        Activity edit = tap(main.get(), row(shown(main.get(), "Move a piano")));
        assertTrue(edit instanceof EditProjectActivity);
        MarketSteps.settle();
        Host.type(edit, R.id.projectNameInput, "Move a grand piano");
        click(edit, R.id.postProjectBT);
        Host.await(edit::isFinishing);
        MarketSteps.back(main);
        shown(main.get(), "Move a grand piano");

        click(main.get(), R.id.homeTab);
        Activity manage = tapWhenShown(main.get(), R.id.manageProject);
        Activity detail = tap(manage, row(shown(manage, "Move a grand piano")));
        shown(detail, "Close Project");
        click(detail, R.id.directMessageRL);
        Host.await(detail::isFinishing);
        AuthModel other = member("Fajar Lihat", "svc10@example.com");
        assertFalse(has(projects(other, ""), "Move a grand piano"));
        assertTrue(has(projects(other, ""), "Move a piano"));
    }

    /** P2: the category spinner keeps to one category, and the sort dialog orders its projects. */
    @Test
    public void projectsAreBrowsedByCategoryAndSorted() {
        AuthModel owner = member("Hadi Komputer", "svc12@example.com");
        postProject(owner, "8", "Build a web shop", "900", "-7.25");
        postProject(owner, "8", "Fix a laptop screen", "50", "-6.25");
        postProject(owner, "7", "Cook for a party", "300", "-6.25");
        MainActivity main = MarketSteps.logIn("Ika Cari", 13).get();
        Activity list = tapWhenShown(main, R.id.searchProject);
        choose(list, R.id.categorySpin, "Computers");
        Host.await(() -> names(list).equals(List.of("Fix a laptop screen", "Build a web shop")));
        click(list, R.id.sortButton);
        HomeJobsTest.pickFromDialog(2);
        Host.await(() -> names(list).equals(List.of("Build a web shop", "Fix a laptop screen")));
        click(list, R.id.sortButton);
        HomeJobsTest.pickFromDialog(4);
        Host.await(() -> names(list).equals(List.of("Fix a laptop screen", "Build a web shop")));
        postProject(owner, "8", "Paint a fence", null, null);
        click(list, R.id.sortButton);
        HomeJobsTest.pickFromDialog(2);
        View fence = row(shown(list, "Paint a fence"));
        assertEquals("", ((TextView) fence.findViewById(R.id.bidTV)).getText().toString());
        assertEquals("Unknown location", ((TextView) fence.findViewById(R.id.locationTV)).getText().toString());
    }

    /** P1's input checks: each stops the post and tells the member why. */
    @Test
    public void postingAProjectChecksEachInput() {
        MainActivity main = MarketSteps.logIn("Gita Cermat", 11).get();
        Activity add = tapWhenShown(main, R.id.postProject);
        click(add, R.id.postProjectBT);
        assertEquals(add.getString(R.string.alert_select_category), ShadowToast.getTextOfLatestToast());
        choose(add, R.id.categorySpin, "Cooking");
        click(add, R.id.postProjectBT);
        assertEquals(add.getString(R.string.alert_input_min_price), ShadowToast.getTextOfLatestToast());
        type(add, R.id.minPriceInput, "50");
        Host.type(add, R.id.projectNameInput, "x".repeat(81));
        click(add, R.id.postProjectBT);
        assertEquals(add.getString(R.string.pass9Char), error(add, R.id.projectNameInput));
        assertEquals(add.getString(R.string.fieldRequired), error(add, R.id.descInput));
        assertFalse(add.isFinishing());
    }
}
