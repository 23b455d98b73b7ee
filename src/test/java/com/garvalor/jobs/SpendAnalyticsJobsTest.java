package com.garvalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvalor.AppHarness;
import com.garvalor.BGApplication;
import com.garvalor.R;
import com.garvalor.activity.DashboardActivity;
import com.garvalor.activity.SACategoryViewActivity;
import com.garvalor.activity.SALocationViewActivity;
import com.garvalor.activity.SpendAnalyticsActivity;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.logic.CategorySliceModel;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.dto.Category;
import com.garvalor.ui.RingOfCategories;
import com.google.gson.JsonObject;

import backendserver.BackendServer;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Spend analytics of a signed-in user whose card the app has synced. */
@RunWith(RobolectricTestRunner.class)
public class SpendAnalyticsJobsTest {
    private static final String EMAIL = "sam@example.com";
    private final BGApplication app = (BGApplication) RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void signInWithACard() throws Exception {
        server = AppHarness.startBackend();
        AppHarness.signIn(app, server, EMAIL);
        CardSync.connectCard(app, server, EMAIL);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private SpendAnalyticsActivity openSpendAnalytics() {
        return CardSync.openSpendAnalytics(CardSync.openDashboard(app));
    }

    private Map<String, Double> sumBy(List<JsonObject> txns, String field) {
        Map<String, Double> sums = new TreeMap<>();
        for (JsonObject t : txns) {
            String key = t.get(field).getAsString();
            sums.put(key, sums.getOrDefault(key, 0.0) + t.get("a").getAsDouble());
        }
        return sums;
    }

    @Test
    public void theRingShowsTheMonthsSpendByCategoryAndTheTimelineItsMonths() throws Exception {
        SpendAnalyticsActivity analytics = openSpendAnalytics();

        // a slice for each category over 14 degrees of the month's posted spend; the rest would make "other"
        Map<String, Double> spent = sumBy(CardSync.chargesInMonth(app, server, EMAIL, 0, false), "c");
        double total = 0;
        for (double sum : spent.values()) total += sum;
        Map<String, Double> slices = new TreeMap<>();
        double other = 0;
        for (Map.Entry<String, Double> e : spent.entrySet()) {
            if (e.getValue() / total * 360 > 14) slices.put(e.getKey(), e.getValue()); else other += e.getValue();
        }
        if (other / total * 360 > 14) slices.put(Category.V3_OTHER.name(), other);
        RingOfCategories ring = (RingOfCategories) analytics.findViewById(R.id.ring_of_categories);
        CardSync.settle(() -> ring.getCategoriesSpent() != null);      // drawn once the icons are loaded
        Map<String, Double> shown = new TreeMap<>();
        for (Map.Entry<CategoryOrSubcategory, CategorySliceModel> e : ring.getCategoriesSpent().entrySet()) {
            shown.put(e.getKey().getUnsafeCategory().name(), Math.round(e.getValue().getSumSpent().doubleValue() * 100) / 100.0);
        }
        for (Map.Entry<String, Double> e : slices.entrySet()) e.setValue(Math.round(e.getValue() * 100) / 100.0);
        assertEquals(slices, shown);

        // the bars: one a month from the oldest charge's month to this one; a tapped month is the one shown
        analytics.findViewById(R.id.bar_chart_button).performClick();
        CardSync.settle();
        ViewPager timeline = (ViewPager) analytics.findViewById(R.id.timeline_pager);
        int months = timeline.getAdapter().getCount();
        assertTrue(months >= 2);
        assertEquals(months - 1, timeline.getCurrentItem());
        View thisMonth = timeline.findViewWithTag("TE_" + (months - 1));
        assertEquals(new DateFormatSymbols().getShortMonths()[Calendar.getInstance().get(Calendar.MONTH)].toUpperCase(),
                ((TextView) thisMonth.findViewById(R.id.month_name_label)).getText().toString());
        timeline.findViewWithTag("TE_" + (months - 2)).performClick();
        CardSync.settle();
        analytics.findViewById(R.id.pie_chart_button).performClick();
        CardSync.settle();
        double lastMonth = 0;
        for (double sum : sumBy(CardSync.chargesInMonth(app, server, EMAIL, -1, false), "c").values()) lastMonth += sum;
        assertEquals(ModelUtils.currencyFormatWithoutDecimal(lastMonth),
                ((TextView) analytics.findViewById(R.id.spent_in_month_value)).getText().toString());
    }

    @Test
    public void theCategoryListShowsEachCategorysSpendAndOpensItsOwnScreen() throws Exception {
        SpendAnalyticsActivity analytics = openSpendAnalytics();
        Map<String, Double> spent = sumBy(CardSync.chargesInMonth(app, server, EMAIL, 0, false), "c");

        ListView list = (ListView) analytics.findViewById(R.id.list_view);
        Map<String, String> rows = new TreeMap<>();
        int eatingOut = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.sa_category_name);
            if (name == null) continue;     // a section header
            rows.put(name.getText().toString(), ((TextView) row.findViewById(R.id.sa_category_spend)).getText().toString());
            if (name.getText().toString().equals(Category.V3_EATING_OUT.getPrettyName())) eatingOut = i;
        }
        Map<String, String> expected = new TreeMap<>();
        for (Map.Entry<String, Double> e : spent.entrySet()) {
            expected.put(Category.valueOf(e.getKey()).getPrettyName(), ModelUtils.currencyFormat(e.getValue()));
        }
        assertEquals(expected, rows);

