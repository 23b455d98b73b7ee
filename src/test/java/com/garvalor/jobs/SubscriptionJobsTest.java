package com.garvalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import backendserver.BackendServer;

import com.garvalor.AppHarness;
import com.garvalor.BGApplication;
import com.garvalor.R;
import com.garvalor.activity.ChangePaymentMethodActivity;
import com.garvalor.activity.DashboardActivity;
import com.garvalor.activity.MySubscriptionActivity;
import com.garvalor.activity.SubscribeAndUpgradeActivity;
import com.garvalor.activity.WelcomeToPremiumActivity;
import com.garvalor.fragments.PaymentFragment;
import com.garvalor.net.dto.IDPMembershipInfo;
import com.garvalor.net.dto.IDPSubscriptionState;
import com.garvalor.ui.OfferButton;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

/** Plans, payment (Stripe card token from the stand-in, then subscribe), promo code, my subscription. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest {
    private static final String EMAIL = "payer@example.com";
    private static final String VISA = "4242 4242 4242 4242";

    private final BGApplication app = (BGApplication) RuntimeEnvironment.getApplication();
    private BackendServer server;
    private ActivityController<DashboardActivity> dashboard;
    private ActivityController<SubscribeAndUpgradeActivity> plans;

    @Before
    public void signIn() throws Exception {
        server = AppHarness.startBackend();
        AppHarness.signIn(app, server, EMAIL);
    }

    @After
    public void stopServer() {
        idle(); // ButterKnife's click debouncer re-enables itself from the looper; it is static
        server.stop();
    }

    @Test
    public void thePlansPageLoadsAndTheBigPlanLeadsToPayment() {
        SubscribeAndUpgradeActivity activity = openPlans();
        WebView page = (WebView) activity.findViewById(R.id.web_view);
        assertEquals(app.getString(R.string.server_host) + "/services/v2/idp/plan-selection", shadowOf(page).getLastLoadedUrl());
        assertEquals("Full protection\nMonitoring, restoration and insurance",
                ((TextView) activity.findViewById(R.id.big_plan_button)).getText().toString());

        PaymentFragment payment = choosePlan(activity);
        assertEquals("$9.99", price(activity, R.id.monthly_button));
        assertEquals("$99.99", price(activity, R.id.yearly_button));
        assertTrue(payment.getView().findViewById(R.id.yearly_button).isSelected());
    }

    @Test
    public void aPaidCardSubscribesAndWelcomesToPremium() {
        server.setPaid(EMAIL, true);
        SubscribeAndUpgradeActivity activity = openPlans();
        choosePlan(activity);

        AlertDialog result = buy(activity, VISA);
        assertEquals("Payment successful", shadowOf(result).getTitle().toString());
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(WelcomeToPremiumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(IDPSubscriptionState.BIG, storedMembership().getSubscriptionState());
    }

    @Test
    public void aDeclinedCardIsShownAndLeavesTheUserUnpaid() {
        SubscribeAndUpgradeActivity activity = openPlans();
        choosePlan(activity);

        AlertDialog result = buy(activity, VISA);
        assertEquals("Payment declined", shadowOf(result).getTitle().toString());
        assertEquals("Your card was declined.", shadowOf(result).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(IDPSubscriptionState.NOT_SUBSCRIBED, storedMembership().getSubscriptionState());
    }

    @Test
    public void aMistypedCardIsRefusedBeforeAnyTokenIsAskedFor() {
        SubscribeAndUpgradeActivity activity = openPlans();
        choosePlan(activity);

        AlertDialog refused = buy(activity, "4242 4242 4242 4241");
        assertEquals(app.getString(R.string.incorrect_credit_card_title), shadowOf(refused).getTitle().toString());
    }

    @Test
    public void aValidPromoCodeLowersThePricesAndAnInvalidOneIsRefused() {
        SubscribeAndUpgradeActivity activity = openPlans();
        choosePlan(activity);

        activity.findViewById(R.id.promo_code_button).performClick();
        idle();
        Dialog promo = ShadowDialog.getLatestDialog();
        AlertDialog refused = redeem(promo, "NOSUCHCODE");
        assertEquals("Invalid promo code", shadowOf(refused).getTitle().toString());
        refused.dismiss();
        assertEquals("$9.99", price(activity, R.id.monthly_button));

        AlertDialog applied = redeem(promo, "save20");
        assertEquals("Promo code applied", shadowOf(applied).getTitle().toString());
        applied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("$7.99", price(activity, R.id.monthly_button));
        assertEquals("$79.99", price(activity, R.id.yearly_button));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.promo_code_button).getVisibility());
    }

    @Test
    public void aMemberSeesTheSubscriptionChangesTheCardAndCancels() {
        server.setPaid(EMAIL, true);
        SubscribeAndUpgradeActivity plans = openPlans();
        choosePlan(plans);
        buy(plans, VISA).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        ActivityController<MySubscriptionActivity> controller = openMySubscription();
        MySubscriptionActivity mine = controller.get();
        TextView paymentMethod = (TextView) mine.findViewById(R.id.subscription_payment_method);
        waitFor(() -> paymentMethod.getText().toString().contains("Visa ending in 4242"));

        mine.findViewById(R.id.change_payment_method_button).performClick();
        Intent change = shadowOf(mine).getNextStartedActivity();
        ChangePaymentMethodActivity changing = Robolectric.buildActivity(ChangePaymentMethodActivity.class, change).setup().get();
        enterCard(changing, "5555 5555 5555 4444");
        changing.findViewById(R.id.update_payment_method_button).performClick();
        AlertDialog updated = waitForAlert();
        assertEquals("Payment method updated", shadowOf(updated).getTitle().toString());
        updated.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(changing.isFinishing());

        controller.pause().resume();
        waitFor(() -> paymentMethod.getText().toString().contains("MasterCard ending in 4444"));

        mine.findViewById(R.id.overflow).performClick();
        idle();
        shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.cancel_subscription_action).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog cancelled = waitForAlert();
        assertEquals("Subscription cancelled", shadowOf(cancelled).getTitle().toString());
        cancelled.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(mine.isFinishing());
        assertEquals(IDPSubscriptionState.NOT_SUBSCRIBED, storedMembership().getSubscriptionState());
    }

    /** From the launcher, the ME tab's identity protection button of the free user; the page waits for the user's state. */
    private SubscribeAndUpgradeActivity openPlans() {
        dashboard = CardSync.open(CardSync.launcher(app), DashboardActivity.class);
        CardSync.tab(dashboard.get(), R.string.tab_me);
        dashboard.get().findViewById(R.id.btn_pc_section_identity_protection).performClick();
        plans = CardSync.open(dashboard, SubscribeAndUpgradeActivity.class);
        SubscribeAndUpgradeActivity activity = plans.get();
        waitFor(() -> activity.findViewById(R.id.big_plan_button).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The plans closed, back on the dashboard: its overflow menu's My subscription. */
    private ActivityController<MySubscriptionActivity> openMySubscription() {
        plans.pause().stop().destroy();
        dashboard.restart().resume();
        CardSync.tab(dashboard.get(), R.string.tab_money);
        dashboard.get().findViewById(R.id.menu_options_button).performClick();
        idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.overflow_mysubscription).performClick();
        return CardSync.open(dashboard, MySubscriptionActivity.class);
    }

    private PaymentFragment choosePlan(SubscribeAndUpgradeActivity activity) {
        activity.findViewById(R.id.big_plan_button).performClick();
        idle();
        return (PaymentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private AlertDialog buy(Activity activity, String cardNumber) {
        enterCard(activity, cardNumber);
        activity.findViewById(R.id.buy_button).performClick();
        return waitForAlert();
    }

    private static AlertDialog redeem(Dialog promo, String code) {
        ((EditText) promo.findViewById(R.id.promo_code_edit_text)).setText(code);
        promo.findViewById(R.id.redeem_promo_code_button).performClick();
        return waitForAlert();
    }

    private static void enterCard(Activity activity, String number) {
        ViewGroup card = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.card_view_holder)).getChildAt(0);
        ((EditText) card.getChildAt(0)).setText(number);
        ((EditText) card.getChildAt(1)).setText("12/30");
        ((EditText) card.getChildAt(2)).setText("123");
    }

    private static String price(Activity activity, int offerButton) {
        return ((OfferButton) activity.findViewById(offerButton)).priceTextView.getText().toString();
    }

    private IDPMembershipInfo storedMembership() {
        return Utils.fromJson(PreferenceManager.getDefaultSharedPreferences(app)
                .getString(BGPreferences.IDP_MEMBERSHIP_INFO, ""), IDPMembershipInfo.class);
    }

    /** The answer dialog that follows the progress dialog of a server call. */
    private static AlertDialog waitForAlert() {
        idle();
        waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof AlertDialog && !(latest instanceof ProgressDialog) && latest.isShowing();
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void waitFor(Supplier<Boolean> done) {
        for (int i = 0; i < 400 && !done.get(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(done.get());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
