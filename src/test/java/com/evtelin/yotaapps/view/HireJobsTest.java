/*
 * Drives the hiring of a service between two members, under Robolectric. Static helpers post
 * services, open hire threads and change deal status through HomeImplement, reading each presenter
 * result back from a Host.View with next(). The tests then log members in through Host, open
 * screens, tap views and check the lists, dialogs, toasts and notifications that result. Screen
 * helpers rely on the main looper: click idles it after each tap, so the next lookup sees what the
 * tap caused. The tests also read shared static state, such as BaseApplication's chat-open flag
 * and the latest dialog or toast, right after the step being checked.
 */
package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evtelin.yotaapps.BaseApplication;
import com.evtelin.yotaapps.Host;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.firebase.MyFirebaseMessagingService;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.ServiceTakenModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.view.fragment.ServiceChatAsBuyerFragment;
import com.evtelin.yotaapps.view.fragment.ServiceChatAsSellerFragment;
import com.evtelin.yotaapps.view.serviceprocess.ChatBuyerActivity;
import com.evtelin.yotaapps.view.serviceprocess.ChatSellerActivity;
import com.evtelin.yotaapps.view.serviceprocess.ChatServiceActivity;
import com.evtelin.yotaapps.view.serviceprocess.DealServiceActivity;
import com.evtelin.yotaapps.view.serviceprocess.DoneServiceBuyerActivity;
import com.evtelin.yotaapps.view.serviceprocess.DoneServiceSellerActivity;
import com.evtelin.yotaapps.view.serviceprocess.HireServiceActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;


import static com.evtelin.yotaapps.Host.member;
import static com.evtelin.yotaapps.Host.next;
import static com.evtelin.yotaapps.Host.part;
import static com.evtelin.yotaapps.Host.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hiring a service between two members who registered and logged in through the app. */
@RunWith(RobolectricTestRunner.class)
public class HireJobsTest {

    // ---- members, services and deals made through the app's presenters

    /** A service the seller posts as AddServiceActivity does, priced 100 to 300, as seen by the viewer. */
    static ServicesModel service(AuthModel seller, String name, String viewerToken) {
        // Posts with a minimum of 100.0 and a maximum of 300.0, which the hire screen checks
        // offers against: the validation test expects 50 and 500 to be refused and 150 to pass.
        Host.View view = Host.view();
        new HomeImplement(view).addServices(part(seller.getToken()), part(seller.getId()), part("1"), part(name), part("Two hours"),
                part("Floors and windows"), part("100.0"), part("300.0"), part("-6.2"), part("106.8"), null, null, null);
        // Drains the add call's result, so the next() after the listing call reads the listing and
        // not the add reply.
        view.next();
        // Lists the seller's services with the viewer's token. Whichever entry comes first is
        // returned, so a seller with several services yields that first one.
        new HomeImplement(view).getMyServices(viewerToken, seller.getId());
        List<ServicesModel> services = view.next();
        return services.get(0);
    }

    /** The hire thread the buyer opens about the service, as ChatServiceActivity does. */
    static ServiceTakenModel taken(String buyerToken, ServicesModel service) {
        Host.View view = Host.view();
        // Opens the thread for this buyer and service. Its id is what move() and the hire screen's
        // takenID extra work on.
        new HomeImplement(view).onServiceTaken(buyerToken, service.getId());
        return view.next();
    }

    /** Moves the deal as the screens do; price and method only for an offer. */
    static void move(String token, String takenId, String status, String price, String method) {
        Host.View view = Host.view();
        // The note part is "Offer" exactly when a price is given, so moves without a price send a
        // null note; the method is passed on every move.
        new HomeImplement(view).onChangeStatus(part(token), part(takenId), part(status), part(price), part(price == null ? null : "Offer"),
                null, null, null, part(method));
        // Every move must answer with a list, so a failed move stops the test here and not at a
        // later status check.
        assertTrue(view.next() instanceof List);
    }

    /** A new session of the member, as the login presenter opens it. */
    static String session(String email) {
        Host.View view = Host.view();
        // Logs in with the shared Host.PASSWORD and an empty last argument; the token of the
        // AuthModel it yields is returned.
        new com.evtelin.yotaapps.api.impl.LoginRegisterImplement(view).onLogin(null, email, Host.PASSWORD, "");
        return view.<AuthModel>next().getToken();
    }

    /** The member's deals on one side, from the stand-in. */
    static List<ServiceTakenModel> deals(String token, boolean asBuyer) {
        Host.View view = Host.view();
        // asBuyer picks which side's threads are listed; both calls get an empty second argument.
        if (asBuyer) new HomeImplement(view).onGetChatAsBuyer(token, "");
        else new HomeImplement(view).onGetChatAsSeller(token, "");
        // The caller's type decides the cast; a list of ServiceTakenModel is expected.
        return view.next();
    }

