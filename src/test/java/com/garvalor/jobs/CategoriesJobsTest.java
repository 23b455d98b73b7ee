package com.garvalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvalor.AppHarness;
import com.garvalor.BGApplication;
import com.garvalor.R;
import com.garvalor.activity.DashboardActivity;
import com.garvalor.activity.EditTxnCategoryActivity;
import com.garvalor.activity.SettingsActivity;
import com.garvalor.activity.SpendAnalyticsActivity;
import com.garvalor.activity.TxnDetailsActivity;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.net.dto.Category;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backendserver.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Categories and budgets of a signed-in user whose card the app has synced. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesJobsTest {
    private static final String EMAIL = "kim@example.com";
    private final BGApplication app = (BGApplication) RuntimeEnvironment.getApplication();
    private BackendServer server;
    private DashboardActivity dashboard;

    @Before
    public void signInWithASyncedCard() throws Exception {
        server = AppHarness.startBackend();
        AppHarness.signIn(app, server, EMAIL);
        CardSync.connectCard(app, server, EMAIL);
        dashboard = CardSync.openDashboard(app);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The stand-in's copies of the user's charges at the merchant named. */
    private List<JsonObject> charges(String merchant) throws Exception {
        List<JsonObject> txns = new ArrayList<>();
        JsonArray all = CardSync.call(app, server, EMAIL, "GET", "/services/v5/transactions/ios/all", null)
                .getAsJsonObject().getAsJsonArray("txns");
        for (JsonElement e : all) {
            if (merchant.equals(e.getAsJsonObject().get("mn").getAsString())) txns.add(e.getAsJsonObject());
        }
        return txns;
    }

    /** The charge's details, then their edit-category button. */
    private EditTxnCategoryActivity editCategoryOf(JsonObject txn) {
        TxnDetailsActivity details = Robolectric.buildActivity(TxnDetailsActivity.class,
                TxnDetailsActivity.newIntent(app, txn.get("id").getAsLong())).setup().get();
        CardSync.settle();
        details.findViewById(R.id.txn_details_edit_category).performClick();
        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals(EditTxnCategoryActivity.class.getName(), edit.getComponent().getClassName());
        EditTxnCategoryActivity activity = Robolectric.buildActivity(EditTxnCategoryActivity.class, edit).setup().get();
        CardSync.settle();
        return activity;
    }

    /** Taps the row of the activity's list whose text is title (rows made as the list makes them). */
    private void tapRow(Activity activity, String title) {
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (hasText(row, title)) {
                row.performClick();
                CardSync.settle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void tapInLatestDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        CardSync.settle();
    }

    private static String category(JsonObject txn) {
        return txn.get("c").getAsString();
    }

    @Test
    public void aChargesCategoryIsSetForItsMerchantOrOnceFromTheRecentOnes() throws Exception {
        List<JsonObject> coffees = charges("Corner Coffee");
        EditTxnCategoryActivity edit = editCategoryOf(coffees.get(0));
        tapRow(edit, Category.V3_GROCERIES.getPrettyName());        // the category's own list opens
        tapRow(edit, Category.V3_GROCERIES.getPrettyName());        // the category itself
        tapInLatestDialog(R.id.always_apply_button);                // both coffees are one merchant's
        CardSync.settle(() -> edit.isFinishing());
        for (JsonObject coffee : charges("Corner Coffee")) assertEquals("V3_GROCERIES", category(coffee));

        List<JsonObject> pizzas = charges("Bella Pizza");
        EditTxnCategoryActivity again = editCategoryOf(pizzas.get(0));
        ViewPager recent = (ViewPager) again.findViewById(R.id.recent_categories_pager);
        View page = (View) recent.getAdapter().instantiateItem(recent, 0);
        assertTrue(hasText(page, Category.V3_GROCERIES.getPrettyName()));
        page.performClick();
        CardSync.settle();
        tapInLatestDialog(R.id.just_once_button);
        CardSync.settle(() -> again.isFinishing());
        List<JsonObject> after = charges("Bella Pizza");
        assertEquals("V3_GROCERIES", category(after.get(0)));
        assertEquals("V3_EATING_OUT", category(after.get(1)));
    }

    @Test
    public void aSubcategoryIsAddedWithAnIconThenRenamedAndDeleted() throws Exception {
        JsonObject gadget = charges("Gadget Hub").get(0);
        EditTxnCategoryActivity edit = editCategoryOf(gadget);
        tapRow(edit, Category.V3_ELECTRONICS.getPrettyName());
        tapRow(edit, app.getString(R.string.add_subcategory));
        Dialog add = ShadowDialog.getLatestDialog();
        ViewPager icons = (ViewPager) add.findViewById(R.id.view_pager);
        CardSync.settle(() -> icons.getAdapter() != null);
        ViewGroup iconPage = (ViewGroup) icons.getAdapter().instantiateItem(icons, 0);
        iconPage.getChildAt(0).performClick();
        ((EditText) add.findViewById(R.id.subcategory_edit_text)).setText("Phones");
        add.findViewById(R.id.create_button).performClick();
        CardSync.settle(() -> edit.isFinishing());
        JsonObject sub = CardSync.call(app, server, EMAIL, "GET", "/services/v5/transactions/ios/all", null)
                .getAsJsonObject().getAsJsonArray("subcategories").get(0).getAsJsonObject();
        assertEquals("Phones", sub.get("name").getAsString());
        assertEquals(iconPage.getChildAt(0).getTag(), sub.get("icon").getAsString());
        assertEquals(sub.get("id"), charges("Gadget Hub").get(0).get("scid"));

        EditTxnCategoryActivity again = editCategoryOf(gadget);
        tapRow(again, Category.V3_ELECTRONICS.getPrettyName());
        ListView subs = (ListView) again.findViewById(R.id.list_view);
        View phones = subs.getChildAt(1);
        assertTrue(hasText(phones, "Phones"));
        phones.performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);      // Edit
        CardSync.settle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.subcategory_edit_text)).setText("Gadgets");
        rename.findViewById(R.id.create_button).performClick();
        CardSync.settle(() -> hasText(subs.getAdapter().getView(1, null, subs), "Gadgets"));

        subs.getChildAt(1).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);      // Delete
        CardSync.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CardSync.settle(() -> subs.getFooterViewsCount() == 1);       // no subcategory left: the hint shows
        assertEquals(0, CardSync.call(app, server, EMAIL, "GET", "/services/v5/transactions/ios/all", null)
                .getAsJsonObject().getAsJsonArray("subcategories").size());
        assertTrue(charges("Gadget Hub").get(0).get("scid").isJsonNull());
    }

    @Test
    public void aCategoryLeftOutOfTheTotalIsNoLongerCounted() throws Exception {
        dashboard.findViewById(R.id.menu_options_button).performClick();
        CardSync.settle();
        View settings = null;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(dashboard.getWindowManager())).getViews()) {
            if (window.findViewById(R.id.overflow_settings) != null) settings = window.findViewById(R.id.overflow_settings);
        }
        settings.performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        activity.findViewById(R.id.settings_included_categories).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.categories_list);
        int electronics = Category.valuesSortedByPretty().indexOf(Category.V3_ELECTRONICS);
        assertTrue(list.isItemChecked(electronics));
        list.setItemChecked(electronics, false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CardSync.settle(() -> !PreferenceManager.getDefaultSharedPreferences(app)
                .getStringSet("enabled_categories", null).contains("V3_ELECTRONICS"));
        JsonObject onServer = CardSync.call(app, server, EMAIL, "GET", "/services/v5/transactions/ios/all", null)
                .getAsJsonObject().getAsJsonObject("categorySettings");
        assertFalse(onServer.get("V3_ELECTRONICS").getAsBoolean());
        assertTrue(onServer.get("V3_GROCERIES").getAsBoolean());

        // the month's spent, pending charges included, leaves electronics out
        double total = 0;
        for (JsonObject t : CardSync.chargesInMonth(app, server, EMAIL, 0, true)) {
            if (!category(t).equals("V3_ELECTRONICS")) total += t.get("a").getAsDouble();
        }
        assertEquals(ModelUtils.currencyFormatWithoutDecimal(total), spentShown(CardSync.openSpendAnalytics(dashboard)));
    }

    private static String spentShown(Activity analytics) {
        return ((TextView) analytics.findViewById(R.id.spent_in_month_value)).getText().toString();
    }

    private static String budgetShown(Activity analytics) {
        return ((TextView) analytics.findViewById(R.id.budget)).getText().toString();
    }

    /** Taps the spent circle and enters amount in the budget dialog. */
    private static AlertDialog setBudget(Activity analytics, String amount) {
        analytics.findViewById(R.id.spent_view).performClick();
        CardSync.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(amount);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CardSync.settle();
        return dialog;
    }

    private JsonElement budgetOnServer() throws Exception {
        return CardSync.call(app, server, EMAIL, "GET", "/services/v5/transactions/ios/all", null).getAsJsonObject()
                .getAsJsonObject("userBudgets").getAsJsonObject("allAccounts").get("total");
    }

    @Test
    public void aMonthlyBudgetIsSetFromTheSpentCircle() throws Exception {
        SpendAnalyticsActivity analytics = CardSync.openSpendAnalytics(dashboard);
        assertEquals(app.getString(R.string.set_budget), budgetShown(analytics));
        setBudget(analytics, "300");
        assertEquals(app.getString(R.string.budget_with_value, ModelUtils.currencyFormatWithoutDecimal(300)),
                budgetShown(analytics));
        CardSync.settle(() -> !budgetOnServer().isJsonNull());
        assertEquals(300, budgetOnServer().getAsDouble(), 0.001);
    }

    /** The bar of the month shown, drawn: its head says within (below) or over the budget. */
    private static String barHead(Activity analytics) {
        analytics.findViewById(R.id.bar_chart_button).performClick();
        CardSync.settle();
        ViewPager timeline = (ViewPager) analytics.findViewById(R.id.timeline_pager);
        View bar = timeline.findViewWithTag("TE_" + timeline.getCurrentItem()).findViewById(R.id.bar);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888));
        bar.layout(0, 0, 100, 400);
        bar.draw(canvas);
        String drawn = shadowOf(canvas).getDescription();
        analytics.findViewById(R.id.pie_chart_button).performClick();
        CardSync.settle();
        return drawn.contains("img_over") ? "over" : drawn.contains("img_below") ? "below" : "none";
    }

    @Test
    public void theMonthsBarIsMarkedWithinOrOverItsBudget() throws Exception {
        double spent = 0;
        for (JsonObject t : CardSync.chargesInMonth(app, server, EMAIL, 0, true)) spent += t.get("a").getAsDouble();
        SpendAnalyticsActivity analytics = CardSync.openSpendAnalytics(dashboard);
        assertEquals("none", barHead(analytics));
        setBudget(analytics, String.valueOf(Math.floor(spent) + 1));
        assertEquals("below", barHead(analytics));
        setBudget(analytics, String.valueOf(Math.floor(spent / 2)));
        assertEquals("over", barHead(analytics));
    }

    @Test
    public void aBudgetMustBeAboveZeroAndCanBeTurnedOff() throws Exception {
        SpendAnalyticsActivity analytics = CardSync.openSpendAnalytics(dashboard);
        setBudget(analytics, "0");
        assertEquals(app.getString(R.string.invalid_budget_amount), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.set_budget), budgetShown(analytics));

        setBudget(analytics, "250");
        analytics.findViewById(R.id.spent_view).performClick();
        CardSync.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("250", ((EditText) dialog.findViewById(R.id.editText)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();        // turn off
        CardSync.settle();
        assertEquals(app.getString(R.string.set_budget), budgetShown(analytics));
        CardSync.settle(() -> budgetOnServer().isJsonNull());
    }

    @Test
    public void aBudgetWithCentsIsSetAgainUnchangedOnAPhoneInGermany() throws Exception {
        SpendAnalyticsActivity analytics = CardSync.openSpendAnalytics(dashboard);
        setBudget(analytics, "250.5");
        Locale given = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            analytics.findViewById(R.id.spent_view).performClick();
            CardSync.settle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("250.5", ((EditText) dialog.findViewById(R.id.editText)).getText().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            CardSync.settle();
        } finally {
            Locale.setDefault(given);
        }
        assertFalse(app.getString(R.string.invalid_budget_amount).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(250.5, budgetOnServer().getAsDouble(), 0.001);
    }

    @Test
    public void aCategoryTheServerRefusesIsRolledBack() throws Exception {
        JsonObject gadget = charges("Gadget Hub").get(0);
        EditTxnCategoryActivity edit = editCategoryOf(gadget);
        server.stop();
        tapRow(edit, Category.V3_GROCERIES.getPrettyName());
        tapRow(edit, Category.V3_GROCERIES.getPrettyName());
        CardSync.settle(() -> app.getString(R.string.edit_txn_category_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        TxnDetailsActivity details = Robolectric.buildActivity(TxnDetailsActivity.class,
                TxnDetailsActivity.newIntent(app, gadget.get("id").getAsLong())).setup().get();
        CardSync.settle();
        assertEquals(Category.V3_ELECTRONICS.getPrettyName(),
                ((TextView) details.findViewById(R.id.txn_details_category_tv)).getText().toString());
        server = AppHarness.startBackend();      // for @After
    }
}