        list.performItemClick(list.getAdapter().getView(eatingOut, null, list), eatingOut, 0);
        Intent opened = shadowOf(analytics).getNextStartedActivity();
        assertEquals(SACategoryViewActivity.class.getName(), opened.getComponent().getClassName());
        SACategoryViewActivity categoryView = Robolectric.buildActivity(SACategoryViewActivity.class, opened).setup().get();
        CardSync.settle();
        assertEquals(Category.V3_EATING_OUT.getPrettyName(),
                ((TextView) categoryView.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString());
        int eatingOutCharges = 0;
        for (JsonObject t : CardSync.chargesInMonth(app, server, EMAIL, 0, true)) {
            if (t.get("c").getAsString().equals("V3_EATING_OUT")) eatingOutCharges++;
        }
        assertEquals(eatingOutCharges, ((ListView) categoryView.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void thePlacesListShowsSpendByCityUnderTheMap() throws Exception {
        SpendAnalyticsActivity analytics = openSpendAnalytics();
        analytics.findViewById(R.id.radio_btn_sa_locations_tab).performClick();
        CardSync.settle();
        assertEquals(View.GONE, analytics.findViewById(R.id.sa_chart_buttons).getVisibility());     // the map shows

        Map<String, Double> expected = new HashMap<>();
        for (JsonObject t : CardSync.chargesInMonth(app, server, EMAIL, 0, false)) {
            String place = t.get("o").getAsBoolean() ? app.getString(R.string.sa_location_online)
                    : t.getAsJsonObject("address").get("unstructuredAddress").getAsString();
            expected.put(place, expected.getOrDefault(place, 0.0) + t.get("a").getAsDouble());
        }
        ListView list = (ListView) analytics.findViewById(R.id.list_view);
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.put(((TextView) row.findViewById(R.id.sa_location_name)).getText().toString(),
                    ((TextView) row.findViewById(R.id.sa_location_sum)).getText().toString());
        }
        Map<String, String> expectedRows = new HashMap<>();
        for (Map.Entry<String, Double> e : expected.entrySet()) expectedRows.put(e.getKey(), ModelUtils.currencyFormat(e.getValue()));
        assertEquals(expectedRows, rows);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent opened = shadowOf(analytics).getNextStartedActivity();
        assertEquals(SALocationViewActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(SALocationViewActivity.class, opened).setup();
        CardSync.settle();
    }

    @Test
    public void aSubcategorysChargesCountUnderItAndExcludedCategoriesComeLastFaded() throws Exception {
        DashboardActivity dashboard = CardSync.openDashboard(app);
        // set on another device: a subcategory for today's book, and electronics left out of the total
        JsonObject sub = CardSync.call(app, server, EMAIL, "POST", "/services/v1/subcategories/create",
                "{\"superCategory\":\"V3_EDUCATION\",\"name\":\"Books\"}").getAsJsonObject().getAsJsonObject("subcategory");
        JsonObject book = null;
        for (JsonObject t : CardSync.chargesInMonth(app, server, EMAIL, 0, false)) {
            if (t.get("mn").getAsString().equals("Book Nook")) book = t;
        }
        CardSync.call(app, server, EMAIL, "POST", "/services/v4/change/txn_category", "{\"txnId\":" + book.get("id")
                + ",\"category\":\"V3_EDUCATION\",\"subcategoryId\":" + sub.get("id") + ",\"applyToSingleTxn\":true}");
        Map<String, Double> spent = sumBy(CardSync.chargesInMonth(app, server, EMAIL, 0, false), "c");
        StringBuilder enabled = new StringBuilder();
        for (Category c : Category.values()) {
            if (c != Category.V3_ELECTRONICS) enabled.append(enabled.length() == 0 ? "" : ",").append('"').append(c.name()).append('"');
        }
        CardSync.call(app, server, EMAIL, "POST", "/services/v1/category_settings/update_all", "{\"enabledCategories\":[" + enabled + "]}");

        CardSync.sync(dashboard);
        ListView list = (ListView) CardSync.openSpendAnalytics(dashboard).findViewById(R.id.list_view);
        Map<String, String> rows = new HashMap<>();
        String last = null;
        float lastAlpha = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.sa_category_name);
            if (name == null) continue;
            rows.put(name.getText().toString(), ((TextView) row.findViewById(R.id.sa_category_spend)).getText().toString());
            last = name.getText().toString();
            lastAlpha = row.getAlpha();
        }
        assertEquals(ModelUtils.currencyFormat(book.get("a").getAsDouble()), rows.get("Books"));
        assertEquals(null, rows.get(Category.V3_EDUCATION.getPrettyName()));
        if (spent.containsKey("V3_ELECTRONICS")) {
            assertEquals(Category.V3_ELECTRONICS.getPrettyName(), last);
            assertTrue(lastAlpha < 1);
        }
    }
}
