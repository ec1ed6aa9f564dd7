/*
 * Tests posting, bidding on, editing, closing, browsing and paging projects by driving the screens
 * with MarketSteps helpers, while setup data goes straight through HomeImplement with a Host.View.
 * postProject and projects call the presenter directly, as the screens would, and names and has
 * read back what a list or the server holds. Members are created with Host.member under fixed
 * addresses. Each test then logs in through MarketSteps.logIn with a number, which matches the
 * number in one of those addresses in every test except the first, where the owner is logged in by
 * name and number.
 */
package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtelin.yotaapps.Host;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.ProjectsModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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

/** Projects and bids. */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {

    /**
     * "0" is passed as the page, and the first response of the view is returned as the project
     * list. Callers pass "" as memberId to get all projects.
     */
    private static List<ProjectsModel> projects(AuthModel who, String memberId) {
        Host.View view = Host.view();
        new HomeImplement(view).getProjects(who.getToken(), "0", memberId);
        return view.next();
    }

    /** The member posts a project through the app's presenter, as AddProjectActivity sends it. */
    private static void postProject(AuthModel owner, String categoryId, String name, String maxBid, String latitude) {
        // A null maxBid or latitude is handed to part as is, and
        // projectsAreBrowsedByCategoryAndSorted expects such a project to show an empty bid and
        // "Unknown location". The longitude is fixed.
        Host.View view = Host.view();
        new HomeImplement(view).addProjects(part(owner.getToken()), part(owner.getId()), part(categoryId), part(name),
                part("Details of " + name), part(maxBid), part(latitude), part("106.85"), null, null, null);
        view.next();
    }

    private static List<String> names(Activity list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the bound rows, so names beyond the screen count
        // too, in list order.
        for (Object project : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            names.add(((ProjectsModel) project).getName());
        }
        return names;
    }

    private static EditText description(Activity screen) {
        // The description is reached through its TextInputLayout, so the check sees the same
        // EditText the form validates.
        return ((TextInputLayout) screen.findViewById(R.id.descInput)).getEditText();
    }

    private static boolean has(List<ProjectsModel> projects, String name) {
        for (ProjectsModel p : projects) {
            // Only an exact name match counts.
            if (name.equals(p.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A member posts a project with a photo and a place from the pin screen;
     * another finds it, bids one of his services, and the bid shows among its bidders.
     */
    @Test
    public void memberPostsAProjectAndAnotherBidsAServiceOnIt() {
        MainActivity owner = MarketSteps.logIn("Maya Guru", 7).get();
        Activity add = tapWhenShown(owner, R.id.postProject);
        assertTrue(add instanceof AddProjectActivity);
        choose(add, R.id.categorySpin, "Teaching");
        pickPhoto(add, R.id.image1);
        // changeLocation starts the pin screen for a result. Robolectric does not deliver results
        // between activities on its own, so the test opens it and hands its result back to the
        // form.
        click(add, R.id.changeLocation);
        ShadowActivity.IntentForResult pin = shadowOf(add).getNextStartedActivityForResult();
        Activity pinScreen = Host.open(pin.intent);
        // Lets the pin screen settle before findBT, so it has a place to return.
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

        // The bidder's address carries 8, the same number passed to MarketSteps.logIn below.
        AuthModel bidder = member("Tono Tutor", "svc8@example.com");
        Host.View posted = Host.view();
        // A one-byte body under a PNG type stands for each of the two extra photos, sent as
        // images2 and images3.
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), new byte[]{1});
        new HomeImplement(posted).addServices(part(bidder.getToken()), part(bidder.getId()), part("4"), part("Private tutoring"),
                part("Specification of Private tutoring"), part("About Private tutoring"), part("10"), part("30"), part("-6.21"),
                part("106.81"), null, MultipartBody.Part.createFormData("images2", "2.png", png), MultipartBody.Part.createFormData("images3", "3.png", png));
        posted.next();
        MainActivity main = MarketSteps.logIn(8).get();
        Activity list = tapWhenShown(main, R.id.searchProject);
        assertTrue(list instanceof ListProjectActivity);
        Activity detail = tap(list, row(shown(list, "Maths lessons for grade 5")));
        assertTrue(detail instanceof ProjectDetailActivity);
        // On a project of another member, directMessageRL opens the member's own services to bid
        // with.
        Activity submit = tap(detail, R.id.directMessageRL);
        Activity submitted = tap(submit, row(shown(submit, "Private tutoring")));
        assertTrue(submitted instanceof SubmittedServiceDetailActivity);
        // A service with no reviews shows "Review (0)" on its detail.
        shown(submitted, "Review (0)");
        click(submitted, R.id.image2);
        // The photo dialog opened from image2 starts on the pager's first item.
        assertEquals(0, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.viewPager)).getCurrentItem());
        ShadowDialog.getLatestDialog().dismiss();
        // On the submitted service's detail, directMessageRL sends the bid, and the screen
        // finishes with the toast.
        click(submitted, R.id.directMessageRL);
        Host.await(submitted::isFinishing);
        assertEquals("Service Submitted", ShadowToast.getTextOfLatestToast());

        // Opening the project again from the same list shows the bid among its bidders.
        detail = tap(list, row(shown(list, "Maths lessons for grade 5")));
        shown(detail, "Private tutoring");
    }

    /**
     * The owner sees a project in the profile tab, edits and saves it, sees another member's
     * bid on it, then closes it from Manage projects.
     */
    @Test
    public void ownerEditsAProjectAndClosesIt() {
        AuthModel owner = member("Eka Pemilik", "svc9@example.com");
        postProject(owner, "6", "Move a piano", "80", "-6.25");
        AuthModel mover = member("Gilang Angkut", "svc42@example.com");
        // The mover's service is posted through HireJobsTest.service, and the bid below goes
        // straight through submitService.
        ServicesModel moving = HireJobsTest.service(mover, "Piano movers", mover.getToken());
        Host.View bid = Host.view();
        new HomeImplement(bid).submitService(part(mover.getToken()), part(mover.getId()),
                part(projects(mover, "").stream().filter(p -> p.getName().equals("Move a piano")).findFirst().get().getId()), part(moving.getId()));
        bid.next();
        // The controller is kept, not just the activity, so MarketSteps.back can be called on it
        // later.
        ActivityController<MainActivity> main = MarketSteps.logIn(9);
        click(main.get(), R.id.profileTab);
        Activity edit = tap(main.get(), row(shown(main.get(), "Move a piano")));
        assertTrue(edit instanceof EditProjectActivity);
        Spinner category = edit.findViewById(R.id.categorySpin);
        // The category spinner fills asynchronously, and saving before it has an item would not
        // keep the category.
        Host.await(() -> category.getSelectedItem() != null);
        Host.type(edit, R.id.projectNameInput, "Move a grand piano");
        // A 500-character description must leave the field enabled.
        description(edit).setText("x".repeat(500));
        assertTrue(description(edit).isEnabled());
        click(edit, R.id.postProjectBT);
        Host.await(edit::isFinishing);
        // Going back to the main screen shows the new name in the profile tab.
        MarketSteps.back(main);
        shown(main.get(), "Move a grand piano");

        click(main.get(), R.id.homeTab);
        Activity manage = tapWhenShown(main.get(), R.id.manageProject);
        Activity detail = tap(manage, row(shown(manage, "Move a grand piano")));
        // An owner's own project shows "Close Project" and the bid from the other member.
        shown(detail, "Close Project");
        shown(detail, "Piano movers");
        // On the owner's project, directMessageRL closes it and the screen finishes.
        click(detail, R.id.directMessageRL);
        Host.await(detail::isFinishing);
        AuthModel other = member("Fajar Lihat", "svc10@example.com");
        // Neither the old nor the new name is still among the projects fetched for a new member,
        // so the project is closed.
        assertFalse(has(projects(other, ""), "Move a grand piano"));
        assertFalse(has(projects(other, ""), "Move a piano"));
    }

    /**
     * The category spinner keeps to one category, and the sort dialog orders its projects; the list also
     * opens before the device's first fix.
     */
    @Test
    public void projectsAreBrowsedByCategoryAndSorted() {
        AuthModel owner = member("Hadi Komputer", "svc12@example.com");
        // Two projects go under "8" and one under "7". Only the two "8" projects are expected
        // under Computers.
        postProject(owner, "8", "Build a web shop", "900", "-7.25");
        postProject(owner, "8", "Fix a laptop screen", "50", "-6.25");
        postProject(owner, "7", "Cook for a party", "300", "-6.25");
        MainActivity main = MarketSteps.logIn("Ika Cari", 13).get();
        Activity list = tapWhenShown(main, R.id.searchProject);
        choose(list, R.id.categorySpin, "Computers");
        Host.await(() -> names(list).equals(List.of("Fix a laptop screen", "Build a web shop")));
        click(list, R.id.sortButton);
        // Sort option 2 reverses the default order of the two, and option 4 brings it back.
        HomeJobsTest.pickFromDialog(2);
        Host.await(() -> names(list).equals(List.of("Build a web shop", "Fix a laptop screen")));
        click(list, R.id.sortButton);
        HomeJobsTest.pickFromDialog(4);
        Host.await(() -> names(list).equals(List.of("Fix a laptop screen", "Build a web shop")));
        // Posted with no bid and no place, after the list already loaded, so the re-sort below
        // reloads it.
        postProject(owner, "8", "Paint a fence", null, null);
        click(list, R.id.sortButton);
        HomeJobsTest.pickFromDialog(2);
        View fence = row(shown(list, "Paint a fence"));
        // The missing bid shows as an empty text and the missing place as "Unknown location".
        assertEquals("", ((TextView) fence.findViewById(R.id.bidTV)).getText().toString());
        assertEquals("Unknown location", ((TextView) fence.findViewById(R.id.locationTV)).getText().toString());

        // A null location extra stands for a screen opened before the first fix, and the list
        // still loads all three Computers projects.
        Activity early = Host.open(new Intent(main, ListProjectActivity.class).putExtra("location", (Location) null));
        choose(early, R.id.categorySpin, "Computers");
        Host.await(() -> names(early).equals(List.of("Paint a fence", "Fix a laptop screen", "Build a web shop")));
    }

    /** The project list and Manage projects load the next page at the list's end, and a pull reloads the first. */
    @Test
    public void projectListsLoadMoreAndRefresh() {
        AuthModel owner = member("Putri Foto", "svc41@example.com");
        // Eleven posts are one more than the ten a first page shows, so the next page adds exactly
        // one.
        for (int i = 1; i <= 11; i++) {
            postProject(owner, "5", "Photo shoot " + i, "40", "-6.25");
        }
        MainActivity main = MarketSteps.logIn(41).get();
        // Manage projects lists the owner's own projects, so it pages the same eleven shoots.
        pages(tapWhenShown(main, R.id.manageProject));
        Activity list = tapWhenShown(main, R.id.searchProject);
        choose(list, R.id.categorySpin, "Photography");
        pages(list);
    }

    /** The screen shows ten of the eleven photo shoots, all eleven at the list's end, ten after a pull and eleven again. */
    private static void pages(Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // The first load shows ten rows, all of them photo shoots.
        Host.await(() -> names(screen).size() == 10 && names(screen).stream().allMatch(n -> n.startsWith("Photo shoot")));
        HomeJobsTest.dragToEnd(rows);
        Host.await(() -> names(screen).size() == 11);
        // Scrolling to the top and settling lets the pull below be taken as a refresh.
        rows.scrollToPosition(0);
        MarketSteps.settle();
        Host.pull(screen.findViewById(R.id.swipeRefresh));
        // The pull reloads only the first page, so the count drops back to ten.
        Host.await(() -> names(screen).size() == 10);
        HomeJobsTest.dragToEnd(rows);
        // Counted through a set, so a page added twice would not pass as eleven.
        Host.await(() -> new HashSet<>(names(screen)).size() == 11);
    }

    /**
     * The form's input checks: each stops the post and tells the member why; a full-length description stays
     * editable, and a screen opened before the device's first fix asks for a place.
     */
    @Test
    public void postingAProjectChecksEachInput() {
        MainActivity main = MarketSteps.logIn("Gita Cermat", 11).get();
        Activity add = tapWhenShown(main, R.id.postProject);
        // The checks run in order, category then minimum price, each stopping the post with its
        // toast.
        click(add, R.id.postProjectBT);
        assertEquals(add.getString(R.string.alert_select_category), ShadowToast.getTextOfLatestToast());
        choose(add, R.id.categorySpin, "Cooking");
        click(add, R.id.postProjectBT);
        assertEquals(add.getString(R.string.alert_input_min_price), ShadowToast.getTextOfLatestToast());
        type(add, R.id.minPriceInput, "50");
        // An 81-character name gets the pass9Char error, and the empty description gets the
        // required-field error, on the same tap.
        Host.type(add, R.id.projectNameInput, "x".repeat(81));
        click(add, R.id.postProjectBT);
        assertEquals(add.getString(R.string.pass9Char), error(add, R.id.projectNameInput));
        assertEquals(add.getString(R.string.fieldRequired), error(add, R.id.descInput));
        assertFalse(add.isFinishing());
        // A 500-character description stays editable.
        description(add).setText("x".repeat(500));
        assertTrue(description(add).isEnabled());

        // With a null location extra and every field valid, the post stops with the
        // select-location toast and the form stays open.
        Activity early = Host.open(new Intent(main, AddProjectActivity.class).putExtra("location", (Location) null));
        choose(early, R.id.categorySpin, "Cooking");
        type(early, R.id.minPriceInput, "50");
        Host.type(early, R.id.projectNameInput, "Cook rice");
        Host.type(early, R.id.descInput, "For ten people");
        click(early, R.id.postProjectBT);
        assertEquals(early.getString(R.string.alert_select_location), ShadowToast.getTextOfLatestToast());
        assertFalse(early.isFinishing());
    }
}
