/*
 * Drives the account screens end to end under Robolectric against the backend that Host starts. It
 * covers login by e-mail and by phone, registration with its field checks and terms, code entry
 * and resends, e-mail, password and phone changes behind codes, a forgotten password, settings,
 * the own profile, pictures, a session taken over on another device, help pages, the back key and
 * another member's profile. Each test uses its own address number, so accounts are not shared
 * between tests. Helpers wrap clicks with a main-looper idle, read codes from the backend with
 * lastOtp, and hand results between activities as the system would.
 */
package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evtelin.yotaapps.Host;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.impl.LoginRegisterImplement;
import com.evtelin.yotaapps.firebase.DeleteTokenService;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.ServicesModel;
import com.evtelin.yotaapps.model.UserModel;
import com.evtelin.yotaapps.utils.PreferenceUtils;
import com.evtelin.yotaapps.utils.pinentry.PinEntryView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import java.util.List;



import static com.evtelin.yotaapps.Host.error;
import static com.evtelin.yotaapps.Host.next;
import static com.evtelin.yotaapps.Host.part;
import static com.evtelin.yotaapps.Host.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The preferences of the application that Robolectric created for the current test, which are
     * the same ones the app's screens write.
     */
    private static PreferenceUtils preferences() {
        return PreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper until the latest toast's text equals the given text exactly, and fails
     * when Host.await gives up.
     */
    private static void awaitToast(String text) {
        Host.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Idling after the click runs whatever the click posted, so checks of local validation see its
     * effect right away. Answers from the server arrive later and still need Host.await.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that the activity started for a result, and hands its result back. */
    private static Activity forResult(Activity activity, java.util.function.Consumer<Activity> use) {
        // An entry with a negative request code is a plain start rather than a start for a result,
        // so such entries are skipped. The caller must already have started a screen for a result,
        // because otherwise started becomes null and reading requestCode throws.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        while (started.requestCode < 0) {
            started = shadowOf(activity).getNextStartedActivityForResult();
        }
        // The child is opened as the system would open it, the caller's actions run on it, and the
        // helper waits until the child finishes itself.
        Activity child = Host.open(started.intent);
        use.accept(child);
        Host.await(child::isFinishing);
        // The child's result code and data are delivered to the parent with the original intent,
        // which is how the parent matches the result to its request.
        shadowOf(activity).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Lets the parent's result handling and anything it posts run before the child is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return child;
    }

    /** Forgets the screens started so far; Robolectric keeps them in one queue for all activities. */
    private static void drain() {
        // Called before an action whose started screen the test reads next, so entries left from
        // earlier steps are not mistaken for it.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static boolean startedService(Activity activity, Class<?> type) {
        // Reading the queue consumes it, so a second call does not see services already passed.
        // The method returns true at the first service whose component class matches.
        for (Intent started = shadowOf(activity).getNextStartedService(); started != null; started = shadowOf(activity).getNextStartedService()) {
            if (started.getComponent().getClassName().equals(type.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the member's most recent code from the backend into the pin view. The code screen acts
     * on the entered text without a button press, which is why callers only wait for it to finish.
     */
    private static void enterCode(Activity codeScreen, String member) {
        ((PinEntryView) codeScreen.findViewById(R.id.pin_entry_border)).setText(Host.backend.lastOtp(member));
    }

    /**
     * Asks the server for the logged-in member's profile through HomeImplement, using the token
     * saved in preferences. It waits for the answer, so tests can check changes on the server side
     * and not just on the screen.
     */
    private static UserModel profile() {
        Host.View view = Host.view();
        new HomeImplement(view).getProfile(preferences().getActiveToken(""), "");
        return view.next();
    }

    /**
     * Registers and activates an account whose address is built from n, then logs it in and
     * returns the main screen; n keeps each test's member separate.
     */
    private static MainActivity member(String name, int n) {
        Host.member(name, "acct" + n + "@example.com");
        return (MainActivity) Host.logIn("acct" + n + "@example.com");
    }

    @Test
    public void memberLogsInWithEmailAndSendsThePushToken() {
        // The account must exist and be activated before the login form can succeed.
        Host.register("Ayu Lestari", "acct1@example.com", "+62813100001");
        Host.providers();
        // Clears the log so the search for the push-token send below only sees lines written
        // during this login.
        ShadowLog.clear();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.type(login, R.id.emailTextInput, "acct1@example.com");
        Host.type(login, R.id.passwordTextInput, Host.PASSWORD);
        click(login, R.id.loginBT);
        Host.await(login::isFinishing);
        assertTrue(next(login) instanceof MainActivity);
        // "1" in the login preference marks a session; logout clears it to an empty string, as
        // later tests assert.
        assertEquals("1", preferences().getLogin(""));
        assertEquals("Ayu Lestari", preferences().getName(""));
        // getToken() answers null here: the app sends what it gets, and the stand-in takes it.
        Host.await(() -> ShadowLog.getLogsForTag("showData: ").stream().anyMatch(log -> log.msg.startsWith("send token success")));
        // The next start goes straight to the main screen.
        Activity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // With the login preference set, the intro screen forwards to MainActivity instead of
        // showing its pages.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksBothFieldsAndShowsTheServersRefusal() {
        Host.register("Bayu Pratama", "acct2@example.com", "+62813100002");
        Host.providers();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, one click flags both fields as required.
        click(login, R.id.loginBT);
        assertEquals(string(R.string.fieldRequired), error(login, R.id.emailTextInput));
        assertEquals(string(R.string.fieldRequired), error(login, R.id.passwordTextInput));
        // A three-character address fails the e-mail check, and the six-character password is
        // refused with pass6Char; neither value reaches the server.
        Host.type(login, R.id.emailTextInput, "abc");
        Host.type(login, R.id.passwordTextInput, "secret");
        click(login, R.id.loginBT);
        assertEquals(string(R.string.emailNotValid), error(login, R.id.emailTextInput));
        assertEquals(string(R.string.pass6Char), error(login, R.id.passwordTextInput));
        Host.type(login, R.id.emailTextInput, "acct2@example.com");
        // A valid format with the wrong password reaches the server, whose refusal is shown as a
        // toast while the login screen stays open.
        Host.type(login, R.id.passwordTextInput, "wrongpass");
        click(login, R.id.loginBT);
        awaitToast("Wrong e-mail or password");
        assertFalse(login.isFinishing());
        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the screen stops before sending. The noInternet toast is
        // already present after the click's idle, with no await needed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Host.type(login, R.id.passwordTextInput, Host.PASSWORD);
        click(login, R.id.loginBT);
        assertEquals(string(R.string.noInternet), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    /**
     * Opens registration from the login screen and fills in every field. The country picker is set
     * to ID explicitly, so the result does not depend on the picker's default.
     */
    private static Activity registerForm(String name, String phone, String email, String password, String confirm) {
        Host.providers();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.registerBT);
        Activity register = next(login);
        ((CountryCodePicker) register.findViewById(R.id.countryTV)).setCountryForNameCode("ID");
        Host.type(register, R.id.fullNameTextInput, name);
        Host.type(register, R.id.phoneTextInput, phone);
        Host.type(register, R.id.emailTextInput, email);
        Host.type(register, R.id.passwordTextInput, password);
        Host.type(register, R.id.confirmPassTextInput, confirm);
        return register;
    }

    /**
     * Presses register, ticks or leaves unticked the terms box in the dialog that then appears,
     * and confirms. The dialog is the latest one ShadowDialog recorded.
     */
    private static AlertDialog agree(Activity register, boolean tick) {
        click(register, R.id.registerBT);
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) terms.findViewById(R.id.agreementCB)).setChecked(tick);
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return terms;
    }

    @Test
    public void newMemberRegistersAgreesToTheTermsAndEntersTheCode() {
        Activity register = registerForm("Citra Dewi", "0813100003", "acct3@example.com", Host.PASSWORD, Host.PASSWORD);
        ((Spinner) register.findViewById(R.id.genderSpin)).setSelection(2);
        // Idling lets the spinner's selection callback run, so the form sees the chosen gender.
        // Without a choice the form stops with a toast, as the next test shows.
        shadowOf(Looper.getMainLooper()).idle();
        agree(register, true);
        // A successful registration finishes the form and starts the code screen.
        Host.await(register::isFinishing);
        assertEquals(string(R.string.toast_register_user_success), ShadowToast.getTextOfLatestToast());
        Activity verify = next(register);
        // The code used is the one the backend stored for this address during registration.
        enterCode(verify, "acct3@example.com");
        Host.await(verify::isFinishing);
        assertTrue(next(verify) instanceof MainActivity);
        assertEquals("1", preferences().getLogin(""));
        assertEquals("Citra Dewi", preferences().getName(""));
    }

    @Test
    public void registrationChecksItsFieldsInOrderAndAsksForTheTerms() {
        // Every field starts invalid. Each later step fixes one field and checks the next one's
        // error, which pins down the order of the checks: name, phone, e-mail, password,
        // confirmation, gender, then terms.
        Activity register = registerForm("Di", "0813100", "abc", "secret", "abd");
        click(register, R.id.registerBT);
        assertEquals(string(R.string.pass7Char), error(register, R.id.fullNameTextInput));
        Host.type(register, R.id.fullNameTextInput, "Dimas Arya");
        click(register, R.id.registerBT);
        assertEquals(string(R.string.pass8Char), error(register, R.id.phoneTextInput));
        Host.type(register, R.id.phoneTextInput, "0813100004");
        click(register, R.id.registerBT);
        assertEquals(string(R.string.emailNotValid), error(register, R.id.emailTextInput));
        Host.type(register, R.id.emailTextInput, "acct4@example.com");
        click(register, R.id.registerBT);
        assertEquals(string(R.string.pass6Char), error(register, R.id.passwordTextInput));
        Host.type(register, R.id.passwordTextInput, Host.PASSWORD);
        click(register, R.id.registerBT);
        assertEquals("Your password didn't match", error(register, R.id.confirmPassTextInput));
        Host.type(register, R.id.confirmPassTextInput, Host.PASSWORD);
        click(register, R.id.registerBT);
        assertEquals(string(R.string.select_gender_notif), ShadowToast.getTextOfLatestToast());
        ((Spinner) register.findViewById(R.id.genderSpin)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        agree(register, false);
        assertEquals(string(R.string.caption_check_term), ShadowToast.getTextOfLatestToast());
        // No code exists for this address, which shows that an unticked box sends nothing to the
        // server.
        assertNull(Host.backend.lastOtp("acct4@example.com"));
        // The terms link opens a page titled with help_terms that has non-empty content.
        click(register, R.id.termConditionsTV);
        Activity terms = next(register);
        assertEquals(string(R.string.help_terms), text(terms, R.id.title));
        assertFalse(text(terms, R.id.contentTV).isEmpty());
    }

    @Test
    public void memberLogsInByPhoneAndVerifiesAfterResendingTheCode() {
        Host.register("Eko Saputra", "acct5@example.com", "+62813100005");
        Host.providers();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.smsLoginBT);
        Activity byPhone = next(login);
        // Pressing login with an empty phone number only marks the field as required.
        click(byPhone, R.id.loginBT);
        assertEquals(string(R.string.fieldRequired), error(byPhone, R.id.phoneTextInput));
        // The country list loads asynchronously, so the first row is tapped only once rows exist.
        // The choice returns to the phone screen as an activity result.
        click(byPhone, R.id.pickCountryLL);
        forResult(byPhone, pick -> {
            RecyclerView countries = pick.findViewById(R.id.recyclerView);
            Host.await(() -> countries.getChildCount() > 0);
            countries.getChildAt(0).performClick();
        });
        Host.type(byPhone, R.id.phoneTextInput, "0813100005");
        click(byPhone, R.id.loginBT);
        Host.await(byPhone::isFinishing);
        Activity verify = next(byPhone);
        TextView bySms = verify.findViewById(R.id.resendCodeTV);
        TextView byEmail = verify.findViewById(R.id.resendCodeEmailTV);
        // Both resend links start disabled once the code has been sent.
        assertFalse(bySms.isEnabled() || byEmail.isEnabled());
        // Advancing the looper clock by 122 seconds is enough for both links to become enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(122));
        assertTrue(bySms.isEnabled() && byEmail.isEnabled());
        String first = Host.backend.lastOtp("acct5@example.com");
        bySms.performClick();
        // Resending by SMS disables the links again, and waiting for that shows the request was
        // handled.
        Host.await(() -> !bySms.isEnabled());
        String second = Host.backend.lastOtp("acct5@example.com");
        // The clock is advanced again so the e-mail link is enabled before it is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(122));
        byEmail.performClick();
        awaitToast(string(R.string.caption_get_code_email));
        // The e-mail resend confirms with a toast and disables its link.
        assertFalse(byEmail.isEnabled());
        String code = Host.backend.lastOtp("acct5@example.com");
        // Each resend replaces the code (all three alike only by a 1 in 10^8 chance).
        assertFalse(first.equals(second) && second.equals(code));
        PinEntryView pin = verify.findViewById(R.id.pin_entry_border);
        // Enters a code certain to differ from the right one: "1111" when the real code is "0000",
        // and "0000" otherwise.
        pin.setText(code.equals("0000") ? "1111" : "0000");
        awaitToast("The code is wrong");
        // A wrong code clears the pin so the member can type it again.
        assertEquals("", pin.getText().toString());
        pin.setText(code);
        Host.await(verify::isFinishing);
        assertTrue(next(verify) instanceof MainActivity);
        assertEquals("1", preferences().getLogin(""));
    }

    /**
     * Taps an account row, types the new value into its input dialog and confirms. The screen then
     * starts the code screen for a result, where the member's current code is entered. member is
     * the address the backend files the code under, which is the one in force before this change.
     * The success toast is reset so the next change's wait is not satisfied by this one.
     */
    private static void changeThroughCode(AccountActivity account, int row, String value, String member) {
        drain();
        click(account, row);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(value);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Host.await(() -> shadowOf(account).peekNextStartedActivityForResult() != null);
        forResult(account, code -> enterCode(code, member));
        awaitToast(string(R.string.toast_success));
        ShadowToast.reset();
    }

    @Test
    public void accountChangesEmailPasswordAndPhoneEachBehindACode() {
        MainActivity main = member("Fajar Nugroho", 6);
        click(main, R.id.profileTab);
        Host.await(() -> main.findViewById(R.id.manage) != null);
        click(main, R.id.manage);
        Activity settings = next(main);
        click(settings, R.id.accountSettingTV);
        AccountActivity account = (AccountActivity) next(settings);
        // The account screen loads from the server, so the test waits for the masked address; the
        // phone number is masked in the same way.
        Host.await(() -> text(account, R.id.emailTV).equals("(acct6@*******)"));
        assertEquals("(+62813******)", text(account, R.id.phoneTV));

        drain();
        click(account, R.id.emailLL);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming an empty dialog only shows alert_email.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(string(R.string.alert_email), ShadowToast.getTextOfLatestToast());
        dialog.getInputEditText().setText("abc");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An invalid address keeps the dialog open and starts no code screen; the dialog is then
        // dismissed by hand.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(account).peekNextStartedActivityForResult());
        dialog.dismiss();

        changeThroughCode(account, R.id.emailLL, "acct6b@example.com", "acct6@example.com");
        // After the e-mail change the backend files codes under the new address, so the password
        // change reads them there.
        changeThroughCode(account, R.id.passwordLL, "newsecret8", "acct6b@example.com");
        // The code screen's number link changes the number there and shows it.
        drain();
        click(account, R.id.phoneNumberLL);
        MaterialDialog phone = (MaterialDialog) ShadowDialog.getLatestDialog();
        phone.getInputEditText().setText("+62813100066");
        phone.getActionButton(DialogAction.POSITIVE).performClick();
        Host.await(() -> shadowOf(account).peekNextStartedActivityForResult() != null);
        // Inside the code screen, the number link opens a change screen for a result. The number
        // typed there, without its leading zero and with country ID, comes back and replaces the
        // number shown on the code screen.
        forResult(account, code -> {
            drain();
            click(code, R.id.phoneNumberTV);
            Activity number = forResult(code, change -> {
                ((CountryCodePicker) change.findViewById(R.id.ccp)).setCountryForNameCode("ID");
                Host.type(change, R.id.phoneTextInput, "813100006");
                click(change, R.id.loginBT);
            });
            // The change screen's button shows login_phone_change_number, so that screen was
            // opened in change mode.
            assertEquals(string(R.string.login_phone_change_number), text(number, R.id.loginBT));
            assertEquals("+62813100006", text(code, R.id.phoneNumberTV));
            enterCode(code, "acct6b@example.com");
        });
        awaitToast(string(R.string.toast_success));

        Host.View view = Host.view();
        // Logging in through the presenter with the new address and password shows that both
        // changes reached the server. The stored phone is the one typed in the dialog, not the one
        // edited on the code screen.
        new LoginRegisterImplement(view).onLogin(null, "acct6b@example.com", "newsecret8", "");
        AuthModel auth = view.next();
        assertTrue(auth.isActivated());
        assertEquals("+62813100066", auth.getPhone());
    }

    @Test
    public void forgottenPasswordIsSentByEmail() {
        Host.register("Gita Ananda", "acct7@example.com", "+62813100007");
        Host.providers();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgotBT);
        Activity forgot = next(login);
        click(forgot, R.id.sendBT);
        // An empty address is flagged as required, and a malformed one is flagged as invalid,
        // before anything is sent.
        assertEquals(string(R.string.fieldRequired), error(forgot, R.id.emailTextInput));
        Host.type(forgot, R.id.emailTextInput, "abc");
        click(forgot, R.id.sendBT);
        assertEquals(string(R.string.emailNotValid), error(forgot, R.id.emailTextInput));
        Host.type(forgot, R.id.emailTextInput, "acct7x@example.com");
        click(forgot, R.id.sendBT);
        // An unregistered address reaches the server, and its refusal is shown as a toast.
        awaitToast("This e-mail is not registered");
        Host.type(forgot, R.id.emailTextInput, "acct7@example.com");
        click(forgot, R.id.sendBT);
        // A successful send finishes the forgot screen and returns to the login screen underneath.
        Host.await(forgot::isFinishing);
        Host.type(login, R.id.emailTextInput, "acct7@example.com");
        // The login succeeds with the value lastOtp returns for this address, so the backend keeps
        // the sent password where lastOtp reads it.
        Host.type(login, R.id.passwordTextInput, Host.backend.lastOtp("acct7@example.com"));
        click(login, R.id.loginBT);
        Host.await(login::isFinishing);
    }

    @Test
    public void settingsEditTheProfileTurnNotificationsOffAndLogOut() {
        MainActivity main = member("Hadi Wijaya", 8);
        click(main, R.id.helpTab);
        // Settings are reached through the account row of the help tab.
        click(main, R.id.accountLL);
        Activity settings = next(main);
        click(settings, R.id.editProfileTV);
        Activity edit = next(settings);
        assertEquals("Hadi Wijaya", ((TextInputLayout) edit.findViewById(R.id.nameInput)).getEditText().getText().toString());
        // With the name cleared, both name and address are flagged as required, so this member's
        // address starts out empty.
        Host.type(edit, R.id.nameInput, "");
        click(edit, R.id.saveProfileBT);
        assertEquals(string(R.string.fieldRequired), error(edit, R.id.nameInput));
        assertEquals(string(R.string.fieldRequired), error(edit, R.id.addressInput));
        Host.type(edit, R.id.nameInput, "Hadi W. Wijaya");
        Host.type(edit, R.id.addressInput, "Jl. Merdeka 8, Bandung");
        click(edit, R.id.saveProfileBT);
        Host.await(edit::isFinishing);
        assertEquals("Hadi W. Wijaya", preferences().getName(""));
        // The new name is stored both in preferences and on the server.
        assertEquals("Hadi W. Wijaya", profile().getName());

        SwitchCompat notifications = settings.findViewById(R.id.notificationSwitch);
        assertTrue(notifications.isChecked());
        notifications.performClick();
        // The preference reads false right after the click, with no idle or wait.
        assertFalse(preferences().getNotificationOn(true));

        // Logging out clears the login preference, starts the login screen, starts
        // DeleteTokenService and finishes settings, all within the click's idle.
        click(settings, R.id.logoutTV);
        assertEquals("", preferences().getLogin(""));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(startedService(settings, DeleteTokenService.class));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void myProfileShowsCountsTabsAvailabilityAndSharesTheReferralCode() {
        MainActivity main = member("Indah Permata", 9);
        click(main, R.id.profileTab);
        Host.await(() -> text(main, R.id.userNameTV).equals("Indah Permata"));
        // A new member starts with zero favourites and zero projects.
        assertEquals("0", text(main, R.id.favoriteTV));
        assertEquals("0", text(main, R.id.projectTV));
        // The own profile has four tabs; another member's profile has three, as the last test
        // checks.
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(string(R.string.caption_available), text(main, R.id.textAvailable));

        SwitchCompat available = main.findViewById(R.id.serviceStatus);
        available.setPressed(true);
        available.performClick();
        // Turning the switch off shows caption_unavailable at once and stores "1" in the visible
        // preference. The server's hidden flag follows later, hence the await on the profile.
        assertEquals(string(R.string.caption_unavailable), text(main, R.id.textAvailable));
        assertEquals("1", preferences().getVisible("0"));
        Host.await(() -> profile().isHiddenService());

        click(main, R.id.shareCodeLL);
        // Sharing starts an ACTION_SEND intent whose text contains the referral code from
        // preferences.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(preferences().getReferalcode("")));
    }

    /**
     * Taps the edit-image icon and picks an item from the choice dialog, where item 1 sets the
     * avatar and item 0 the cover, as the test below shows. It answers the content picker with the
     * PNG file and then hands back the cropper's result.
     */
    private static void changePicture(MainActivity main, int item, File png) {
        drain();
        click(main, R.id.editImage);
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = choice.getRecyclerView();
        // The dialog's list has never been laid out, so it is measured and laid out by hand in a
        // 500 by 500 box, so that view holders exist for the positions.
        items.measure(0, 0);
        items.layout(0, 0, 500, 500);
        items.findViewHolderForAdapterPosition(item).itemView.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ShadowActivity.IntentForResult cropper = shadowOf(main).getNextStartedActivityForResult();
        // The cropper is only created, not shown. Whatever result code and data it holds after
        // create are passed back to the main screen.
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropper.intent).create().get();
        shadowOf(main).receiveResult(cropper.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /**
     * Reads everything at the URL into memory; the test uses it to check that the uploaded images
     * are served.
     */
    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void memberChangesAvatarAndCoverThroughThePickerAndTheCropper() throws IOException {
        MainActivity main = member("Joko Susilo", 10);
        click(main, R.id.profileTab);
        Host.await(() -> text(main, R.id.userNameTV).equals("Joko Susilo"));
        File png = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 60 by 40 PNG written to the cache directory serves as the picked file.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        changePicture(main, 1, png);
        // The avatar URL appears in the profile only once the upload has finished, so the test
        // waits for it.
        Host.await(() -> !TextUtils.isEmpty(profile().getAvatar()));
        changePicture(main, 0, png);
        Host.await(() -> !TextUtils.isEmpty(profile().getCoverUrl()));
        UserModel user = profile();
        // Both image URLs return non-empty bodies.
        assertTrue(fetch(user.getAvatar()).length > 0);
        assertTrue(fetch(user.getCoverUrl()).length > 0);
    }

    @Test
    public void sessionUsedElsewhereLogsTheMemberOutAndDeletesThePushToken() {
        MainActivity first = member("Kartika Sari", 11);
        // Logging in again through a separate presenter gives the account a new session, which
        // makes the first screen's session stale.
        Host.View elsewhere = Host.view();
        new LoginRegisterImplement(elsewhere).onLogin(null, "acct11@example.com", Host.PASSWORD, "");
        elsewhere.next();
        first.finish();
        // Starting again from IntroActivity with the login preference still set opens the main
        // screen. The main screen finds the session taken and shows the other-device dialog.
        MainActivity main = (MainActivity) next(Robolectric.buildActivity(IntroActivity.class).setup().get());
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.aler_login_other_device), dialog.getContentView().getText().toString());
        // Confirming clears the login and name preferences, starts the login screen and
        // DeleteTokenService, and finishes the main screen.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("", preferences().getLogin(""));
        assertEquals("", preferences().getName(""));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(startedService(main, DeleteTokenService.class));
        assertTrue(main.isFinishing());
        Intent delete = new Intent(main, DeleteTokenService.class);
        // The service is only created, and its onHandleIntent is called directly through
        // reflection, so its work runs on the test thread during this test.
        DeleteTokenService service = Robolectric.buildIntentService(DeleteTokenService.class, delete).create().get();
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, delete));
    }

    @Test
    public void helpRowsOpenTheirPages() {
        MainActivity main = member("Lina Marlina", 12);
        click(main, R.id.helpTab);
        // Each pair maps a help row's id to the string expected as the title of the page it opens.
        int[][] rows = {{R.id.aboutYotaLL, R.string.help_about}, {R.id.aboutYotaServiceLL, R.string.help_about_service},
                {R.id.requestLL, R.string.help_request}, {R.id.reedemCodeLL, R.string.help_redeem}, {R.id.validatorLL, R.string.help_validator}};
        for (int[] row : rows) {
            // Each row's click starts its page, which next takes off the queue before the
            // following row is tapped.
            click(main, row[0]);
            Activity page = next(main);
            assertEquals(string(row[1]), text(page, R.id.title));
            assertFalse(text(page, R.id.contentTV).isEmpty());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        MainActivity main = member("Made Wirawan", 13);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press shows the exit toast and keeps the screen open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(string(R.string.toast_app_exit), ShadowToast.getTextOfLatestToast());
        // 2.1 seconds is past the two-second window, so the next press counts as a first press
        // again and only shows the toast. The third press falls within the window and finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /**
     * Searches depth first for a TextView whose text equals the given text, checking hidden views
     * too, and returns at the first match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void anotherMembersProfileOpensFromTheOwnerAvatarOfTheirService() {
        AuthModel owner = Host.register("Nanda Kusuma", "acct14@example.com", "+62813100014");
        Host.View posted = Host.view();
        // Posts a service owned by the first member through the presenter. The text parts follow
        // the presenter's parameter order, and the last three parts are null.
        new HomeImplement(posted).addServices(part(owner.getToken()), part(owner.getId()), part("2"), part("Tap repair"),
                part("Kitchen and bath"), part("Leaking taps fixed"), part("10"), part("30"), part("-6.2"), part("106.8"), null, null, null);
        posted.next();
        MainActivity main = member("Oka Mahendra", 15);
        // Calls setFavorit with the owner's token and the logged-in member's id. The owner
        // profile's second tab later lists the logged-in member by name.
        new HomeImplement(posted).setFavorit(owner.getToken(), preferences().getUserID(""));
        posted.next();
        Host.View found = Host.view();
        // Fetches the owner's services so the first one can be passed as the detail screen's model
        // extra.
        new HomeImplement(found).getMyServices(preferences().getActiveToken(""), owner.getId());
        List<ServicesModel> services = found.next();
        Activity detail = Host.open(new Intent(main, ServiceDetailActivity.class).putExtra("model", services.get(0)));
        click(detail, R.id.userImage);
        Activity other = next(detail);
        Host.await(() -> text(other, R.id.userNameTV).equals("Nanda Kusuma"));
        // Another member's profile has three tabs and hides the edit and manage controls.
        assertEquals(3, ((TabLayout) other.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(View.GONE, other.findViewById(R.id.editImage).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.manage).getVisibility());
        // The owner's service title appears somewhere in the window once the profile's lists load.
        Host.await(() -> shows(other.getWindow().getDecorView(), "Tap repair"));
        ((TabLayout) other.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Host.await(() -> shows(other.getWindow().getDecorView(), "Oka Mahendra"));
    }
}
