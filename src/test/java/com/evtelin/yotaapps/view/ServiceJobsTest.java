/*
 * Robolectric tests that drive the app's service screens: posting a service with its input checks,
 * editing and deleting it, favouring its owner, reviewing and discussing it, and paging the full
 * review and discussion lists. The tests mix two routes. Fixtures and cross-checks go straight
 * through HomeImplement, and each answer is read back from a Host.View with next(). The behaviour
 * under test is driven by taps and typing through MarketSteps and Host. Screens fill in
 * asynchronously, so checks wait with Host.await, and a screen that must reload is resumed with
 * MarketSteps.back before it is read again.
 */
package com.evtelin.yotaapps.view;

import android.app.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Spinner;

import com.evtelin.yotaapps.Host;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.ServicesModel;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtelin.yotaapps.model.DiscussModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.evtelin.yotaapps.Host.error;
import static com.evtelin.yotaapps.Host.member;
import static com.evtelin.yotaapps.view.MarketSteps.choose;
import static com.evtelin.yotaapps.view.MarketSteps.click;
import static com.evtelin.yotaapps.view.MarketSteps.pickPhoto;
import static com.evtelin.yotaapps.view.MarketSteps.shown;
import static com.evtelin.yotaapps.view.MarketSteps.tap;
import static com.evtelin.yotaapps.view.MarketSteps.tapWhenShown;
import static com.evtelin.yotaapps.view.MarketSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Offering services, favourites, reviews and discussions. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /**
     * Linear search that returns the first service whose name matches, or null when none does;
     * name must not be null because equals is called on it.
     */
    private static ServicesModel find(List<ServicesModel> services, String name) {
        for (ServicesModel s : services) {
            if (name.equals(s.getName())) {
                return s;
            }
        }
        return null;
    }

    /** A member offers a service with a photo; it shows in my services and in its category. */
    @Test
    public void memberOffersServiceWithPhotoAndOthersFindItInItsCategory() {
        // The controller from logIn is unwrapped at once because this test never resumes the main
        // screen; the profile tab is read in place.
        MainActivity main = MarketSteps.logIn("Sari Bersih", 1).get();
        Activity add = tapWhenShown(main, R.id.postService);
        assertTrue(add instanceof AddServiceActivity);
        choose(add, R.id.categorySpin, "Cleaning");
        pickPhoto(add, R.id.image1);
        // The maximum is typed before the minimum; 120 and 40 satisfy the check that
        // offeringAServiceChecksEachInput trips with a maximum of 10 and a minimum of 50.
        type(add, R.id.maxPriceInput, "120");
        type(add, R.id.minPriceInput, "40");
        Host.type(add, R.id.projectNameInput, "House cleaning");
        Host.type(add, R.id.specification, "Two cleaners, four hours");
        Host.type(add, R.id.descInput, "Floors, kitchen and bathrooms");
        click(add, R.id.postProjectBT);
        // The add screen finishes only once the post has gone through, so waiting here keeps the
        // profile check from racing the upload.
        Host.await(add::isFinishing);

        click(main, R.id.profileTab);
        shown(main, "House cleaning");

        // A second member queries the API directly, so the assertions below see what the server
        // stored rather than what the poster's screen kept.
        AuthModel other = member("Budi Cari", "svc2@example.com");
        Host.View view = Host.view();
        new HomeImplement(view).getServices(other.getToken(), "0", "1");
        ServicesModel found = find(view.next(), "House cleaning");
        assertNotNull(found);
        assertEquals("Sari Bersih", found.getOwnerName());
        // The price comes back as a string, so it is parsed: both "40" and "40.0" pass as 40.0.
        assertEquals(40.0, Double.parseDouble(found.getMinPrice()), 0);
        assertNotNull(found.getImages1());
    }

    /** The form's input checks: each stops the post and tells the member why; a full-length description stays editable. */
    @Test
    public void offeringAServiceChecksEachInput() {
        MainActivity main = MarketSteps.logIn("Rudi Teliti", 4).get();
        Activity add = tapWhenShown(main, R.id.postService);
        View post = add.findViewById(R.id.postProjectBT);
        // Each check stops the post and shows its own toast, so the fields are filled one by one
        // in the form's checking order: category, maximum price, minimum price.
        click(post);
        assertEquals(add.getString(R.string.alert_select_category), ShadowToast.getTextOfLatestToast());
        choose(add, R.id.categorySpin, "Design");
        click(post);
        assertEquals(add.getString(R.string.alert_input_max_price), ShadowToast.getTextOfLatestToast());
        type(add, R.id.maxPriceInput, "10");
        click(post);
        assertEquals(add.getString(R.string.alert_input_min_price), ShadowToast.getTextOfLatestToast());
        type(add, R.id.minPriceInput, "50");
        // An 81-character name together with a maximum of 10 below the minimum of 50 trips several
        // checks in one press: the price toast plus the field errors on name, specification and
        // description.
        Host.type(add, R.id.projectNameInput, "x".repeat(81));
        click(post);
        assertEquals(add.getString(R.string.caption_min_max_price), ShadowToast.getTextOfLatestToast());
        assertEquals(add.getString(R.string.pass9Char), error(add, R.id.projectNameInput));
        assertEquals(add.getString(R.string.fieldRequired), error(add, R.id.specification));
        assertEquals(add.getString(R.string.fieldRequired), error(add, R.id.descInput));
        // After pending work has run, the screen still being open shows that none of the failed
        // presses posted anything.
        MarketSteps.settle();
        assertFalse(add.isFinishing());
        Host.type(add, R.id.descInput, "x".repeat(500));
        // Locating the 500-character text and checking that its field is enabled shows that a
        // description of full length is accepted and still editable.
        assertTrue(MarketSteps.text(add.findViewById(R.id.descInput), "x".repeat(500)).isEnabled());
    }

    /** The seller edits a service from my services, then deletes it; it stays listed as deleted. */
    @Test
    public void sellerEditsThenDeletesAServiceFromMyServices() {
        MarketSteps.postService(member("Andi Servis", "svc3@example.com"), "2", "Pipe repair", "30", "90");
        ActivityController<MainActivity> main = MarketSteps.logIn(3);
        click(main.get(), R.id.profileTab);
        Activity edit = tap(main.get(), MarketSteps.row(shown(main.get(), "Pipe repair")).findViewById(R.id.editIV));
        assertTrue(edit instanceof EditServiceActivity);
        Spinner category = edit.findViewById(R.id.categorySpin);
        // The edit screen loads the stored service asynchronously; the fields are changed only
        // after its category shows as selected, which signals that the load is done.
        Host.await(() -> "Repairs".equals(category.getSelectedItem()));
        // Clearing the name must keep the screen open with a required-field error; only after that
        // is a valid edit posted.
        Host.type(edit, R.id.projectNameInput, "");
        click(edit, R.id.postProjectBT);
        assertEquals(edit.getString(R.string.fieldRequired), error(edit, R.id.projectNameInput));
        Host.type(edit, R.id.projectNameInput, "Pipe and tap repair");
        type(edit, R.id.maxPriceInput, "150");
        click(edit, R.id.postProjectBT);
        Host.await(edit::isFinishing);
        // Resuming the main screen makes the profile list reload, so the renamed service can be
        // found on the next line.
        MarketSteps.back(main);

        edit = tap(main.get(), MarketSteps.row(shown(main.get(), "Pipe and tap repair")).findViewById(R.id.editIV));
        click(edit, R.id.deleteBT);
        Host.await(edit::isFinishing);
        MarketSteps.back(main);
        // A deleted service is still listed, with a suffix marking it deleted, and is not removed
        // from my services.
        shown(main.get(), "Pipe and tap repair (Service Deleted)");
    }

    /**
     * A member finds a service in its category, favours its owner, reads
     * its reviews and their full list, starts a discussion and replies to it.
     */
    @Test
    public void memberFavoursReviewsAndDiscussesAService() {
        AuthModel seller = member("Lina Taman", "svc5@example.com");
        // Seller, buyer and review are set up through the API; view.next() after sendReview
        // consumes that answer, so the review exists before the detail screen loads.
        MarketSteps.postService(seller, "3", "Garden design", "100", "300");
        AuthModel buyer = member("Dodi Pembeli", "svc6@example.com");
        Host.View view = Host.view();
        new HomeImplement(view).getServices(buyer.getToken(), "0", "3");
        ServicesModel service = find(view.next(), "Garden design");
        new HomeImplement(view).sendReview(buyer.getToken(), buyer.getId(), service.getId(), "Lovely garden", "5.0");
        view.next();

        ActivityController<MainActivity> main = MarketSteps.logIn(6);
        Activity list = tap(main.get(), MarketSteps.row(shown(main.get(), "Design")));
        // tapKept returns a controller so that the detail screen can later be resumed with
        // MarketSteps.back and reload its discussions.
        ActivityController<Activity> detail = MarketSteps.tapKept(MarketSteps.row(shown(list, "Garden design")));
        Activity screen = detail.get();
        assertTrue(screen instanceof ServiceDetailActivity);
        shown(screen, "Review (1)");
        // The See more footer is looked up within the list that holds the review, since the
        // discussion list has a See more footer of its own.
        Activity all = tap(screen, within(shown(screen, "Lovely garden"), "See more"));
        assertTrue(all instanceof AllServiceReviewActivity);
        shown(all, "Lovely garden");

        // The first click favours the owner; after the profile tab is resumed, the owner's name
        // appears among the favourites.
        click(screen, R.id.setFavorit);
        click(main.get(), R.id.profileTab);
        MarketSteps.back(main);
        shown(main.get(), "Lina Taman");

        Activity discuss = tap(screen, R.id.discussRL);
        Host.type(discuss, R.id.reviewTextInput, "Do you work on weekends?");
        click(discuss, R.id.sendRL);
        Host.await(discuss::isFinishing);
        MarketSteps.back(detail);
        TextView question = shown(screen, "Do you work on weekends?");
        Activity reply = tap(screen, MarketSteps.row(question).findViewById(R.id.replyTV));
        Host.type(reply, R.id.reviewTextInput, "Yes, on Saturdays");
        click(reply, R.id.sendRL);
        Host.await(reply::isFinishing);
        MarketSteps.back(detail);
        // the list reloads on resume: the row is tapped once it holds the reply
        View row = MarketSteps.row(shown(screen, "Do you work on weekends?"));
        // The row's parent is the discussion list; the wait reads the item behind that row from
        // the adapter until its replies are filled in.
        RecyclerView discussions = (RecyclerView) row.getParent();
        Host.await(() -> !((DiscussModel) ((BaseQuickAdapter) discussions.getAdapter())
                .getData().get(discussions.getChildAdapterPosition(row))).getRepliesModelList().isEmpty());
        Activity replies = tap(screen, row);
        assertTrue(replies instanceof DiscussReplyActivity);
        shown(replies, "Yes, on Saturdays");
        all = tap(screen, within(shown(screen, "Do you work on weekends?"), "See more"));
        assertTrue(all instanceof AllServiceDiscussActivity);
        shown(all, "Do you work on weekends?");

        // A second click on the same control withdraws the favourite; the wait on the model's
        // favorit field comes first, so the API check below does not race the request.
        click(screen, R.id.setFavorit);
        Host.await(() -> "0".equals(((ServiceDetailActivity) screen).servicesModel.getFavorit()));
        new HomeImplement(view).getMyFavorit(seller.getToken(), "0", buyer.getId());
        // The API call lists favourites for the buyer's id; an empty list confirms that the
        // removal reached the server.
        assertTrue(view.<List<?>>next().isEmpty());
    }

    /**
     * The full lists of reviews and discussions add the next page as the member scrolls to
     * the end, and a pull starts again from the first page. A picture of the service opens at its
     * own place when an earlier slot is empty.
     */
    @Test
    public void fullReviewAndDiscussionListsPageAndPicturesOpenWhereTapped() {
        AuthModel buyer = member("Wati Tanya", "svc21@example.com");
        MarketSteps.postService(member("Tono Kebun", "svc20@example.com"), "3", "Lawn care", "20", "60");
        Host.View view = Host.view();
        new HomeImplement(view).getServices(buyer.getToken(), "0", "3");
        ServicesModel service = find(view.next(), "Lawn care");
        // Eleven reviews and eleven discussions make one more than the ten rows the first page
        // shows, so loading more adds exactly one row.
        for (int i = 1; i <= 11; i++) {
            new HomeImplement(view).sendReview(buyer.getToken(), buyer.getId(), service.getId(), "Neat lawn " + i, "5.0");
            view.next();
            new HomeImplement(view).addDiscussion(buyer.getToken(), "0", buyer.getId(), service.getId(), "Question " + i);
            view.next();
        }
        MarketSteps.logIn(21);
        // The same paging check runs on both full-list screens, each opened directly with the
        // service as its "model" extra.
        for (Class<?> screen : new Class<?>[]{AllServiceReviewActivity.class, AllServiceDiscussActivity.class}) {
            Activity all = Host.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("model", service));
            RecyclerView list = all.findViewById(R.id.recyclerView);
            SwipeRefreshLayout swipe = all.findViewById(R.id.swipeRefresh);
            // Each round expects 10 rows, drags to the end for 11, then pulls to refresh; the
            // second round proves that a pull starts again from page one, and the final wait sees
            // 10 again.
            for (int pull = 0; pull < 2; pull++) {
                Host.await(() -> list.getAdapter().getItemCount() == 10 && !swipe.isRefreshing());
                HomeJobsTest.dragToEnd(list);
                Host.await(() -> list.getAdapter().getItemCount() == 11 && !swipe.isRefreshing());
                Host.pull(swipe);
            }
            Host.await(() -> list.getAdapter().getItemCount() == 10);
        }

        // Only the second and third picture fields are set, by reflection on the model, which
        // leaves the first slot empty for this case.
        ReflectionHelpers.setField(service, "images2", "http://127.0.0.1:1/lawn2.png");
        ReflectionHelpers.setField(service, "images3", "http://127.0.0.1:1/lawn3.png");
        Activity detail = Host.open(new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class).putExtra("model", service));
        click(detail, R.id.image2);
        // With the first slot empty, the second picture is the first page in the dialog's pager,
        // so tapping it must open at index 0 and not at 1.
        assertEquals(0, ReflectionHelpers.<ViewPager>getField(ShadowDialog.getLatestDialog(), "viewPager").getCurrentItem());
    }

    /** The footer showing this text in the list that holds v. */
    private static View within(View v, String text) {
        // The row's parent is the list; the text found in that list sits inside the footer, so its
        // parent is returned.
        return (View) MarketSteps.text((View) MarketSteps.row(v).getParent(), text).getParent();
    }
}
