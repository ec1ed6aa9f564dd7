/*
 * Drives problem reports on deals, validator applications and validator judgements through the
 * app's screens under Robolectric, while deals and statuses are set up and read directly through
 * HomeImplement with a Host.View whose next() hands back each call's response. The screens are
 * driven with click, which idles the main looper after each tap, and started and forResult, which
 * pull the screens an activity launched off Robolectric's queues. Static state is shared across
 * the helpers: a counter that keeps generated emails distinct, and two maps keyed by member id
 * that hold each member's email and latest token. A member must go through login before acting on
 * a screen, because a new login ends the session behind older tokens and token() then returns the
 * fresh one.
 */
package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evtelin.yotaapps.Host;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.ResultModel;
import com.evtelin.yotaapps.model.ServiceProblemModel;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.view.serviceprocess.ChatBuyerActivity;
import com.evtelin.yotaapps.view.serviceprocess.ChatSellerActivity;
import com.evtelin.yotaapps.view.serviceprocess.ResultServiceProblemUserActivity;
import com.evtelin.yotaapps.view.serviceprocess.ServiceProblemActivity;
import com.evtelin.yotaapps.view.serviceprocess.ServiceProblemDetailActivity;
import com.evtelin.yotaapps.view.serviceprocess.ServiceProblemHistoryActivity;
import com.evtelin.yotaapps.view.serviceprocess.ServiceProblemRequestActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import static com.evtelin.yotaapps.Host.error;
import static com.evtelin.yotaapps.Host.part;
import static com.evtelin.yotaapps.Host.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProblemJobsTest {

    private static int members;
    /**
     * EMAILS lets login() sign a member in again by id. TOKENS keeps the token from each member's
     * latest login, which token() prefers over the model's own token.
     */
    private static final Map<String, String> EMAILS = new HashMap<>(), TOKENS = new HashMap<>();

    /** The buyer reports a problem, the seller gives a reason; the seller reports a second deal and cancels the problem. */
    @Test
    public void sidesReportAProblemGiveTheirReasonAndCancelIt() {
        // deal() leaves the deal at status "2", so the "4" below is the change caused by the
        // buyer's report alone.
        Deal deal = deal();
        // report() returns only after send() has waited for the request screen to finish, so the
        // screen's toast and finish state can be checked at once.
        Activity request = report(deal.buyer, deal, ChatBuyerActivity.class, "The work was never started");
        assertEquals("4", status(deal.buyer, deal.id));
        assertEquals(string(R.string.toast_success_report_problem), ShadowToast.getTextOfLatestToast());
        assertTrue(request.isFinishing());

        // chat() logs the seller in, which refreshes the seller's entry in TOKENS before the chat
        // opens.
        Activity chat = chat(deal.seller, deal.id, ChatSellerActivity.class);
        click(chat, R.id.acceptBT);
        // The accept tap starts the reason screen asynchronously, and started() waits for it and
        // discards any other queued screen in front of it.
        Activity reply = Host.open(started(ServiceProblemRequestActivity.class));
        send(reply, "I was waiting for the buyer's address");
        assertEquals("5", status(deal.buyer, deal.id));

        // the seller reports again, and the reporter cancels the problem
        Deal second = deal();
        // The second deal is reported from the seller's side, so the seller is the reporter when
        // the same chat button is pressed next.
        report(second.seller, second, ChatSellerActivity.class, "The buyer stopped answering");
        Activity cancel = chat(second.seller, second.id, ChatSellerActivity.class);
        // On the reporter's own chat, acceptBT is answered with the confirm dialog only and no
        // reason screen is opened.
        click(cancel, R.id.acceptBT);
        confirm();
        // Polled rather than asserted once, until the buyer's view of the second deal is back at
        // "2".
        Host.await(() -> "2".equals(status(second.buyer, second.id)));
    }

    /** The reason's checks: an empty reason is refused, a refused one is shown, cancel closes the screen. */
    @Test
    public void reasonsAreRequired() {
        Deal deal = deal();
        Activity chat = chat(deal.buyer, deal.id, ChatBuyerActivity.class);
        // declineBT on the buyer's chat of a deal with no report opens the reason screen, as
        // report() relies on.
        click(chat, R.id.declineBT);
        Activity request = Host.open(started(ServiceProblemRequestActivity.class));
        // No text at all is stopped on the screen: a toast appears and, as the next assertion
        // shows, no status change is sent.
        click(request, R.id.sendBT);
        assertEquals(string(R.string.toast_input_reason), ShadowToast.getTextOfLatestToast());
        assertEquals("2", status(deal.buyer, deal.id));
        // a blank reason: the status moves, the server refuses the reason, and the screen says so
        ((EditText) request.findViewById(R.id.reasonInput)).setText("   ");
        // Three spaces get past the screen's own check, so the confirm dialog appears and the
        // refusal comes back from the server as a toast.
        click(request, R.id.sendBT);
        confirm();
        Host.await(() -> "The reason is required".equals(ShadowToast.getTextOfLatestToast()));
        // A refused reason keeps the screen open so the member can retry.
        assertFalse(request.isFinishing());
        // the member logs in anew, so this screen's session has ended: the status change is refused
        login(deal.buyer);
        ((EditText) request.findViewById(R.id.reasonInput)).setText("The work was never started");
        // The screen still holds the token from before the new login, so the server's session
        // toast is awaited.
        click(request, R.id.sendBT);
        confirm();
        Host.await(() -> "Your session has ended; please log in again".equals(ShadowToast.getTextOfLatestToast()));
        // Cancel closes the screen without sending anything.
        click(request, R.id.cancelBT);
        assertTrue(request.isFinishing());
    }

    /** Applying as a validator; the tile opens the screen for each status the stand-in holds. */
    @Test
    public void memberAppliesAndTheValidatorTileFollowsTheStatus() {
        AuthModel member = member("Rina Wulandari");
        // login() returns the home screen, which tile() reuses for each look at the validator
        // tile.
        Activity main = login(member);
        // Before any application the tile opens the application form.
        Activity apply = tile(main);
        assertTrue(apply instanceof BecomeValidatorActivity);
        // apply() fills every field and both photos and waits for the form to finish, so the
        // success toast is the latest one.
        apply(apply);
        assertEquals(string(R.string.toast_register_validator_success), ShadowToast.getTextOfLatestToast());

        // After applying, the same tile opens the verification screen, whose status text mentions
        // waiting.
        Activity waiting = tile(main);
        assertTrue(waiting instanceof ValidatorVerifyActivity);
        assertTrue(((TextView) waiting.findViewById(R.id.statusApprove)).getText().toString().contains("waiting"));
        // A rejection changes the verification screen's text, read on a freshly opened screen from
        // the tile.
        Host.backend.approveValidator(member.getId(), false);
        assertEquals(string(R.string.validator_verify_rejected),
                ((TextView) tile(main).findViewById(R.id.statusApprove)).getText().toString());
        Host.backend.approveValidator(member.getId(), true);
        // Once approved, the tile leads straight to the list of problem cases.
        assertTrue(tile(main) instanceof ServiceProblemActivity);
    }

    /** The validator application's checks: name and card number, the terms' box, both photos. */
    @Test
    public void applicationChecksTheFieldsTermsAndPhotos() {
        AuthModel member = member("Dewi Lestari");
        login(member);
        Activity apply = Host.open(new Intent(RuntimeEnvironment.getApplication(), BecomeValidatorActivity.class));
        // With an empty form, both text fields get the required-field error and no terms dialog is
        // checked yet.
        click(apply, R.id.becomeBT);
        assertEquals(string(R.string.fieldRequired), error(apply, R.id.nameInput));
        assertEquals(string(R.string.fieldRequired), error(apply, R.id.cardNumberInput));
        Host.type(apply, R.id.nameInput, "Dewi Lestari");
        Host.type(apply, R.id.cardNumberInput, "3171234567890002");
        click(apply, R.id.becomeBT);
        // With the fields filled, the terms dialog appears, and confirming it unticked gives the
        // terms toast.
        agree(false);
        assertEquals(string(R.string.caption_check_term), ShadowToast.getTextOfLatestToast());
        click(apply, R.id.becomeBT);
        // Ticked terms but no photos picked yields the identity-card toast, and the form stays
        // open.
        agree(true);
        assertEquals(string(R.string.toast_complete_id_card), ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
    }

    /** The seller reports a problem, the buyer gives a reason, then validators judge the case and the sides see the result. */
    @Test
    public void validatorsJudgeACaseAndTheSidesSeeTheResult() {
        Deal deal = deal();
        report(deal.seller, deal, ChatSellerActivity.class, "The buyer changed the job after the deal");
        Activity chat = chat(deal.buyer, deal.id, ChatBuyerActivity.class);
        click(chat, R.id.acceptBT);
        send(Host.open(started(ServiceProblemRequestActivity.class)), "The job was not as described");

        // three validators, so that the case is decided by the third vote
        AuthModel[] validators = {validator(), validator(), validator()};
        // Set from each detail screen's model, so after the loop it holds the judged case's id for
        // comparison with the vote report.
        String problem = null;
        // Validators 0 and 1 vote for the seller and validator 2 for the buyer, so the seller wins
        // two to one. Only validator 0 also walks the detail screen's checks.
        for (int i = 0; i < 3; i++) {
            login(validators[i]);
            Activity list = Host.open(new Intent(RuntimeEnvironment.getApplication(), ServiceProblemActivity.class));
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            // The list loads asynchronously, and row() below reads the adapter's data, which is
            // empty until the first load arrives.
            Host.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > 0);
            // row() gives -1 when the deal has no case in the list, and tap() would then wait for
            // a row that never binds.
            tap(rows, row(rows, deal.id));
            Intent open = started(ServiceProblemDetailActivity.class);
            // The list marks the detail it opens with 18, which the history path below replaces
            // with 17.
            assertEquals(18, open.getIntExtra("from", 0));
            Activity detail = Host.open(open);
            // The container turns visible once the case has loaded, so the texts below are read
            // after that.
            Host.await(() -> detail.findViewById(R.id.container).getVisibility() == View.VISIBLE);
            assertEquals(deal.seller.getName(), ((TextView) detail.findViewById(R.id.sellerNameTV)).getText().toString());
            assertEquals("The buyer changed the job after the deal", ((TextView) detail.findViewById(R.id.sellerReasonTV)).getText().toString());
            assertEquals("The job was not as described", ((TextView) detail.findViewById(R.id.buyerReasonTV)).getText().toString());
            if (i == 0) {
                // Sending before choosing a side gives the select-winner toast, then sending with
                // a side but no reason gives the reason toast.
                click(detail, R.id.sendFL);
                assertEquals(string(R.string.toast_select_winner), ShadowToast.getTextOfLatestToast());
                click(detail, R.id.sellerWinBT);
                click(detail, R.id.sendFL);
                assertEquals(string(R.string.toast_input_reason), ShadowToast.getTextOfLatestToast());
            }
            // Plain performClick suffices here, because the click on sendFL below idles the looper
            // for both.
            detail.findViewById(i == 2 ? R.id.buyerWinBT : R.id.sellerWinBT).performClick();
            ((EditText) detail.findViewById(R.id.reasonET)).setText("Vote " + i);
            click(detail, R.id.sendFL);
            // The detail screen finishing marks the vote as accepted.
            Host.await(detail::isFinishing);
            problem = ((ServiceProblemModel) open.getSerializableExtra("model")).getId();
            if (i == 0) {
                // a case the validator voted on leaves the list
                Activity again = Host.open(new Intent(RuntimeEnvironment.getApplication(), ServiceProblemActivity.class));
                // Waiting for the refresh to end makes the -1 mean the voted case is gone rather
                // than not yet loaded.
                SwipeRefreshLayout loading = again.findViewById(R.id.swipeRefresh);
                Host.await(() -> !loading.isRefreshing());
                assertEquals(-1, row(again.findViewById(R.id.recyclerView), deal.id));
            }

            if (i == 2) {
                // the last validator's history, through the menu on the list's action bar
                assertTrue(((AppCompatActivity) list).getSupportActionBar().isShowing());
                // The history item is looked up in the window's decor view because it sits on the
                // action bar, outside the activity's content.
                View item = list.getWindow().getDecorView().findViewById(R.id.history);
                assertTrue(item.isShown());
                item.performClick();
                Activity history = Host.open(started(ServiceProblemHistoryActivity.class));
                RecyclerView judged = history.findViewById(R.id.recyclerView);
                Host.await(() -> judged.getAdapter().getItemCount() > 0);
                tap(judged, 0);
                Intent readOnly = started(ServiceProblemDetailActivity.class);
                assertEquals(17, readOnly.getIntExtra("from", 0));
                // Opened from history, the detail hides the winner controls, so a judged case is
                // read-only.
                assertEquals(View.GONE, Host.open(readOnly).findViewById(R.id.layoutWinDecision).getVisibility());
            }
        }
        // After the third vote the deal's status is "8", read through the buyer's stored token.
        assertEquals("8", status(deal.buyer, deal.id));

        // the buyer sees the seller won by two votes to one, and reports a vote
        login(deal.buyer);
        Activity result = Host.open(new Intent(RuntimeEnvironment.getApplication(), ResultServiceProblemUserActivity.class).putExtra("id", deal.id));
        RecyclerView votes = result.findViewById(R.id.recyclerView);
        // One vote row per validator, so the count is three.
        Host.await(() -> votes.getAdapter().getItemCount() == 3);
        assertEquals("Seller", ((TextView) result.findViewById(R.id.winnerTV)).getText().toString());
        // The report link lives in a bound row, so the test waits for position 0 to have a view
        // holder.
        Host.await(() -> votes.findViewHolderForAdapterPosition(0) != null);
        votes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reportTV).performClick();
        Intent reportIntent = started(ReportProblemActivity.class);
        Activity report = Host.open(reportIntent);
        // An empty report is stopped on the screen with the field error and nothing is sent.
        click(report, R.id.sendBT);
        assertEquals(string(R.string.fieldRequired), error(report, R.id.reportTextInput));
        Host.type(report, R.id.reportTextInput, "This validator never read my reason");
        click(report, R.id.sendBT);
        Host.await(report::isFinishing);
        assertEquals(string(R.string.toast_report_success), ShadowToast.getTextOfLatestToast());
        // The vote report screen's model refers to the same service problem that the validators
        // judged.
        assertEquals(((ResultModel) reportIntent.getSerializableExtra("model")).getServiceProblemID(), problem);

        login(deal.seller);
        Activity sellerResult = Host.open(new Intent(RuntimeEnvironment.getApplication(), ResultServiceProblemUserActivity.class).putExtra("id", deal.id));
        // The seller's result screen shows the same winner, polled because it loads after opening.
        Host.await(() -> "Seller".contentEquals(((TextView) sellerResult.findViewById(R.id.winnerTV)).getText()));
    }

    /** A buyer and a seller with a deal on going (status 2), paid by escrow. */
    static class Deal {
        AuthModel buyer, seller;
        String id;
    }

    /**
     * Builds the deal through presenter calls alone, each followed by view.next() to take that
     * call's response before the next call is made. The seller posts a service and reads it back.
     * The buyer is topped up and takes it. The buyer then sends status "1" with a price of "50",
     * and the seller sends status "2".
     */
    private static Deal deal() {
        Deal deal = new Deal();
        deal.seller = member("Agus Setiawan");
        deal.buyer = member("Sari Indah");
        Host.View view = Host.view();
        HomeImplement seller = new HomeImplement(view);
        seller.addServices(part(token(deal.seller)), part(deal.seller.getId()), part("2"), part("Roof repair"),
                part("Tiles and gutters"), part("Fixing leaking roofs"), part("20"), part("80"), part("-6.2"), part("106.8"), null, null, null);
        view.next();
        seller.getMyServices(token(deal.seller), deal.seller.getId());
        // The seller was just created, so the first of their services is the one posted above.
        String service = view.<List<ServicesModel>>next().get(0).getId();

        // The buyer's wallet is filled first, so the buyer can pay the "50" price sent with status
        // "1" below.
        WalletJobsTest.toppedUp(deal.buyer, "100");
        HomeImplement buyer = new HomeImplement(view);
        buyer.onServiceTaken(token(deal.buyer), service);
        deal.id = view.<ServiceTakenModel>next().getId();
        buyer.onChangeStatus(part(token(deal.buyer)), part(deal.id), part("1"), part("50"), part("Fix the roof"), null, null, null, part("1"));
        view.next();
        seller.onChangeStatus(part(token(deal.seller)), part(deal.id), part("2"), null, null, null, null, null, part("1"));
        view.next();
        return deal;
    }

    private static AuthModel member(String name) {
        String email = "prob" + ++members + "@example.com";
        AuthModel member = Host.member(name, email);
        EMAILS.put(member.getId(), email);
        return member;
    }

    /** Logs the member in through LoginActivity, which gives a new token; returns the next screen. */
    private static Activity login(AuthModel member) {
        Activity main = Host.logIn(EMAILS.get(member.getId()));
        // The active token is read from the screen's preferences right after login, so TOKENS
        // always holds the latest session for that member.
        TOKENS.put(member.getId(), PreferenceUtils.getInstance(main).getActiveToken(""));
        return main;
    }

    private static String token(AuthModel member) {
        // A member who never logged in here falls back to the token on the model from Host.member.
        return TOKENS.getOrDefault(member.getId(), member.getToken());
    }

    /** The deal's status as the member's chat list shows it. */
    private static String status(AuthModel member, String id) {
        return taken(member, id).getStatus();
    }

    private static ServiceTakenModel taken(AuthModel member, String id) {
        Host.View view = Host.view();
        // The buyer list is requested before the seller list, and the loop below takes the two
        // responses in that same order.
        new HomeImplement(view).onGetChatAsBuyer(token(member), "");
        new HomeImplement(view).onGetChatAsSeller(token(member), "");
        for (int i = 0; i < 2; i++) {
            // The first model with the id wins, so a deal is found whichever side the member is
            // on.
            for (ServiceTakenModel model : view.<List<ServiceTakenModel>>next()) {
                if (model.getId().equals(id)) {
                    return model;
                }
            }
        }
        // Neither list had the deal, which fails the test rather than returning null.
        throw new AssertionError("no deal " + id);
    }

    /** Logs the member in and opens the deal's chat as the service tab would. */
    private static Activity chat(AuthModel member, String id, Class<? extends Activity> screen) {
        login(member);
        // The chat gets the deal model fresh from the server, so it shows the current status.
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("model", taken(member, id)));
    }

    /** Reports a problem: Abort in the chat, a reason, and the confirm dialog. */
    private static Activity report(AuthModel member, Deal deal, Class<? extends Activity> screen, String reason) {
        // declineBT is the Abort button that starts the reason screen when no problem is open yet.
        click(chat(member, deal.id, screen), R.id.declineBT);
        Activity request = Host.open(started(ServiceProblemRequestActivity.class));
        send(request, reason);
        return request;
    }

    private static void send(Activity request, String reason) {
        ((EditText) request.findViewById(R.id.reasonInput)).setText(reason);
        click(request, R.id.sendBT);
        confirm();
        // The request screen finishing after the confirm is taken as the server accepting the
        // reason.
        Host.await(request::isFinishing);
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The next screen started, skipping others, once it is started. */
    private static Intent started(Class<? extends Activity> screen) {
        // Each poll looks at the head of the started-activity queue and drops it when it is
        // another screen. For example, with the queue holding [ChatSellerActivity,
        // ServiceProblemRequestActivity], the first poll drops the chat and the next one matches
        // the request. Dropped screens are lost for later callers.
        Host.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(screen.getName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        // The wait above left the wanted screen at the head of the queue, so this takes exactly
        // it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Home's validator tile, and the screen it opens. */
    private static Activity tile(Activity main) {
        // Drains screens from earlier steps so the peek below sees only what the tile starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before
        }
        View tile = main.findViewById(R.id.becomeValidator);
        // The tile appears only after home has loaded, so the test waits for it before tapping.
        Host.await(() -> tile.getVisibility() == View.VISIBLE);
        tile.performClick();
        Host.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Host.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A member who applied through BecomeValidatorActivity and whom the admin approved; logged in. */
    private static AuthModel validator() {
        // The name is taken before member() increments the counter, so it matches the email's
        // number.
        AuthModel member = member("Validator " + (members + 1));
        login(member);
        apply(Host.open(new Intent(RuntimeEnvironment.getApplication(), BecomeValidatorActivity.class)));
        // The backend approval must report success, or every later validator step would misbehave.
        assertTrue(Host.backend.approveValidator(member.getId(), true));
        return member;
    }

    /** Applies as a validator: name, card number, both photos through the picker and the cropper, the terms. */
    private static void apply(Activity apply) {
        Host.type(apply, R.id.nameInput, "Card Holder");
        Host.type(apply, R.id.cardNumberInput, "3171234567890001");
        // Both photos are picked before the submit, because without them agree(true) ends in the
        // identity-card toast, as the application test shows.
        pick(apply, R.id.uploadIDcard);
        pick(apply, R.id.uploadIDcardWithPhoto);
        click(apply, R.id.becomeBT);
        agree(true);
        // Finishing is how apply() knows the application went through.
        Host.await(apply::isFinishing);
    }

    /** Ticks the terms' box when asked, and agrees. */
    private static void agree(boolean tick) {
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) terms.findViewById(R.id.agreementCB)).setChecked(tick);
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the dialog's button, so the toast or finish is visible to
        // the caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The member picks a small picture in the system's picker; the cropper crops it. */
    private static void pick(Activity screen, int button) {
        screen.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // The photo button starts the system picker for a result under request code 999, which
        // forResult finds among the screens started.
        ShadowActivity.IntentForResult picker = forResult(shadow, 999);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The file name includes the button id, so the two photos do not overwrite each other in
        // the cache directory.
        File png = new File(screen.getCacheDir(), "card" + button + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 by 30 single-colour bitmap, written as PNG, is enough for the cropper to load.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3366cc);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Returns the picture's file URI to the screen as the picker's result, which makes the
        // screen start the cropper.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ShadowActivity.IntentForResult cropper = forResult(shadow, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        // The cropper is only created, and the looper is then idled so its load finishes and it
        // sets a result.
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropper.intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The cropper's result code and intent are handed back to the screen as the crop result.
        shadow.receiveResult(cropper.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** A tap on the screen's view; ButterKnife takes the next tap once the main looper ran. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling lets ButterKnife's click guard reset, so a second tap straight after is not
        // ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last screen the activity started for a result under the request code. */
    private static ShadowActivity.IntentForResult forResult(ShadowActivity shadow, int requestCode) {
        ShadowActivity.IntentForResult next, found = null;
        while ((next = shadow.getNextStartedActivityForResult()) != null) {
            // Drains every screen started for a result and keeps the earliest one with the code,
            // so stale entries cannot leak into a later call.
            found = found == null && next.requestCode == requestCode ? next : found;
        }
        // Fails the test when no screen was started with this request code.
        assertTrue(found != null);
        return found;
    }

    private static int row(RecyclerView rows, String dealId) {
        List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // Cases are matched by the deal id they belong to, not by the case's own id.
            if (dealId.equals(((ServiceProblemModel) data.get(i)).getServiceTakenID())) {
                return i;
            }
        }
        // -1 tells callers that the deal has no case in the loaded data.
        return -1;
    }

    /** A tap on the list's row, as the finger gives it. */
    private static void tap(RecyclerView rows, int position) {
        // Scrolling first makes the row get laid out, so it has a view holder and coordinates.
        rows.scrollToPosition(position);
        Host.await(() -> rows.findViewHolderForAdapterPosition(position) != null);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        // The row's bounds are relative to the RecyclerView, so its centre is in the coordinates
        // the list's own touch events use. For example, left 0, width 480, top 100 and height 80
        // give x 240 and y 140.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down at the same point 10 ms later, so the touch is taken as a tap and not as
        // a drag.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