    static String token() {
        // The token PreferenceUtils holds as active, with an empty default. Tests use it after
        // Host.logIn to query as whoever is logged in on the device.
        return PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).getActiveToken("");
    }

    // ---- the device's part

    /** Hands the result that the finished screen set back to the screen that asked for it. */
    static void answer(Activity from, Activity to) {
        // Delivers the result code and intent that 'to' set to 'from', matched by the intent 'to'
        // was started with, so 'from' handles it as if 'to' had finished.
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** Answers the picker as the system's would (a small PNG), then the cropper. */
    static void pickPhoto(Activity activity) throws IOException {
        // The tap before this call must have started the picker; the check confirms it asked for
        // content.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File png = new File(activity.getCacheDir(), "evidence.png");
        // Writes a real 40 by 30 RGB PNG into the cache, so the file behind the returned Uri is a
        // readable image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // Answers the picker with RESULT_OK and the file's Uri; the screen then starts the
        // cropper, picked up on the next line.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // The cropper is only created, and whatever result it has set by then is handed back to
        // the screen through answer().
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        answer(activity, cropper);
    }

    static void push(String... keysAndValues) {
        // Keys and values alternate, so an odd number of arguments throws at the last key.
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        // Feeds the data message to the messaging service directly, as a delivered push would
        // reach it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        Host.await(() -> true);
    }

    static List<android.app.Notification> notifications() {
        // Reads every notification the shadow NotificationManager holds. cancelAll empties it,
        // which the switched-off check of the push test relies on.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    // ---- the screens

    /** Taps the view and lets the main looper run, as ButterKnife's clicks wait for it between taps. */
    static void click(View view) {
        view.performClick();
        // Without idling, work posted by the tap, such as dialogs, fragment changes and started
        // screens, would not have run when the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MaterialDialog dialog() {
        // The cast fails unless the latest dialog is a MaterialDialog, so callers use this only
        // after a step that shows one.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void pick(MaterialDialog dialog, int item) {
        // Calls the item callback directly with a throwaway view and the item's text, as though
        // that row were chosen; false goes to the long-press flag.
        dialog.onItemSelected(dialog, new View(dialog.getContext()), item, dialog.getItems().get(item), false);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String shown(Activity activity, int id) {
        // Button extends TextView, so this also reads button captions, which the acceptBT checks
        // rely on.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth first: each fragment is checked before its children. Returns null when no
     * fragment of the type is found.
     */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Descends only into added fragments, since getChildFragmentManager throws for a
            // fragment that is not attached.
            T found = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The conversation list of one side in the Service tab of the main screen. */
    static RecyclerView serviceTab(Activity main, boolean asBuyer) {
        click(main.findViewById(R.id.serviceTab));
        // Waits for the buyer-side fragment even when the seller side is wanted, and takes its
        // presence to mean the tab's fragments are in place.
        Host.await(() -> fragment(((FragmentActivity) main).getSupportFragmentManager(), ServiceChatAsBuyerFragment.class) != null);
        FragmentManager manager = ((FragmentActivity) main).getSupportFragmentManager();
        Fragment side = asBuyer ? fragment(manager, ServiceChatAsBuyerFragment.class) : fragment(manager, ServiceChatAsSellerFragment.class);
        RecyclerView list = side.getView().findViewById(R.id.recyclerView);
        // Returns only once the list shows a row, so every caller needs the member to have at
        // least one thread on that side.
        Host.await(() -> rows(list).size() > 0);
        return list;
    }

    static List<View> rows(RecyclerView list) {
        // RecyclerView creates its child rows only during layout, so a fixed 1080 by 1920 pass is
        // forced on every call before the children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children without a timeTV are left out, so only deal rows are counted.
            if (row.findViewById(R.id.timeTV) != null) rows.add(row);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    static List<ServiceTakenModel> data(RecyclerView list) {
        // The adapter must be a BaseQuickAdapter of ServiceTakenModel. Index i of its data matches
        // adapter position i, which lets tests find a row's position by id.
        return ((BaseQuickAdapter<ServiceTakenModel, ?>) list.getAdapter()).getData();
    }

    /** Picks a status in the filter dialog of the list's tab. */
    static void filter(RecyclerView list, int item) {
        // Walks up the parents until a view contains filterLL, which reaches the filter of the tab
        // this list sits in; it fails if no ancestor has one.
        View tab = list;
        while (tab.findViewById(R.id.filterLL) == null) tab = (View) tab.getParent();
        click(tab.findViewById(R.id.filterLL));
        // Index 0 of the filter's list shows every thread, as the tests expect.
        pick(dialog(), item);
    }

    /** The item count the list's adapter holds now. */
    static int items(RecyclerView list) {
        // Counts adapter items, not laid-out rows, so chat bubbles count whether or not they are
        // on screen.
        return list.getAdapter().getItemCount();
    }

    /** Taps the row as a finger would, for lists that watch touches. */
    static void tap(RecyclerView list, View row) {
        // Up follows down by 50 ms, well under the long-press timeout, so the list sees a tap. The
        // point is 5 pixels inside the row's top-left corner, in the list's coordinates.
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    // ---- the jobs

    @Test
    public void chatAboutAServiceBothWaysAndLiveThenDecline() {
        AuthModel seller = member("Sari Cleaning", "deal1@example.com");
        AuthModel buyer = member("Bayu Pratama", "deal2@example.com");
        // The buyer's token is the viewer, so the returned model is the service as the buyer sees
        // it.
        ServicesModel service = service(seller, "Home cleaning", buyer.getToken());

        Host.logIn("deal2@example.com");
        Activity detail = Host.open(new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class).putExtra("model", service));
        click(detail.findViewById(R.id.directMessageRL));
        // The direct-message tap on the detail screen starts the chat screen for this service.
        ChatServiceActivity chat = (ChatServiceActivity) next(detail);
        assertTrue("the chat screen is open", BaseApplication.isChatActivityOpen());
        // Opening the chat alone creates the thread, so the buyer has exactly one, whose status
        // the next line expects to be "7".
        Host.await(() -> deals(token(), true).size() == 1);
        ServiceTakenModel deal = deals(token(), true).get(0);
        assertEquals("7", deal.getStatus());
        type(chat, R.id.chatET, "Is Saturday fine?");
        click(chat.findViewById(R.id.image_send));
        RecyclerView bubbles = chat.findViewById(R.id.recyclerView);
        Host.await(() -> items(bubbles) == 1);
        // After a pause and resume, the push below must add exactly one bubble: 1 sent message
        // plus 1 pushed makes 2.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(chat);
        // Names the seller as sender and the buyer as member, as a message to the buyer would.
        push("action_type", "7", "sender_member_id", seller.getId(), "member_id", buyer.getId(), "service_taken_id", deal.getId(),
                "message", "Saturday or Sunday?", "status", "7", "seller_id", seller.getId(), "buyer_id", buyer.getId());
        assertEquals("a pushed message shows once after a pause", 2, items(bubbles));
        click(chat.findViewById(R.id.declineBT));
        // After the decline, the thread's recent chat reads "Waiting for an offer", checked
        // through the buyer's threads.
        Host.await(() -> "Waiting for an offer".equals(deals(token(), true).get(0).getRecent_chat()));

        Activity main = Host.logIn("deal1@example.com");
        // The seller opens the same thread from the seller side of the Service tab and sees the 2
        // earlier bubbles before sending a third.
        RecyclerView sellerList = serviceTab(main, false);
        click(sellerList.findViewHolderForAdapterPosition(0).itemView);
        ChatSellerActivity sellerChat = (ChatSellerActivity) next(main);
        RecyclerView sellerBubbles = sellerChat.findViewById(R.id.recyclerView);
        Host.await(() -> items(sellerBubbles) == 2);
        type(sellerChat, R.id.chatET, "Saturday is fine");
        click(sellerChat.findViewById(R.id.image_send));
        Host.await(() -> items(sellerBubbles) == 3);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(sellerChat);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(sellerChat);
        // The mirror case: the buyer is the sender, and the seller's chat grows from 3 to 4
        // bubbles.
        push("action_type", "7", "sender_member_id", buyer.getId(), "member_id", seller.getId(), "service_taken_id", deal.getId(),
                "message", "See you then", "status", "7", "seller_id", seller.getId(), "buyer_id", buyer.getId());
        assertEquals("a pushed message shows once after a pause", 4, items(sellerBubbles));

        main = Host.logIn("deal2@example.com");
        RecyclerView buyerList = serviceTab(main, true);
        // The row previews the last message sent through the presenter, not the push after it,
        // which only reached this device.
        assertEquals("Saturday is fine", ((TextView) rows(buyerList).get(0).findViewById(R.id.messageTV)).getText().toString());
        click(buyerList.findViewHolderForAdapterPosition(0).itemView);
        ChatBuyerActivity buyerChat = (ChatBuyerActivity) next(main);
        RecyclerView buyerBubbles = buyerChat.findViewById(R.id.recyclerView);
        Host.await(() -> items(buyerBubbles) == 3);
        // This push arrives while the buyer's chat is open and resumed, so it becomes a bubble
        // and, as the next check shows, posts no notification.
        push("action_type", "7", "sender_member_id", seller.getId(), "member_id", buyer.getId(), "service_taken_id", deal.getId(),
                "message", "I will bring my own tools", "status", "7", "seller_id", seller.getId(), "buyer_id", buyer.getId());
        Host.await(() -> items(buyerBubbles) == 4);
        assertTrue("a live message shows no notification", notifications().isEmpty());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(buyerChat);
        // Pausing the chat clears the static flag that was checked when the chat opened.
        assertFalse(BaseApplication.isChatActivityOpen());

        // the seller deletes the service; the buyer's chat about it has no deal to decline or hire
        Host.View view = Host.view();
        // Sets the service's status to "0" through a fresh seller session, while the device stays
        // logged in as the buyer.
        new HomeImplement(view).changeStatusService(session("deal1@example.com"), service.getId(), "0");
        view.next();
        // The detail screen opened earlier still holds the service model and opens the chat about
        // it again.
        click(detail.findViewById(R.id.directMessageRL));
        Activity refused = next(detail);
        // Taps only once the latest dialog is no longer showing.
        Host.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(refused.findViewById(R.id.declineBT));
        click(refused.findViewById(R.id.acceptBT));
        // With no deal behind the chat, neither button finishes the screen.
        assertFalse(refused.isFinishing());
    }

    /** Chooses the payment method on its screen and hands it back to the hire screen. */
    static void method(HireServiceActivity hire, int choice) {
        // Opens the payment screen, taps the chosen option and hands that screen's result back,
        // after which the hire screen's payment text reflects the choice.
        click(hire.findViewById(R.id.paymentMethodTV));
        Activity methods = next(hire);
        click(methods.findViewById(choice));
        answer(hire, methods);
    }

    static HireServiceActivity hireScreen(Intent intent) {
        HireServiceActivity hire = (HireServiceActivity) Host.open(intent);
        // No input is typed until the price field is enabled.
        Host.await(() -> hire.findViewById(R.id.dealPriceET).isEnabled());
        return hire;
    }

    @Test
    public void buyerMakesAnOfferWithPriceMethodDescriptionPhotoAndTerms() throws IOException {
        AuthModel seller = member("Tono Repairs", "deal3@example.com");
        AuthModel buyer = member("Wulan Sari", "deal4@example.com");
        ServicesModel service = service(seller, "Fix a leaking tap", buyer.getToken());
        // The thread exists before login, so the buyer's Service tab has a row to open.
        taken(buyer.getToken(), service);

        Activity main = Host.logIn("deal4@example.com");
        click(serviceTab(main, true).findViewHolderForAdapterPosition(0).itemView);
        Activity chat = next(main);
        // While the thread has no offer, the accept button carries the hire caption and starts the
        // hire screen.
        assertEquals(string(R.string.taken_hire_service), shown(chat, R.id.acceptBT));
        click(chat.findViewById(R.id.acceptBT));
        HireServiceActivity hire = hireScreen(shadowOf(chat).getNextStartedActivity());
        type(hire, R.id.dealPriceET, "150");
        method(hire, R.id.cashLL);
        assertEquals(string(R.string.caption_cash), shown(hire, R.id.paymentMethodTV));
        type(hire, R.id.descriptionET, "The kitchen tap drips all night");
        click(hire.findViewById(R.id.image1));
        pickPhoto(hire);
        // The offer button first shows a terms dialog. Its agreement box must be ticked for the
        // positive button to send the offer; the next test shows the toast when it is not.
        click(hire.findViewById(R.id.getDealBT));
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) terms.findViewById(R.id.agreementCB)).setChecked(true);
        click(terms.getButton(AlertDialog.BUTTON_POSITIVE));
        Host.await(hire::isFinishing);

        ServiceTakenModel offer = deals(token(), true).get(0);
        // The stored offer has status "1", the typed price, cash saved as method "2", and an
        // image1 value starting with http.
        assertEquals("1", offer.getStatus());
        assertEquals("150", offer.getPrice_offers());
        assertEquals("2", offer.getPaymentMethod());
        assertEquals("The kitchen tap drips all night", offer.getDealDescription());
        assertTrue(offer.getImage1().startsWith("http"));

        // Reopens the chat from the detail screen. Once an offer is out, the accept button ends
        // disabled with the already-taken caption.
        Activity detail = Host.open(new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class).putExtra("model", service));
        click(detail.findViewById(R.id.directMessageRL));
        Activity again = next(detail);
        Host.await(() -> !again.findViewById(R.id.acceptBT).isEnabled());
        assertEquals(string(R.string.taken_already_take), shown(again, R.id.acceptBT));
    }

    @Test
    public void hireOfferChecksItsInputInOrderAndEscrowAboveTheBalanceOffersTopUp() throws IOException {
        AuthModel seller = member("Eko Painter", "deal5@example.com");
        AuthModel buyer = member("Maya Lestari", "deal6@example.com");
        ServicesModel service = service(seller, "Paint a room", buyer.getToken());
        ServiceTakenModel deal = taken(buyer.getToken(), service);
        Host.logIn("deal6@example.com");
        // Opens the hire screen straight from an intent carrying the thread id, code 15 and the
        // service.
        Intent fromChat = new Intent(RuntimeEnvironment.getApplication(), HireServiceActivity.class)
                .putExtra("takenID", deal.getId()).putExtra("code", 15).putExtra("model", service);

        HireServiceActivity hire = hireScreen(fromChat);
        // A new member's balance is zero, so escrow cannot be covered.
        assertEquals("$ 0.00", shown(hire, R.id.balanceUserTV));
        // With everything empty, the price is checked first; once it is filled, the payment method
        // is checked next.
        click(hire.findViewById(R.id.getDealBT));
        assertEquals("Input your price offer", ShadowToast.getTextOfLatestToast());
        type(hire, R.id.dealPriceET, "150");
        click(hire.findViewById(R.id.getDealBT));
        assertEquals("Select payment method !", ShadowToast.getTextOfLatestToast());
        // Escrow above the zero balance shows the not-enough-money dialog. Its negative button
        // finishes the hire screen and starts PaymentTopUpActivity.
        method(hire, R.id.escrowLL);
        assertEquals(string(R.string.caption_not_enough_money), dialog().getContentView().getText().toString());
        click(dialog().getActionButton(DialogAction.NEGATIVE));
        assertTrue(hire.isFinishing());
        assertEquals(PaymentTopUpActivity.class.getName(), shadowOf(hire).getNextStartedActivity().getComponent().getClassName());

        hire = hireScreen(fromChat);
        method(hire, R.id.cashLL);
        // The range comes from service(): 50 is below the minimum of 100 and 500 above the maximum
        // of 300. A price of 150 passes on to the description check, then to the one-photo check.
        type(hire, R.id.dealPriceET, "50");
        click(hire.findViewById(R.id.getDealBT));
        assertEquals(string(R.string.caption_minimum_deal_price), dialog().getContentView().getText().toString());
        type(hire, R.id.dealPriceET, "500");
        click(hire.findViewById(R.id.getDealBT));
        assertEquals(string(R.string.caption_maximum_deal_price), dialog().getContentView().getText().toString());
        type(hire, R.id.dealPriceET, "150");
        click(hire.findViewById(R.id.getDealBT));
        assertEquals("Fill description", ShadowToast.getTextOfLatestToast());
        type(hire, R.id.descriptionET, "Two walls, white");
        click(hire.findViewById(R.id.getDealBT));
        assertEquals(string(R.string.caption_one_doc), ShadowToast.getTextOfLatestToast());
        click(hire.findViewById(R.id.image1));
        pickPhoto(hire);
        click(hire.findViewById(R.id.getDealBT));
        // Pressing the positive button without ticking the agreement only toasts. The screen stays
        // open and no offer is sent.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(string(R.string.caption_check_term), ShadowToast.getTextOfLatestToast());
        assertFalse(hire.isFinishing());
        // The thread keeps the status "7" it had when it was opened, proving nothing reached the
        // server.
        assertEquals("no offer was sent", "7", deals(token(), true).get(0).getStatus());
    }

    @Test
    public void serviceTabListsBothSidesWithStatusFiltersAndBuyerCancelsAPendingRequest() {
        AuthModel seller = member("Rudi Garden", "deal7@example.com");
        AuthModel buyer = member("Nina Kusuma", "deal8@example.com");
        // Two threads: the mowing one gets an offer, then two seller moves ending at "6"; the
        // hedge one stays as it was opened.
        ServiceTakenModel mowing = taken(buyer.getToken(), service(seller, "Mow the lawn", buyer.getToken()));
        taken(buyer.getToken(), service(seller, "Trim the hedge", buyer.getToken()));
        move(buyer.getToken(), mowing.getId(), "1", "120", "2");
        move(seller.getToken(), mowing.getId(), "2", null, "2");
        move(seller.getToken(), mowing.getId(), "6", null, "2");

        Activity main = Host.logIn("deal8@example.com");
        RecyclerView list = serviceTab(main, true);
        assertEquals(2, rows(list).size());
        // Filter index 6 leaves only the thread at status "6", index 1 leaves none of these, and
        // index 0 shows both again.
        filter(list, 6);
        Host.await(() -> rows(list).size() == 1);
        assertEquals("Mow the lawn", data(list).get(0).getServiceName());
        assertEquals("no delete once the seller is done", View.GONE, rows(list).get(0).findViewById(R.id.deleteServiceTV).getVisibility());
        filter(list, 1);
        Host.await(() -> rows(list).isEmpty());
        filter(list, 0);
        Host.await(() -> rows(list).size() == 2);
        // Adapter order is not fixed, so the mowing row's index is found by id; the hedge row is
        // the other of the two.
        int mowingRow = data(list).get(0).getId().equals(mowing.getId()) ? 0 : 1;
        // A long click on the finished row must show no dialog, so the latest dialog stays the
        // same object.
        Dialog before = ShadowDialog.getLatestDialog();
        rows(list).get(mowingRow).performLongClick();
        assertSame("no cancel once the seller is done", before, ShadowDialog.getLatestDialog());
        View trim = rows(list).get(1 - mowingRow);
        // A long press by touch: down, then the main looper runs 100 ms past the long-press
        // timeout, then up. This list reacts to touches, so this press opens the cancel dialog.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, trim.getLeft() + 5, trim.getTop() + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, trim.getLeft() + 5, trim.getTop() + 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a long press opens no chat", shadowOf(main).getNextStartedActivity());
        // Confirming cancels the pending hedge thread: its row goes at once, and the buyer's
        // threads drop to one.
        click(dialog().getActionButton(DialogAction.POSITIVE));
        assertEquals(1, rows(list).size());
        Host.await(() -> deals(token(), true).size() == 1);

        main = Host.logIn("deal7@example.com");
        RecyclerView sellerList = serviceTab(main, false);
        // The seller sees only the mowing thread, and the same filter indexes leave none, then
        // that one.
        assertEquals(1, rows(sellerList).size());
        filter(sellerList, 1);
        Host.await(() -> rows(sellerList).isEmpty());
        filter(sellerList, 6);
        Host.await(() -> rows(sellerList).size() == 1);
    }
    @Test
    public void sellerAcceptsOneOfferAndRejectsAnother() {
        AuthModel seller = member("Joko Movers", "deal9@example.com");
        AuthModel buyer = member("Putri Ananda", "deal10@example.com");
        ServiceTakenModel first = taken(buyer.getToken(), service(seller, "Move a sofa", buyer.getToken()));
        ServiceTakenModel second = taken(buyer.getToken(), service(seller, "Move a piano", buyer.getToken()));
        move(buyer.getToken(), first.getId(), "1", "150", "2");
        move(buyer.getToken(), second.getId(), "1", "250", "2");

        Activity main = Host.logIn("deal9@example.com");
        RecyclerView list = serviceTab(main, false);
        // Row order is unknown, so each row decides by id whether it holds the 150 offer to accept
        // or the 250 one to reject. The offer screen shows the price, with commas stripped before
        // comparing.
        for (int i = 0; i < 2; i++) {
            boolean accept = data(list).get(i).getId().equals(first.getId());
            click(list.findViewHolderForAdapterPosition(i).itemView);
            Activity offer = next(main);
            assertTrue(offer instanceof DealServiceActivity);
            assertEquals(accept ? "$ 150.00" : "$ 250.00", shown(offer, R.id.rangePriceTV).replace(",", ""));
            click(offer.findViewById(accept ? R.id.getPriceBT : R.id.rejectBT));
            Host.await(offer::isFinishing);
        }
        // Index 0 lists both threads again; the wait ends once the reloaded data shows the
        // rejected one at "7".
        filter(list, 0);
        Host.await(() -> data(list).stream().anyMatch(d -> "7".equals(d.getStatus())));
        // The rejected row is found by id, because the list order may have changed after
        // reloading.
        int rejected = data(list).get(0).getId().equals(second.getId()) ? 0 : 1;
        assertEquals("the seller sees no label on a rejected offer", "",
                ((TextView) rows(list).get(rejected).findViewById(R.id.statusServiceTV)).getText().toString());
        // The accepted thread must end at "2" and the rejected one at "7".
        for (ServiceTakenModel deal : deals(token(), false)) {
            assertEquals(deal.getId().equals(first.getId()) ? "2" : "7", deal.getStatus());
        }
    }

    @Test
    public void sellerFinishesBuyerSendsBackThenApprovesAndBothSeeTheDoneJob() {
        AuthModel seller = member("Agus Plumbing", "deal11@example.com");
        AuthModel buyer = member("Citra Dewi", "deal12@example.com");
        ServiceTakenModel deal = taken(buyer.getToken(), service(seller, "Unblock a drain", buyer.getToken()));
        // The buyer's wallet is topped up with 200 first, above the 150 offer made here with
        // method "1", unlike the "2" of the other tests.
        WalletJobsTest.toppedUp(buyer, "200");
        move(buyer.getToken(), deal.getId(), "1", "150", "1");
        move(seller.getToken(), deal.getId(), "2", null, "1");

        Activity main = Host.logIn("deal11@example.com");
        click(serviceTab(main, false).findViewHolderForAdapterPosition(0).itemView);
        Activity sellerChat = next(main);
        // On an accepted thread, the seller's accept button carries the finish caption; confirming
        // moves the thread to "6".
        assertEquals(string(R.string.finish_text), shown(sellerChat, R.id.acceptBT));
        click(sellerChat.findViewById(R.id.acceptBT));
        click(dialog().getActionButton(DialogAction.POSITIVE));
        Host.await(sellerChat::isFinishing);
        assertEquals("6", deals(token(), false).get(0).getStatus());

        main = Host.logIn("deal12@example.com");
        click(serviceTab(main, true).findViewHolderForAdapterPosition(0).itemView);
        Activity buyerChat = next(main);
        // The buyer's decline sends the finished job back: the cancel-problem toast shows, and the
        // status returns to "2".
        click(buyerChat.findViewById(R.id.declineBT));
        Host.await(buyerChat::isFinishing);
        assertEquals(string(R.string.toast_cancel_problem), ShadowToast.getTextOfLatestToast());
        assertEquals("sent back", "2", deals(token(), true).get(0).getStatus());

        // The seller finishes again through a fresh session, so the buyer can accept this time and
        // reach the review screen.
        move(session("deal11@example.com"), deal.getId(), "6", null, "1");
        main = Host.logIn("deal12@example.com");
        click(serviceTab(main, true).findViewHolderForAdapterPosition(0).itemView);
        buyerChat = next(main);
        click(buyerChat.findViewById(R.id.acceptBT));
        Activity review = next(buyerChat);
        assertTrue(review instanceof AddReviewActivity);
        Host.type(review, R.id.reviewTextInput, "Quick and tidy");
        // Clears the recorded dialogs, so the check after the tap can tell whether any dialog was
        // shown.
        ShadowDialog.reset();
        click(review.findViewById(R.id.reviewBT));
        assertEquals(string(R.string.toast_give_rating), ShadowToast.getTextOfLatestToast());
        assertNull("nothing is sent without a rating", ShadowDialog.getLatestDialog());
        ((android.widget.RatingBar) review.findViewById(R.id.ratingBar)).setRating(4);
        // With a rating but a blank review, the empty-review toast appears and the latest dialog
        // ends closed.
        Host.type(review, R.id.reviewTextInput, "   ");
        click(review.findViewById(R.id.reviewBT));
        Host.await(() -> "The review is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Host.type(review, R.id.reviewTextInput, "Quick and tidy");
        click(review.findViewById(R.id.reviewBT));
        Host.await(review::isFinishing);
        // A newly posted service of the seller already reads "4.0", the one 4-star review left
        // above.
        assertEquals("4.0", service(seller, "Fix a gate", token()).getCountRate());

        // Once reviewed, each side's row opens its done screen: the buyer's shows the seller and
        // the service, and the seller's shows the buyer and the 150 amount.
        main = Host.logIn("deal12@example.com");
        click(serviceTab(main, true).findViewHolderForAdapterPosition(0).itemView);
        Activity done = next(main);
        assertTrue(done instanceof DoneServiceBuyerActivity);
        assertEquals("Agus Plumbing", shown(done, R.id.sellerNameTV));
        assertEquals("Unblock a drain", shown(done, R.id.serviceNameTV));
        main = Host.logIn("deal11@example.com");
        click(serviceTab(main, false).findViewHolderForAdapterPosition(0).itemView);
        done = next(main);
        assertTrue(done instanceof DoneServiceSellerActivity);
        assertEquals("Citra Dewi", shown(done, R.id.buyerNameTV));
        assertTrue(shown(done, R.id.amountTV).contains("150"));
    }

    @Test
    public void notificationListOpensTheScreenOfEachKind() {
        AuthModel seller = member("Hadi Electric", "deal13@example.com");
        AuthModel buyer = member("Lina Marlina", "deal14@example.com");
        ServiceTakenModel done = taken(buyer.getToken(), service(seller, "Fix a socket", buyer.getToken()));
        ServiceTakenModel rejected = taken(buyer.getToken(), service(seller, "Hang a lamp", buyer.getToken()));
        ServiceTakenModel problem = taken(buyer.getToken(), service(seller, "Wire a room", buyer.getToken()));
        // All three threads get a 150 offer. One is then accepted, finished and moved to "3", one
        // is moved to "7", and one is accepted and then moved to "4".
        for (ServiceTakenModel deal : new ServiceTakenModel[]{done, rejected, problem}) {
            move(buyer.getToken(), deal.getId(), "1", "150", "2");
        }
        move(seller.getToken(), done.getId(), "2", null, "2");
        move(seller.getToken(), done.getId(), "6", null, "2");
        move(buyer.getToken(), done.getId(), "3", null, "2");
        move(seller.getToken(), rejected.getId(), "7", null, "2");
        move(seller.getToken(), problem.getId(), "2", null, "2");
        move(buyer.getToken(), problem.getId(), "4", null, "2");

        // Sorted row statuses per member: the seller's list gives the three "1" offers plus "3"
        // and "4", the buyer's gives "2", "2", "6" and "7".
        assertEquals("1 1 1 3 4", opened("deal13@example.com", DealServiceActivity.class, DoneServiceSellerActivity.class, ChatSellerActivity.class));
        assertEquals("2 2 6 7", opened("deal14@example.com", AddReviewActivity.class, HireServiceActivity.class));
    }

    /** Taps each row of the member's notification list; returns their statuses, checking the screens opened. */
    private static String opened(String email, Class<?>... screens) {
        Activity main = Host.logIn(email);
        click(main.findViewById(R.id.notificationIV));
        Activity notes = next(main);
        RecyclerView list = notes.findViewById(R.id.recyclerView);
        // Waits for more than three rows; each member checked here has at least four.
        Host.await(() -> rows(list).size() > 3);
        List<String> statuses = new ArrayList<>();
        List<Class<?>> kinds = new ArrayList<>();
        for (int i = 0; i < rows(list).size(); i++) {
            // Reads index i of the adapter, taking rows(list) to be in adapter order from the top.
            statuses.add(data(list).get(i).getStatus());
            // Taps by touch events, since rows(list) views are tapped the way the list's touch
            // handling expects.
            tap(list, rows(list).get(i));
            Intent intent = shadowOf(notes).getNextStartedActivity();
            // A row that starts no screen adds only its status.
            if (intent != null) {
                Activity screen = Host.open(intent);
                assertFalse(screen.getClass().getSimpleName() + " opened", screen.isFinishing());
                // The seller's done screen shows the buyer, the service and its description, which
                // service() set to "Floors and windows".
                if (screen instanceof DoneServiceSellerActivity) assertEquals("Lina Marlina Fix a socket Floors and windows",
                        shown(screen, R.id.buyerNameTV) + " " + shown(screen, R.id.serviceNameTV) + " " + shown(screen, R.id.descriptionTV));
                if (screen instanceof ChatSellerActivity) assertEquals("Lina Marlina", shown(screen, R.id.title));
                kinds.add(screen.getClass());
            }
        }
        // Each expected screen must have opened at least once, in any order.
        for (Class<?> screen : screens) assertTrue(screen.getSimpleName(), kinds.contains(screen));
        // Sorting makes the returned text independent of the list's order.
        statuses.sort(null);
        return String.join(" ", statuses);
    }

    @Test
    public void pushesShowNotificationsThatOpenTheirScreensUnlessSwitchedOff() {
        AuthModel seller = member("Dian Tailor", "deal15@example.com");
        AuthModel buyer = member("Fajar Nugroho", "deal16@example.com");
        ServiceTakenModel deal = taken(buyer.getToken(), service(seller, "Hem trousers", buyer.getToken()));
        Host.logIn("deal15@example.com");
        BaseApplication.setChatActivityOpen(false); // the flag is static: no chat screen of an earlier test is open here
        // Shaped as an offer push: action_type "1", the thread and service ids, both members, the
        // 100.0 to 300.0 range, a 120 offer and is_seller "0".
        String[] offer = {"action_type", "1", "service_taken_id", deal.getId(), "service_id", deal.getService_id(), "message", "Made an offer",
                "status", "1", "buyer_id", buyer.getId(), "buyer_name", "Fajar Nugroho", "seller_id", seller.getId(), "seller_name", "Dian Tailor",
                "min_price", "100.0", "max_price", "300.0", "price_offers", "120", "is_seller", "0", "date_time", "2026-12-18 10:00:00"};

        // Gives exactly one notification, whose saved intent opens the deal screen showing the 120
        // offer.
        push(offer);
        assertEquals(1, notifications().size());
        Activity screen = Host.open(shadowOf(notifications().get(0).contentIntent).getSavedIntent());
        assertTrue(screen instanceof DealServiceActivity);
        assertEquals("$ 120.00", shown(screen, R.id.rangePriceTV));

        // An action_type "6" push. The first listed notification then opens the seller's chat,
        // titled with the buyer's name.
        push("action_type", "6", "sender_member_id", buyer.getId(), "member_id", seller.getId(), "service_taken_id", deal.getId(),
                "message", "Please hurry", "status", "1", "seller_id", seller.getId(), "buyer_id", buyer.getId(), "buyer_name", "Fajar Nugroho");
        screen = Host.open(shadowOf(notifications().get(0).contentIntent).getSavedIntent());
        assertTrue(screen instanceof ChatSellerActivity);
        assertEquals("Fajar Nugroho", shown(screen, R.id.title));

        // Switching notifications off in settings and clearing those already shown makes the same
        // offer push post nothing.
        Activity settings = Host.open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        ((android.widget.CompoundButton) settings.findViewById(R.id.notificationSwitch)).setChecked(false);
        ((NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        push(offer);
        assertTrue("switched off", notifications().isEmpty());
    }
}
