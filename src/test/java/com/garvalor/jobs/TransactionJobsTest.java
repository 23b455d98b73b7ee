package com.garvalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvalor.AppHarness;
import com.garvalor.BGApplication;
import com.garvalor.R;
import com.garvalor.activity.DashboardActivity;
import com.garvalor.activity.InboxActivity;
import com.garvalor.activity.MainActivity;
import com.garvalor.activity.PasscodeSetupActivity;
import com.garvalor.activity.PastChargesActivity;
import com.garvalor.activity.PendingTxnListActivity;
import com.garvalor.activity.RecurringGroupsListActivity;
import com.garvalor.activity.ReportChargeActivity;
import com.garvalor.activity.SecretMenuActivity;
import com.garvalor.activity.TxnDetailsActivity;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.fragments.EditLocationDialog;
import com.garvalor.fragments.MerchantSearchDialog;
import com.garvalor.net.dto.Category;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backendserver.BackendServer;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/**
 * A charge's details, reporting a charge, the pending list, sync on log-in and refresh, and the
 * recurring groups, each from the launcher, for a user whose bank is connected on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionJobsTest {
    private static final String EMAIL = "lee@example.com";
    private final BGApplication app = (BGApplication) RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void connectACardOnTheBackend() throws Exception {
        server = AppHarness.startBackend();
        AppHarness.signIn(app, server, EMAIL);
        CardSync.connectCard(app, server, EMAIL);
    }

    @After
    public void stopBackend() {
        CardSync.settle();
        server.stop();
    }

    /** The user's charges at merchant as the stand-in holds them, or all of them for null. */
    private List<JsonObject> charges(String merchant) throws Exception {
        List<JsonObject> txns = new ArrayList<>();
        for (JsonElement e : CardSync.call(app, server, EMAIL, "GET", "/services/v5/transactions/ios/all", null)
                .getAsJsonObject().getAsJsonArray("txns")) {
            if (merchant == null || merchant.equals(e.getAsJsonObject().get("mn").getAsString())) {
                txns.add(e.getAsJsonObject());
            }
        }
        return txns;
    }

    private JsonObject charge(long id) throws Exception {
        for (JsonObject t : charges(null)) {
            if (t.get("id").getAsLong() == id) return t;
        }
        throw new AssertionError("no charge " + id);
    }

    /** One value from the app's database. */
    private String db(String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) values[i] = String.valueOf(args[i]);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("garvalor.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.stringForQuery(db, sql, values);
        } finally {
            db.close();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen that from started; from, unless it finished on starting it, is paused and stopped as Android does. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        boolean leaving = !from.isFinishing();
        if (leaving) ShadowInstrumentation.getInstrumentation().callActivityOnPause(from);
        ActivityController<T> to = Robolectric.buildActivity(type, intent).setup();
        if (leaving) ShadowInstrumentation.getInstrumentation().callActivityOnStop(from);
        CardSync.settle();
        return to;
    }

    private static List<Long> rowIds(ListView list) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) ids.add(list.getItemIdAtPosition(i));
        return ids;
    }

    private static ActivityController<InboxActivity> openInbox(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.inbox_button).performClick();
        return open(dashboard, InboxActivity.class);
    }

    /** The details of the charge tapped in the screen's list of charges. */
    private static ActivityController<TxnDetailsActivity> openDetails(Activity screen, JsonObject txn) {
        ListView list = (ListView) screen.findViewById(R.id.txnListView);
        int row = rowIds(list).indexOf(txn.get("id").getAsLong());
        assertTrue("not listed: " + txn, row >= 0);
        shadowOf(list).performItemClick(row);
        CardSync.settle();
        return open(screen, TxnDetailsActivity.class);
    }

    /** Taps the details' button that opens a search dialog of type; returns the dialog's view. */
    private static View searchDialog(TxnDetailsActivity details, int button, Class<? extends DialogFragment> type) {
        details.findViewById(button).performClick();
        CardSync.settle();
        return ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag(type.getName())).getView();
    }

    /** Types text into the search dialog (submitted if asked); returns its list. */
    private static ListView type(View dialog, String text, boolean submit) {
        ((SearchView) dialog.findViewById(R.id.search_view)).setQuery(text, submit);
        CardSync.settle();
        return (ListView) dialog.findViewById(R.id.results_list);
    }

    private static String reason(Activity details) {
        return text(details, R.id.reason_section_text);
    }

    @Test
    public void aChargesDetailsFromTheInbox() throws Exception {
        ActivityController<InboxActivity> inbox = openInbox(CardSync.openDashboard(app));

        // a coffee bought twice: its past charges, then OK
        List<JsonObject> coffees = charges("Corner Coffee");
        ActivityController<TxnDetailsActivity> coffee = openDetails(inbox.get(), coffees.get(0));
        assertEquals("2", text(coffee.get(), R.id.txn_details_past_charges_number));
        coffee.get().findViewById(R.id.txn_details_past_charges_row).performClick();
        ActivityController<PastChargesActivity> past = open(coffee.get(), PastChargesActivity.class);
        double total = coffees.get(0).get("a").getAsDouble() + coffees.get(1).get("a").getAsDouble();
        assertEquals(app.getString(R.string.past_charges_total, ModelUtils.currencyFormat(total)), text(past.get(), R.id.title));
        assertEquals(2, ((ListView) past.get().findViewById(R.id.txnListView)).getAdapter().getCount());
        past.get().findViewById(R.id.back_button).performClick();
        CardSync.back(past, coffee);
        coffee.get().findViewById(R.id.action_box_ok_button).performClick();
        CardSync.settle(() -> coffee.get().isFinishing());
        assertEquals("CHECKED", charge(coffees.get(0).get("id").getAsLong()).get("s").getAsString());
        CardSync.back(coffee, inbox);

        // unsure, then follow up
        long pizzaId = charges("Bella Pizza").get(0).get("id").getAsLong();
        ActivityController<TxnDetailsActivity> pizza = openDetails(inbox.get(), charge(pizzaId));
        pizza.get().findViewById(R.id.action_box_unsure_button).performClick();
        CardSync.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.follow_up_button).performClick();
        CardSync.settle(() -> "UNRECOGNIZED".equals(charge(pizzaId).get("s").getAsString()));
        assertEquals(app.getString(R.string.you_marked_for_followup), reason(pizza.get()));
        pizza.get().findViewById(R.id.back_button).performClick();
        CardSync.back(pizza, inbox);

        // the merchant: a name typed, then a listed merchant
        long freshId = charges("FreshMart Groceries").get(0).get("id").getAsLong();
        TxnDetailsActivity details = openDetails(inbox.get(), charge(freshId)).get();
        ListView typed = type(searchDialog(details, R.id.edit_merchant_name_btn, MerchantSearchDialog.class),
                "Green Grocer", false);
        shadowOf(typed).performItemClick(0);        // "Use name 'Green Grocer'"
        CardSync.settle(() -> "Green Grocer".equals(text(details, R.id.txn_details_description)));
        assertEquals("Green Grocer", charge(freshId).get("mn").getAsString());
        ListView listed = type(searchDialog(details, R.id.edit_merchant_name_btn, MerchantSearchDialog.class), "fresh", false);
        CardSync.settle(() -> listed.getAdapter().getCount() == 2);
        View row = listed.getAdapter().getView(1, null, listed);
        assertEquals("FreshMart Groceries", ((TextView) row.findViewById(R.id.big_text)).getText().toString());
        assertEquals(Category.V3_GROCERIES.getPrettyName(), ((TextView) row.findViewById(R.id.small_text)).getText().toString());
        shadowOf(listed).performItemClick(1);
        CardSync.settle(() -> "FreshMart Groceries".equals(text(details, R.id.txn_details_description)));
        assertEquals("FreshMart Groceries", charge(freshId).get("mn").getAsString());

        // the address: a blank entry is ignored, a suggestion is picked
        View where = searchDialog(details, R.id.txn_details_edit_location, EditLocationDialog.class);
        type(where, "  ", true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("San Francisco", charge(freshId).getAsJsonObject("address").get("city").getAsString());
        ListView suggestions = type(where, "San", false);
        CardSync.settle(() -> suggestions.getAdapter().getCount() == 3);
        assertEquals("San Diego, CA", suggestions.getAdapter().getItem(2));
        shadowOf(suggestions).performItemClick(2);
        CardSync.settle(() -> text(details, R.id.txn_details_location_text).contains("San Diego"));
        assertEquals("San Diego", charge(freshId).getAsJsonObject("address").get("city").getAsString());
    }

    @Test
    public void theMerchantSearchStillRenamesTheChargeAfterThePhoneTurns() throws Exception {
        ActivityController<InboxActivity> inbox = openInbox(CardSync.openDashboard(app));
        long freshId = charges("FreshMart Groceries").get(0).get("id").getAsLong();
        ActivityController<TxnDetailsActivity> details = openDetails(inbox.get(), charge(freshId));
        searchDialog(details.get(), R.id.edit_merchant_name_btn, MerchantSearchDialog.class);
        details.recreate();
        CardSync.settle();
        View dialog = ((DialogFragment) details.get().getSupportFragmentManager()
                .findFragmentByTag(MerchantSearchDialog.class.getName())).getView();
        shadowOf(type(dialog, "Green Grocer", false)).performItemClick(0);
        CardSync.settle(() -> "Green Grocer".equals(charge(freshId).get("mn").getAsString()));
    }

    @Test
    public void aChargesAmountOnAPhoneInGermanyHasTheSymbolAfterTheNumber() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        ActivityController<InboxActivity> inbox = openInbox(CardSync.openDashboard(app));
        JsonObject coffee = charges("Corner Coffee").get(0);
        TxnDetailsActivity details = openDetails(inbox.get(), coffee).get();

        String amount = ModelUtils.currencyFormat(coffee.get("a").getAsDouble());
        assertTrue(amount, amount.endsWith(ModelUtils.getCurrencySymbol()));
        assertEquals(amount, text(details, R.id.txn_amount_before_symbol) + text(details, R.id.currency_symbol)
                + text(details, R.id.txn_amount_after_symbol));
    }

    /** Unsure, then "report" in the action sheet. */
    private static ActivityController<ReportChargeActivity> report(ActivityController<TxnDetailsActivity> details) {
        details.get().findViewById(R.id.action_box_unsure_button).performClick();
        CardSync.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_button).performClick();
        return open(details.get(), ReportChargeActivity.class);
    }

    private static void pickReason(ReportChargeActivity report, int position) {
        ((Spinner) report.findViewById(R.id.flag_reason_spinner)).setSelection(position);
        CardSync.settle();
    }

    private static ListView followUp(ActivityController<InboxActivity> inbox) {
        inbox.get().findViewById(R.id.radio_btn_followup).performClick();
        CardSync.settle();
        return (ListView) inbox.get().findViewById(R.id.txnListView);
    }

    @Test
    public void aChargeIsDisputedAndTheInquiryCancelledAnotherFlaggedAndMarkedResolved() throws Exception {
        ActivityController<InboxActivity> inbox = openInbox(CardSync.openDashboard(app));
        long freshId = charges("FreshMart Groceries").get(0).get("id").getAsLong();
        ActivityController<TxnDetailsActivity> fresh = openDetails(inbox.get(), charge(freshId));
        ActivityController<ReportChargeActivity> report = report(fresh);
        ReportChargeActivity form = report.get();
        form.findViewById(R.id.report_button).performClick();
        CardSync.settle();
        assertEquals(app.getString(R.string.please_select_problem_type), ShadowToast.getTextOfLatestToast());
        pickReason(form, 2);        // The amount is wrong
        form.findViewById(R.id.report_button).performClick();
        CardSync.settle();
        assertEquals(app.getString(R.string.please_describe_what_happened), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.flag_reason_freetext)).setText("Billed 82.10, the receipt says 28.10");
        assertTrue(((CheckBox) form.findViewById(R.id.should_dispute_checkbox)).isChecked());
        form.findViewById(R.id.report_button).performClick();
        CardSync.settle(() -> form.isFinishing());
        JsonObject disputed = charge(freshId);
        assertEquals("ALERT", disputed.get("s").getAsString());
        assertEquals("INITIATED", disputed.getAsJsonObject("di").get("state").getAsString());
        assertEquals("The amount is wrong", disputed.getAsJsonObject("abd").get("userFlagReason").getAsString());
        CardSync.back(report, fresh);
        assertEquals(app.getString(R.string.you_opened_inquiry_w_merchant), reason(fresh.get()));
        assertEquals(app.getString(R.string.cancel_inquiry), text(fresh.get(), R.id.cancel_flag_btn));

        fresh.get().findViewById(R.id.cancel_flag_btn).performClick();
        CardSync.settle(() -> fresh.get().findViewById(R.id.action_box_ok_button) != null);
        assertEquals("CANCELLED", charge(freshId).getAsJsonObject("di").get("state").getAsString());
        assertEquals("CHECKED READ -", db("select status || ' ' || section || ' ' || ifnull(user_flag_reason, '-') "
                + "from txns where id = ?", freshId));
        fresh.get().findViewById(R.id.back_button).performClick();
        CardSync.back(fresh, inbox);

        // a flag without a dispute, then marked resolved: gone from follow-up
        long pizzaId = charges("Bella Pizza").get(0).get("id").getAsLong();
        ActivityController<TxnDetailsActivity> pizza = openDetails(inbox.get(), charge(pizzaId));
        report = report(pizza);
        ReportChargeActivity flag = report.get();
        pickReason(flag, 3);        // I was charged twice
        ((EditText) flag.findViewById(R.id.flag_reason_freetext)).setText("Same pizza twice");
        ((CheckBox) flag.findViewById(R.id.should_dispute_checkbox)).setChecked(false);
        flag.findViewById(R.id.report_button).performClick();
        CardSync.settle(() -> flag.isFinishing());
        CardSync.back(report, pizza);
        assertEquals(app.getString(R.string.you_flagged_this_as, "I was charged twice"), reason(pizza.get()));
        pizza.get().findViewById(R.id.back_button).performClick();
        CardSync.back(pizza, inbox);
        assertTrue(rowIds(followUp(inbox)).contains(pizzaId));

        ActivityController<TxnDetailsActivity> flagged = openDetails(inbox.get(), charge(pizzaId));
        flagged.get().findViewById(R.id.mark_resolved_btn).performClick();
        CardSync.settle(() -> flagged.get().findViewById(R.id.action_box_ok_button) != null);
        assertEquals(app.getString(R.string.resolved), text(flagged.get(), R.id.reason_section_label));
        assertEquals("1 READ", db("select is_resolved || ' ' || section from txns where id = ?", pizzaId));
        CardSync.settle(() -> charge(pizzaId).getAsJsonObject("abd").get("isResolved").getAsBoolean());
        flagged.get().findViewById(R.id.back_button).performClick();
        CardSync.back(flagged, inbox);
        assertFalse(rowIds((ListView) inbox.get().findViewById(R.id.txnListView)).contains(pizzaId));
    }

    /** The launcher, then the walkthrough's log-in, as on a new phone: nothing of the user's is stored. */
    private MainActivity logInScreen() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        main.findViewById(R.id.walkthrough_login_button).performClick();
        CardSync.settle();
        return main;
    }

    private static void logIn(MainActivity main, String password) {
        ((EditText) main.findViewById(R.id.email)).setText(EMAIL);
        ((EditText) main.findViewById(R.id.password)).setText(password);
        main.findViewById(R.id.sign_in_button).performClick();
        CardSync.settle();
    }

    private long lastSynced() {
        return PreferenceManager.getDefaultSharedPreferences(app).getLong("txns_last_synced_at", 0);
    }

    /** The passcode that a log-in asks for, typed twice, then the dashboard it leads to. */
    private static DashboardActivity setPasscode(MainActivity main) {
        ActivityController<PasscodeSetupActivity> setup = open(main, PasscodeSetupActivity.class);
        for (int key : new int[] {R.id.passcode_key_2, R.id.passcode_key_5, R.id.passcode_key_8, R.id.passcode_key_0,
                R.id.passcode_key_2, R.id.passcode_key_5, R.id.passcode_key_8, R.id.passcode_key_0}) {
            setup.get().findViewById(key).performClick();
            CardSync.settle();
        }
        assertTrue(setup.get().isFinishing());
        setup.pause().stop().destroy();
        shadowOf(main).receiveResult(setup.get().getIntent(), shadowOf(setup.get()).getResultCode(), null);
        return open(main, DashboardActivity.class).get();
    }

    /** The ids of the charges, in order. */
    private static String ids(List<JsonObject> txns) {
        List<String> ids = new ArrayList<>();
        for (JsonObject t : txns) ids.add(t.get("id").getAsString());
        return String.join(",", ids);
    }

    private String idsStored() {
        return db("select group_concat(id) from (select id from txns order by id)");
    }

    @Test
    public void aLogInStoresTheUsersCardsAndChargesAndTheRefreshButtonsSyncAgain() throws Exception {
        MainActivity main = logInScreen();
        logIn(main, "secret-124");
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.login_failed_error_message_body), shadowOf(refused).getMessage().toString());
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("0", db("select count(*) from txns"));

        logIn(main, AppHarness.PASSWORD);
        CardSync.settle(() -> lastSynced() != 0);
        assertEquals("2", db("select count(*) from accounts"));
        assertEquals(ids(charges(null)), idsStored());

        DashboardActivity dashboard = setPasscode(main);
        CardSync.sync(dashboard);                   // the accounts panel's refresh: the bank's newest charge comes
        assertEquals(ids(charges(null)), idsStored());
        long before = lastSynced();
        dashboard.findViewById(R.id.card_refresh_button).performClick();
        CardSync.settle(() -> lastSynced() != before);
        assertEquals(ids(charges(null)), idsStored());
        assertEquals("2", db("select count(*) from accounts"));
    }

    @Test
    public void theInboxsPendingRowListsThePendingCharges() throws Exception {
        MainActivity main = logInScreen();
        logIn(main, AppHarness.PASSWORD);
        CardSync.settle(() -> lastSynced() != 0);
        ActivityController<InboxActivity> inbox = openInbox(setPasscode(main));
        ListView list = (ListView) inbox.get().findViewById(R.id.txnListView);
        TextView label = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.pending_label);
        assertEquals(app.getString(R.string.pending_cta_label, 2), label.getText().toString());
        shadowOf(list).performItemClick(0);
        PendingTxnListActivity pending = open(inbox.get(), PendingTxnListActivity.class).get();
        assertEquals(app.getString(R.string.pending_activity_title_with_count, 2), text(pending, R.id.pending_title));
        ListView rows = (ListView) pending.findViewById(R.id.txnListView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            shown.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.pending_description))
                    .getText().toString());
        }
        shown.sort(null);
        assertEquals("[FreshMart Groceries, QuickFuel]", shown.toString());
    }

    @Test
    public void theSecretMenusRecurringGroupsOpenAGroupsChargesAndTheirDetails() throws Exception {
        DashboardActivity dashboard = CardSync.openDashboard(app);
        View header = dashboard.findViewById(R.id.dashboard_action_bar);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 7; i++) {
            header.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_DOWN, 5, 5, 0));
            header.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200 + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            CardSync.settle();
        }
        SecretMenuActivity menu = open(dashboard, SecretMenuActivity.class).get();
        menu.findViewById(R.id.open_recurring_button).performClick();
        RecurringGroupsListActivity recurring = open(menu, RecurringGroupsListActivity.class).get();
        ListView groups = (ListView) recurring.findViewById(R.id.list_view);
        assertEquals(1, groups.getAdapter().getCount());
        View group = groups.getAdapter().getView(0, null, groups);
        assertEquals("StreamFlix", ((TextView) group.findViewById(R.id.txn_description)).getText().toString());
        assertEquals("(2)", ((TextView) group.findViewById(R.id.num_recurring)).getText().toString());
        shadowOf(groups).performItemClick(0);
        CardSync.settle();
        List<JsonObject> held = charges("StreamFlix");
        assertEquals(held.size(), ((ListView) recurring.findViewById(R.id.txnListView)).getAdapter().getCount());
        JsonObject older = held.get(1);
        TxnDetailsActivity details = openDetails(recurring, older).get();
        assertEquals("StreamFlix", text(details, R.id.txn_details_description));
        assertEquals(ModelUtils.currencyFormatAfterSymbol(older.get("a").getAsDouble()),
                text(details, R.id.txn_amount_after_symbol));
    }
}
