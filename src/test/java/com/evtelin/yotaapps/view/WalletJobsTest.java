/*
 * Robolectric tests of a member's wallet: topping up through the payment flow, the balances,
 * points and payment history shown on the main screen, profile and wallet screens, and withdrawal
 * behind a one-time code. Static helpers build the state through HomeImplement and HireJobsTest's
 * deal steps, and each answer is read back from a Host.View. The screens are then checked after a
 * login through Host. wallet() leads from the main screen to the wallet screen and records the
 * profile balance on its way in profileBalance, which a test reads afterwards. A test that sets
 * the static paid flag must reset it, because the flag outlives the test.
 */
package com.evtelin.yotaapps.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtelin.yotaapps.Host;
import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.impl.LoginRegisterImplement;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.UserModel;
import com.evtelin.yotaapps.view.fragment.ManageProfileFragment;
import com.evtelin.yotaapps.view.fragment.SummaryFragment;
import com.evtelin.yotaapps.view.fragment.TransactionFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import payment.PaymentProvider;

import static com.evtelin.yotaapps.Host.error;
import static com.evtelin.yotaapps.Host.member;
import static com.evtelin.yotaapps.Host.next;
import static com.evtelin.yotaapps.Host.string;
import static com.evtelin.yotaapps.view.HireJobsTest.answer;
import static com.evtelin.yotaapps.view.HireJobsTest.click;
import static com.evtelin.yotaapps.view.HireJobsTest.dialog;
import static com.evtelin.yotaapps.view.HireJobsTest.fragment;
import static com.evtelin.yotaapps.view.HireJobsTest.shown;
import static com.evtelin.yotaapps.view.HireJobsTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet of a member who registered and logged in through the app. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /** The billing stand-in answers unpaid; only a test may make it answer paid. */
    static void paid(boolean paid) throws ReflectiveOperationException {
        // The field is static, so it is set on a null target, and it stays set for every later top
        // up in the process until it is reset.
        java.lang.reflect.Field field = PaymentProvider.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }

    /** A paid top up made as PaymentTopUpActivity and ConfirmationActivity make it. */
    static void toppedUp(AuthModel member, String amount) {
        // Mirrors the app's two steps: topUp creates a top up whose id is passed on to
        // onTransaction, and the assertion fails the test if that transaction is not reported
        // successful.
        Host.View view = Host.view();
        new HomeImplement(view).topUp(member.getToken(), amount);
        AuthModel topUp = view.next();
        new HomeImplement(view).onTransaction(member.getToken(), member.getId(), topUp.getId(), null, amount, "1", "1");
        assertTrue(view.<AuthModel>next().isBerhasil());
    }

    static String balance() {
        Host.View view = Host.view();
        // Reads the balance as the server reports it in the profile of the member whose token
        // HireJobsTest.token() gives, as a plain number string such as "200".
        new HomeImplement(view).getProfile(token(), "");
        return view.<UserModel>next().getUSDbalance();
    }

    /**
     * Written by wallet() with the profile tab's balance text, so a test can check it after it has
     * moved on to the wallet screen.
     */
    static String profileBalance;

    /** Profile tab, Manage, top up: the wallet screen. */
    static Activity wallet(Activity main) {
        click(main.findViewById(R.id.profileTab));
        // The profile tab adds ManageProfileFragment asynchronously; both the fragment and its
        // view must exist before its balance can be read.
        Host.await(() -> {
            ManageProfileFragment manage = fragment(((FragmentActivity) main).getSupportFragmentManager(), ManageProfileFragment.class);
            return manage != null && manage.getView() != null;
        });
        View manage = fragment(((FragmentActivity) main).getSupportFragmentManager(), ManageProfileFragment.class).getView();
        // The balance text gains its "$ " prefix only once loaded, so waiting for it keeps
        // profileBalance from recording placeholder text.
        Host.await(() -> ((TextView) manage.findViewById(R.id.balanceTV)).getText().toString().startsWith("$ "));
        profileBalance = ((TextView) manage.findViewById(R.id.balanceTV)).getText().toString();
        click(manage.findViewById(R.id.topupTV));
        Activity wallet = next(main);
        Host.await(() -> shown(wallet, R.id.balanceTV).startsWith("$"));
        return wallet;
    }

    /**
     * Fills the three required fields, submits, waits for the top up screen to close and returns
     * the screen it opened next.
     */
    private static Activity topUp(Activity from, int button, String amount) {
        click(from.findViewById(button));
        Activity topUp = next(from);
        Host.type(topUp, R.id.accountNameInput, "Tari Wulandari");
        Host.type(topUp, R.id.accountNumberInput, "4111 2222 3333");
        Host.type(topUp, R.id.totalAmountInput, amount);
        click(topUp.findViewById(R.id.topUpBT));
        Host.await(topUp::isFinishing);
        return next(topUp);
    }

    @Test
    public void topUpIsRefusedWhileUnpaidAndCreditedOncePaid() throws ReflectiveOperationException {
        member("Tari Wulandari", "deal21@example.com");
        Activity main = Host.logIn("deal21@example.com");
        click(main.findViewById(R.id.topUpBT));
        Activity empty = next(main);
        // Submitting the empty form must mark all three inputs as required and must start no
        // screen.
        click(empty.findViewById(R.id.topUpBT));
        for (int input : new int[]{R.id.accountNameInput, R.id.accountNumberInput, R.id.totalAmountInput}) {
            assertEquals(string(R.string.fieldRequired), error(empty, input).toString());
        }
        assertNull(shadowOf(empty).getNextStartedActivity());

        // While billing answers unpaid, the confirmation shows no status and the balance stays
        // "0".
        Activity unpaid = topUp(main, R.id.topUpBT, "200");
        Host.await(() -> true);
        assertEquals("", shown(unpaid, R.id.paymentStatus));
        assertEquals("0", balance());

        paid(true);
        // The flag is reset in finally, so a failed assertion cannot leave later tests seeing paid
        // top ups.
        try {
            Activity confirmed = topUp(main, R.id.topUpBT, "200");
            Host.await(() -> "approved".equals(shown(confirmed, R.id.paymentStatus)));
            assertEquals("200 USD", shown(confirmed, R.id.paymentAmount));
        } finally {
            paid(false);
        }
        // Only the paid top up is credited: 200 and not 400.
        assertEquals("200", balance());
    }

    @Test
    public void balancePointsAndWalletDetailShowWhereTheMemberLooks() {
        AuthModel member = member("Gilang Ramadhan", "deal22@example.com");
        AuthModel seller = member("Dimas Cleaning", "deal25@example.com");
        // Balance trace: top up 150, the 150 deal is paid and moved through steps "1" to "3", then
        // a top up of 200, giving 150 - 150 + 200 = 200.
        String deal = HireJobsTest.taken(member.getToken(), HireJobsTest.service(seller, "Wash a car", member.getToken())).getId();
        toppedUp(member, "150");
        HireJobsTest.move(member.getToken(), deal, "1", "150", "1");
        HireJobsTest.move(seller.getToken(), deal, "2", null, "1");
        HireJobsTest.move(member.getToken(), deal, "3", null, "1");
        toppedUp(member, "200");
        // Registering a new member with this member's referral code is what brings the 10 points
        // checked below.
        new LoginRegisterImplement(Host.view()).onRegister(null, "deal23@example.com", Host.PASSWORD, "Referred Friend", "+62813400023", "ID", member.getReferral_code(), "1");

        Activity main = Host.logIn("deal22@example.com");
        // The same balance of 200 is formatted differently per screen: "USD 200" on the main
        // screen and "$ 200.00" on the profile and wallet screens.
        assertEquals("USD 200", shown(main, R.id.balanceTV));
        Host.await(() -> "10 points".equals(shown(main, R.id.pointTV)));

        Activity wallet = wallet(main);
        assertEquals("$ 200.00", profileBalance);
        assertEquals("$ 200.00", shown(wallet, R.id.balanceTV));
        // All four of these wallet actions only open the coming-soon dialog, which is dismissed so
        // that the next click finds a fresh one.
        for (int xpc : new int[]{R.id.xpcWithdraw, R.id.xpcReceive, R.id.xpcBalance, R.id.xpcActivity}) {
            click(wallet.findViewById(xpc));
            assertEquals(string(R.string.xpc_coming_soon_title), dialog().getTitleView().getText().toString());
            dialog().dismiss();
        }
        click(wallet.findViewById(R.id.activityBT));
        Activity activity = next(wallet);
        assertTrue(activity instanceof PaymentTransactionActivity);
        Host.await(() -> {
            SummaryFragment summary = fragment(((FragmentActivity) activity).getSupportFragmentManager(), SummaryFragment.class);
            return summary != null && summary.getView() != null && "200".equals(shown(activity, R.id.balanceTV));
        });
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView payments = fragment(((FragmentActivity) activity).getSupportFragmentManager(), TransactionFragment.class)
                .getView().findViewById(R.id.recyclerView);
        Host.await(() -> HireJobsTest.rows(payments).size() == 3);
        // Newest first, one entry per payment; each entry starts with "|" because every field is
        // prefixed, and a top up has no owner, so two bars meet.
        String[] expected = {"|Top up||$ 200.00|paid", "|Wash a car|Dimas Cleaning|$ 150.00|paid", "|Top up||$ 150.00|paid"};
        for (int i = 0; i < expected.length; i++) {
            View row = HireJobsTest.rows(payments).get(i);
            String values = "";
            for (int id : new int[]{R.id.serviceNameTV, R.id.ownerNameTV, R.id.totalPayTV, R.id.statusTV}) {
                values += "|" + ((TextView) row.findViewById(id)).getText();
            }
            assertEquals(expected[i], values);
            // Each time must read as a two-digit day, three-letter month and four-digit year, then
            // hours and minutes.
            assertTrue(((TextView) row.findViewById(R.id.timeTV)).getText().toString().matches("\\d\\d \\w{3} \\d{4}, \\d\\d:\\d\\d"));
        }

        click(wallet.findViewById(R.id.withdrawalBT));
        Activity detail = next(wallet);
        Host.await(() -> shown(detail, R.id.balanceTopupTV).equals("$ 200.00"));
        // The 200 is all top up; the completed deal paid the seller, so this member's revenue is
        // 0.
        assertEquals("$ 0.00", shown(detail, R.id.balanceRevenueTV));
        assertEquals("$ 200.00", shown(detail, R.id.balanceTV));
        RecyclerView history = detail.findViewById(R.id.recyclerView);
        Host.await(() -> {
            HireJobsTest.rows(history);
            RecyclerView.ViewHolder row = history.findViewHolderForAdapterPosition(0);
            return row != null && row.itemView.findViewById(R.id.totalPayTV) != null
                    && "$ 200.00".equals(((TextView) row.itemView.findViewById(R.id.totalPayTV)).getText().toString());
        });
    }

    @Test
    public void withdrawalChecksTheAmountAndTakesTheBalanceBehindACode() {
        AuthModel member = member("Yusuf Hakim", "deal24@example.com");
        toppedUp(member, "200");
        Activity main = Host.logIn("deal24@example.com");
        click(wallet(main).findViewById(R.id.withdrawalBT));
        Activity detail = next(main);
        click(detail.findViewById(R.id.withdrawTopupTV));
        Activity withdraw = next(detail);

        // Without e-mail and amount the press starts nothing, and no toast is asserted.
        click(withdraw.findViewById(R.id.withdrawBT));
        assertNull("nothing happens without e-mail and amount", shadowOf(withdraw).getNextStartedActivity());
        ((EditText) withdraw.findViewById(R.id.accountemailET)).setText("yusuf@example.com");
        ((EditText) withdraw.findViewById(R.id.totalAmountET)).setText("10");
        click(withdraw.findViewById(R.id.withdrawBT));
        // 10 is below the minimum, so the toast shows and no code screen starts.
        assertEquals(string(R.string.paypal_topup_minimum), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        // Reset so that the next assertion reads a toast from the next press, not the one left
        // over from this one.
        ShadowToast.reset();
        ((EditText) withdraw.findViewById(R.id.totalAmountET)).setText(".");
        click(withdraw.findViewById(R.id.withdrawBT));
        assertEquals(string(R.string.paypal_topup_minimum), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withdraw).getNextStartedActivity());

        ((EditText) withdraw.findViewById(R.id.totalAmountET)).setText("60");
        click(withdraw.findViewById(R.id.withdrawBT));
        Host.await(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        Activity code = next(withdraw);
        ((EditText) code.findViewById(R.id.pin_entry_border)).setText(Host.backend.lastOtp(member.getId()));
        Host.await(code::isFinishing);
        // Hands the code screen's result back to the withdrawal screen, which then completes the
        // withdrawal.
        answer(withdraw, code);
        Host.await(() -> ShadowToast.getTextOfLatestToast().contains("withdrawal of 60 USD"));
        // 200 topped up minus the 60 withdrawn leaves "140".
        assertEquals("140", balance());
    }
}
