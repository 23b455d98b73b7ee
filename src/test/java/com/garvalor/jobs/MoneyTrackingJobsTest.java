package com.garvalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import com.garvalor.AppHarness;
import com.garvalor.BGApplication;
import com.garvalor.R;
import com.garvalor.activity.AddCardActivity;
import com.garvalor.activity.DashboardActivity;
import com.garvalor.activity.InboxActivity;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.services.ItemPollingService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backendserver.BackendServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.robolectric.shadows.ShadowToast;

/** Money tracking of a signed-in user, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTrackingJobsTest {
    private static final String EMAIL = "lee@example.com";
    private final BGApplication app = (BGApplication) RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = AppHarness.startBackend();
        AppHarness.signIn(app, server, EMAIL);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Connects a bank's one card on the stand-in, as done on another device (credentials: name, value, ...). */
    private void connect(long providerId, String... credentials) throws IOException {
        JsonArray given = new JsonArray();
        for (int i = 0; i < credentials.length; i += 2) {
            JsonObject c = new JsonObject();
            c.addProperty("name", credentials[i]);
            c.addProperty("value", credentials[i + 1]);
            given.add(c);
        }
        long item = CardSync.call(app, server, EMAIL, "POST", "/services/v1/items/add",
                "{\"providerId\":" + providerId + ",\"credentials\":" + given + "}")
                .getAsJsonObject().getAsJsonObject("item").get("id").getAsLong();
        for (int i = 0; i < 2; i++) CardSync.call(app, server, EMAIL, "GET", "/services/v1/items/" + item + "/status", null);
    }

    /** The user's accounts on the stand-in by name, each with its item's state. */
    private Map<String, JsonObject> standInAccounts() throws IOException {
        Map<String, JsonObject> accounts = new HashMap<>();
        for (JsonElement item : CardSync.call(app, server, EMAIL, "GET", "/services/v1/transactions/items", null).getAsJsonArray()) {
            for (JsonElement a : item.getAsJsonObject().getAsJsonArray("accounts")) {
                a.getAsJsonObject().add("state", item.getAsJsonObject().get("state"));
                accounts.put(a.getAsJsonObject().get("name").getAsString(), a.getAsJsonObject());
            }
        }
        return accounts;
    }

    /** The user's charge at the merchant on the stand-in. */
    private JsonObject standInCharge(String merchant) throws IOException {
        for (JsonElement t : CardSync.call(app, server, EMAIL, "GET", "/services/v5/transactions/ios/all", null)
                .getAsJsonObject().getAsJsonArray("txns")) {
            if (merchant.equals(t.getAsJsonObject().get("mn").getAsString())) return t.getAsJsonObject();
        }
        throw new AssertionError("no charge at " + merchant);
    }

    /** The rows of a table in the app's database, by the value of their column key. */
    private Map<String, ContentValues> stored(String table, String key) {
        Map<String, ContentValues> rows = new HashMap<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("garvalor.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY); Cursor c = db.query(table, null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(c, row);
                rows.put(row.getAsString(key), row);
            }
        }
        return rows;
    }

    /** The launcher, then the dashboard it starts. */
    private ActivityController<DashboardActivity> launch() {
        return CardSync.open(CardSync.launcher(app), DashboardActivity.class);
    }

    /**
     * Once the screen finishes, the one under it comes back at once, as on a phone (before the work
     * that the finish started is done), and the finished one goes; false until then.
     */
    private static boolean backWhenFinished(ActivityController<?> screen, ActivityController<?> under) {
        if (!screen.get().isFinishing()) return false;
        screen.pause();
        under.restart().resume();
        screen.stop().destroy();
        return true;
    }

    private static void tap(View view) {
        view.performClick();
        CardSync.settle();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static void type(ViewGroup form, String... values) {
        for (int i = 0; i < values.length; i++) ((EditText) form.getChildAt(i)).setText(values[i]);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the list's row whose view textId reads text (on its view clickId, or the row itself when 0). */
    private static void tapRow(ListView list, int textId, String text, int clickId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(textId) != null && text.equals(text(row, textId))) {
                if (clickId != 0) row.findViewById(clickId).performClick();
                else list.performItemClick(row, i, list.getAdapter().getItemId(i));
                CardSync.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The view of the pager's page. */
    private static View page(ViewPager pager, int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** The names on the dashboard's cards, the add-card page (the last) left out. */
    private static List<String> cards(Activity dashboard) {
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.accounts_pager);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount() - 1; i++) names.add(text(page(pager, i), R.id.account_name));
        return names;
    }

    /** Types the user id and password into the credentials form, connects and polls the item. */
    private static void connect(ActivityController<AddCardActivity> addCard, ActivityController<?> dashboard,
            String user, String password) {
        type((ViewGroup) addCard.get().findViewById(R.id.form_area), user, password);
        tap(addCard.get(), R.id.connect_button);
        pollItem(addCard, dashboard);
    }

    /** Runs the polling service that the connecting screen started until the add-card screen moves on. */
    private static void pollItem(ActivityController<AddCardActivity> addCard, ActivityController<?> dashboard) {
        Intent polling = shadowOf(addCard.get()).getNextStartedService();
        assertEquals(ItemPollingService.class.getName(), polling.getComponent().getClassName());
        Robolectric.buildService(ItemPollingService.class, polling).create().startCommand(0, 1);
        CardSync.settle(() -> backWhenFinished(addCard, dashboard)
                || addCard.get().findViewById(R.id.establishing_connection_tv) == null);
    }

    @Test
    public void theDashboardShowsEachCardsBalanceAndSpendAndAPanelRowMovesThePager() throws Exception {
        CardSync.connectCard(app, server, EMAIL);
        DashboardActivity dashboard = CardSync.openDashboard(app);
        Map<String, JsonObject> accounts = standInAccounts();
        List<JsonObject> charges = CardSync.chargesInMonth(app, server, EMAIL, 0, false);

        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.accounts_pager);
        assertEquals(4, pager.getAdapter().getCount());       // all accounts, the two cards, add a card
        assertEquals(app.getString(R.string.all_accounts), text(page(pager, 0), R.id.account_name));
        double all = 0;
        for (int i = 1; i <= 2; i++) {
            View card = page(pager, i);
            JsonObject account = accounts.remove(text(card, R.id.account_name));
            double spent = 0;
            for (JsonObject t : charges) if (t.get("ai").equals(account.get("id"))) spent += t.get("a").getAsDouble();
            assertEquals(ModelUtils.currencyFormat(account.get("balance").getAsDouble()), text(card, R.id.left_value));
            assertEquals(ModelUtils.currencyFormatWithoutDecimal(spent), text(card, R.id.right_value));
            all += spent;
        }
        assertTrue(accounts.isEmpty());
        assertEquals(ModelUtils.currencyFormat(all), text(dashboard.findViewById(R.id.account_list), R.id.all_accounts_total_spent));

        tap(dashboard, R.id.dashboard_menu_icon);
        String second = text(page(pager, 2), R.id.account_name);
        tapRow((ListView) dashboard.findViewById(R.id.account_list), R.id.boidem_account_name, second, 0);
        assertEquals(2, pager.getCurrentItem());
        tapRow((ListView) dashboard.findViewById(R.id.account_list), R.id.boidem_account_name,
                text(page(pager, 1), R.id.account_name), 0);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aCardIsAddedFromAPopularProviderAndAnotherThatAsksMfaFromSearch() throws Exception {
        ActivityController<DashboardActivity> dashboard = launch();
        tap(dashboard.get(), R.id.dashboard_add_card_button);
        ActivityController<AddCardActivity> addCard = CardSync.open(dashboard, AddCardActivity.class);
        AddCardActivity screen = addCard.get();
        ListView results = (ListView) screen.findViewById(R.id.results_list);
        tapRow(results, R.id.popular_providers_provider_name, "Chase", R.id.popular_provider_item);
        tapRow(results, R.id.big_text, "Chase", 0);

        tap(screen, R.id.connect_button);
        assertEquals("Missing details", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        connect(addCard, dashboard, "jdoe", "chase124");
        assertEquals("Invalid credentials", text(screen, R.id.enter_creds_error_msg));
        connect(addCard, dashboard, "jdoe", "chase123");

        ViewGroup picker = (ViewGroup) screen.findViewById(R.id.cards_to_pick_area);
        assertEquals(3, picker.getChildCount());               // the bank's two cards and "add all"
        assertEquals("Sapphire Card (xxxx9902)", text(picker.getChildAt(1), R.id.card_name));
        picker.getChildAt(1).performClick();
        ActivityController<AddCardActivity> picked = addCard;
        CardSync.settle(() -> backWhenFinished(picked, dashboard));
        CardSync.settle(() -> cards(dashboard.get()).size() == 1);
        assertEquals("Sapphire Card", cards(dashboard.get()).get(0));

        tap(dashboard.get(), R.id.dashboard_add_card_button);
        addCard = CardSync.open(dashboard, AddCardActivity.class);
        screen = addCard.get();
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("america", false);
        CardSync.settle();
        tapRow((ListView) screen.findViewById(R.id.results_list), R.id.big_text, "Bank of America", 0);
        type((ViewGroup) screen.findViewById(R.id.form_area), "jane.roe", "boa-2015");
        tap(screen, R.id.connect_button);
        ViewGroup questions = (ViewGroup) screen.findViewById(R.id.mfa_questions_area);
        assertEquals(2, questions.getChildCount());
        type(questions, "rex", "chicago");
        tap(screen, R.id.submit_mfa_button);
        assertEquals(app.getString(R.string.mfa_wrong_answers), ShadowToast.getTextOfLatestToast());
        type((ViewGroup) screen.findViewById(R.id.mfa_questions_area), "Rex", "Springfield");
        tap(screen, R.id.submit_mfa_button);
        pollItem(addCard, dashboard);
        CardSync.settle(() -> cards(dashboard.get()).size() == 3);

        List<String> enabled = new ArrayList<>();
        for (JsonObject a : standInAccounts().values()) if (a.get("enabled").getAsBoolean()) enabled.add(a.get("name").getAsString());
        enabled.sort(null);
        assertEquals(Arrays.asList("Cash Rewards Visa", "Sapphire Card"), enabled);
        List<String> shown = cards(dashboard.get());
        shown.sort(null);
        assertEquals(Arrays.asList(app.getString(R.string.all_accounts), "Cash Rewards Visa", "Sapphire Card"), shown);
    }

    @Test
    public void aCardReadyWhileTheUserIsAwayIsPickedFromItsNotification() throws Exception {
        ActivityController<DashboardActivity> dashboard = launch();
        tap(dashboard.get(), R.id.dashboard_add_card_button);
        ActivityController<AddCardActivity> addCard = CardSync.open(dashboard, AddCardActivity.class);
        ListView results = (ListView) addCard.get().findViewById(R.id.results_list);
        tapRow(results, R.id.popular_providers_provider_name, "Chase", R.id.popular_provider_item);
        tapRow(results, R.id.big_text, "Chase", 0);
        type((ViewGroup) addCard.get().findViewById(R.id.form_area), "jdoe", "chase123");
        tap(addCard.get(), R.id.connect_button);
        addCard.pause().stop();                                 // the user goes elsewhere

        Intent polling = shadowOf(addCard.get()).getNextStartedService();
        Robolectric.buildService(ItemPollingService.class, polling).create().startCommand(0, 1);
        Notification[] ready = new Notification[1];
        CardSync.settle(() -> {
            for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                if (app.getString(R.string.tap_to_complete).equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) ready[0] = n;
            }
            return ready[0] != null;
        });
        addCard.restart().newIntent(shadowOf(ready[0].contentIntent).getSavedIntent()).resume();
        CardSync.settle();
        ViewGroup picker = (ViewGroup) addCard.get().findViewById(R.id.cards_to_pick_area);
        assertNotNull(picker);
        assertEquals(3, picker.getChildCount());               // the bank's two cards and "add all"
    }

    @Test
    public void aCardWhoseBankRefusesItsPasswordShowsDisconnectedAndReconnectsWithTheNewOne() throws Exception {
        connect(5, "username", "kim.ng", "password", "wf-spring");
        ActivityController<DashboardActivity> dashboard = launch();
        CardSync.sync(dashboard.get());                         // the bank has a new password since
        ViewPager pager = (ViewPager) dashboard.get().findViewById(R.id.accounts_pager);
        assertEquals(View.VISIBLE, page(pager, 0).findViewById(R.id.card_footer_account_disconnected).getVisibility());
        assertEquals("INVALID_CREDENTIALS", stored("accounts", "name").get("Propel Card").getAsString("state"));

        tap(page(pager, 0).findViewById(R.id.reconnect_button));
        ActivityController<AddCardActivity> addCard = CardSync.open(dashboard, AddCardActivity.class);
        AddCardActivity screen = addCard.get();
        assertEquals("Please enter your Wells Fargo credentials again.", text(screen, R.id.enter_creds_error_msg));
        connect(addCard, dashboard, "kim.ng", "wf-spring");
        assertEquals("Invalid credentials", text(screen, R.id.enter_creds_error_msg));
        connect(addCard, dashboard, "kim.ng", "wf-summer");

        assertEquals("READY", standInAccounts().get("Propel Card").get("state").getAsString());
        CardSync.settle(() -> "READY".equals(stored("accounts", "name").get("Propel Card").getAsString("state")));
        assertEquals(View.GONE, page(pager, 0).findViewById(R.id.card_footer_account_disconnected).getVisibility());
    }

    private void openOverflowMenu(Activity dashboard, int item) {
        tap(dashboard, R.id.menu_options_button);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(item));
    }

    @Test
    public void aCardIsRenamedGivenADueDateAndRemovedFromTheDashboardsMenu() throws Exception {
        CardSync.connectCard(app, server, EMAIL);
        ActivityController<DashboardActivity> earlier = launch();
        CardSync.sync(earlier.get());
        tap(earlier.get(), R.id.dashboard_menu_icon);
        tapRow((ListView) earlier.get().findViewById(R.id.account_list), R.id.boidem_account_name, "Sapphire Card", 0);
        tap(earlier.get(), R.id.menu_options_button);
        shadowOf(app).getLatestPopupWindow().dismiss();         // the menu opened and closed untouched
        earlier.pause().stop().destroy();                       // the user leaves, then comes back
        DashboardActivity dashboard = CardSync.openDashboard(app);
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.accounts_pager);
        assertEquals("Sapphire Card", text(page(pager, pager.getCurrentItem()), R.id.account_name));

        openOverflowMenu(dashboard, R.id.overflow_edit_account_name);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.editText)).setText("Travel card");
        tap(rename.getButton(DialogInterface.BUTTON_POSITIVE));
        CardSync.settle(() -> text(page(pager, pager.getCurrentItem()), R.id.account_name).equals("Travel card"));
        assertTrue(standInAccounts().containsKey("Travel card"));

        openOverflowMenu(dashboard, R.id.overflow_set_due_date);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 10);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        String day = String.format("%tF", due);
        assertTrue(standInAccounts().get("Travel card").get("dueDate").getAsString().startsWith(day));
        assertTrue(stored("accounts", "name").get("Travel card").getAsString("due_date").startsWith(day));

        openOverflowMenu(dashboard, R.id.overflow_remove_account);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(standInAccounts().containsKey("Travel card"));
        openOverflowMenu(dashboard, R.id.overflow_remove_account);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        CardSync.settle(() -> cards(dashboard).size() == 1);
        assertEquals("Freedom Card", cards(dashboard).get(0));
        assertFalse(standInAccounts().containsKey("Travel card"));
        assertFalse(stored("accounts", "name").containsKey("Travel card"));
    }

    /** Draws a finger dx across the row, as the list's swiper reads it (on screen coordinates). */
    private static void swipe(ListView list, View row, float dx) {
        int[] rowAt = new int[2], listAt = new int[2];
        row.getLocationOnScreen(rowAt);
        list.getLocationOnScreen(listAt);
        float x = rowAt[0] + row.getWidth() / 2f, y = rowAt[1] + row.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {x, x + dx / 3, x + dx, x + dx};
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(start, start + 50 * i, actions[i], xs[i], y, 0);
            e.offsetLocation(-listAt[0], -listAt[1]);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static View shownRow(ListView list, String description) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView d = (TextView) list.getChildAt(i).findViewById(R.id.txn_description);
            if (d != null && d.getText().toString().equals(description)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + description);
    }

    @Test
    public void inboxSwipesCheckAChargeAndFollowUpAnotherUntilAllClear() throws Exception {
        connect(3472, "username", "sam.lee", "password", "usaa-pass");
        ActivityController<DashboardActivity> dashboard = launch();
        CardSync.sync(dashboard.get());
        tap(dashboard.get(), R.id.inbox_button);
        ActivityController<InboxActivity> inbox = CardSync.open(dashboard, InboxActivity.class);
        tap(inbox.get(), R.id.swipe_demo_dismiss_button);
        ListView list = (ListView) inbox.get().findViewById(R.id.txnListView);

        swipe(list, shownRow(list, "ATM Withdrawal"), list.getWidth() / 2f);
        CardSync.settle(() -> "CHECKED".equals(stored("txns", "description").get("ATM Withdrawal").getAsString("status")));
        swipe(list, shownRow(list, "Rent"), -list.getWidth() / 2f);
        CardSync.settle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.follow_up_button));
        ViewGroup allClear = (ViewGroup) inbox.get().findViewById(R.id.all_clear_view);
        CardSync.settle(() -> allClear.isShown());
        assertEquals("All clear!", ((TextView) allClear.getChildAt(1)).getText().toString());
        assertEquals("CHECKED", standInCharge("ATM Withdrawal").get("s").getAsString());
        assertEquals("UNRECOGNIZED", standInCharge("Rent").get("s").getAsString());

        tap(inbox.get(), R.id.radio_btn_followup);
        ListView followUp = (ListView) inbox.get().findViewById(R.id.txnListView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < followUp.getAdapter().getCount(); i++) {
            TextView d = (TextView) followUp.getAdapter().getView(i, null, followUp).findViewById(R.id.txn_description);
            if (d != null) rows.add(d.getText().toString());
        }
        assertEquals(Arrays.asList("Rent"), rows);
    }
}
