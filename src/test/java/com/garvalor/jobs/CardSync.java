package com.garvalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvalor.R;
import com.garvalor.activity.DashboardActivity;
import com.garvalor.activity.MainActivity;
import com.garvalor.activity.SettingsActivity;
import com.garvalor.activity.SpendAnalyticsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backendserver.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * What the job tests start from: the signed-in user's bank connected on the backend stand-in (its
 * two cards picked), the app's own sync of accounts and transactions, started from the accounts
 * panel's refresh button as a user does, the services the app starts, and how the tests go from
 * screen to screen: each built from the intent the app started, the one left paused and stopped.
 */
final class CardSync {
    /**
     * Static helpers only.
     */
    private CardSync() {
    }

    /** Connects the data file's first bank (two cards, coffee bought twice at one merchant) for email. */
    static void connectCard(Context app, BackendServer server, String email) throws IOException {
        // The response's item.id names the new item in the calls below.
        JsonObject added = call(app, server, email, "POST", "/services/v1/items/add",
                "{\"providerId\":3163,\"credentials\":[{\"name\":\"userId\",\"value\":\"jdoe\"},"
                        + "{\"name\":\"password\",\"value\":\"chase123\"}]}").getAsJsonObject();
        long itemId = added.getAsJsonObject("item").get("id").getAsLong();
        JsonObject item = null;
        // The accounts come from the second status response. If it has none, getAsJsonArray gives
        // null and the loop throws.
        for (int i = 0; i < 2; i++) {
            item = call(app, server, email, "GET", "/services/v1/items/" + itemId + "/status", null)
                    .getAsJsonObject().getAsJsonObject("item");
        }
        JsonArray picked = new JsonArray();
        // Every account is picked, both cards.
        for (JsonElement account : item.getAsJsonArray("accounts")) {
            picked.add(account.getAsJsonObject().get("id"));
        }
        call(app, server, email, "POST", "/services/v2/items/pickCards", "{\"pickedAccounts\":" + picked + "}");
    }

    /** The app from its launcher to the dashboard, synced. */
    static DashboardActivity openDashboard(Context app) {
        return launchDashboard(app).get();
    }

    /** As openDashboard, keeping the dashboard's controller for pausing it when the user leaves it. */
    static ActivityController<DashboardActivity> launchDashboard(Context app) {
        // Needs a signed-in user with no passcode. open fails unless the launcher's next started
        // activity is the dashboard.
        ActivityController<DashboardActivity> dashboard = open(launcher(app), DashboardActivity.class);
        sync(dashboard.get());
        return dashboard;
    }

    /** The launcher activity, built with the launch intent. */
    static ActivityController<MainActivity> launcher(Context app) {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    /** The screen of the type given that from started, built from that intent; from is paused and stopped. */
    static <T extends Activity> ActivityController<T> open(ActivityController<? extends Activity> from, Class<T> type) {
        // Settles first, so activities started by posted work are queued. getNextStartedActivity
        // consumes the intent, and if none was started the next line throws NullPointerException.
        settle();
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // from is paused and stopped before the next screen is built, so its onPause and onStop
        // run first.
        from.pause().stop();
        ActivityController<T> next = Robolectric.buildActivity(type, intent).setup();
        settle();
        return next;
    }

    /** The screen finished; the one below it comes back. */
    static void back(ActivityController<?> screen, ActivityController<?> below) {
        // The screen must have called finish itself.
        assertTrue(screen.get().isFinishing());
        // This is Android's order when going back: the top screen pauses, the one below restarts
        // and resumes, then the top one stops and is destroyed.
        screen.pause();
        below.restart().resume();
        screen.stop().destroy();
        settle();
    }

    /** Taps the dashboard's tab with the title given. */
    static void tab(Activity dashboard, int title) {
        TabLayout tabs = (TabLayout) dashboard.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab's custom view must hold its title TextView as first child, or the casts
            // fail.
            TextView text = (TextView) ((ViewGroup) tabs.getTabAt(i).getCustomView()).getChildAt(0);
            // Tabs are matched by displayed text, so title is a string resource id.
            if (text.getText().toString().equals(dashboard.getString(title))) {
                ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no tab " + dashboard.getString(title));
    }

    /** The dashboard's overflow menu, then Settings. */
    static ActivityController<SettingsActivity> openSettings(ActivityController<DashboardActivity> dashboard) {
        dashboard.get().findViewById(R.id.menu_options_button).performClick();
        settle();
        // Uses the popup the overflow button showed last. If none was shown, this throws
        // NullPointerException.
        shadowOf(dashboard.get().getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.overflow_settings).performClick();
        return open(dashboard, SettingsActivity.class);
    }

    /** The dashboard's spend analytics button. */
    static SpendAnalyticsActivity openSpendAnalytics(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.spend_analytics_button).performClick();
        // Unlike open, this neither settles first nor pauses and stops the dashboard.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SpendAnalyticsActivity.class.getName(), intent.getComponent().getClassName());
        SpendAnalyticsActivity analytics = Robolectric.buildActivity(SpendAnalyticsActivity.class, intent).setup().get();
        settle();
        return analytics;
    }

    /** Taps the accounts panel's refresh and waits until the app has stored the fetched transactions. */
    static void sync(Activity dashboard) {
        final android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(dashboard);
        // Read before the tap; 0 if no sync has run yet. A sync that stores the same value leaves
        // the wait below to time out.
        final long before = prefs.getLong("txns_last_synced_at", 0);
        dashboard.findViewById(R.id.refresh_accounts_button).performClick();
        settle(new Callable<Boolean>() {
            @Override public Boolean call() {
                return prefs.getLong("txns_last_synced_at", 0) != before;
            }
        });
    }

    /** The next service of that class the app started (the others it started are passed over). */
    static Intent startedService(Application app, Class<? extends Service> type) {
        Intent intent;
        // Drains the queue. Services of other classes found before the match are consumed and lost
        // to later calls.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Intents without a component are skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /**
     * Runs a service as Android does (Robolectric runs none): created, then handed the intents in
     * turn; waits until it has handled the last one.
     */
    static void runService(Intent... intents) {
        final ServiceController<? extends Service> service;
        try {
            // Every intent goes to one instance of the first intent's service class. An empty
            // argument list throws ArrayIndexOutOfBoundsException.
            service = Robolectric.buildService(Class.forName(intents[0].getComponent().getClassName())
                    .asSubclass(Service.class)).create();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        for (int i = 0; i < intents.length; i++) {
            // Start ids run 1 to n. The wait below ends only once the service calls stopSelf with
            // the last id, n.
            service.withIntent(intents[i]).startCommand(0, i + 1);
        }
        settle(() -> shadowOf(service.get()).getStopSelfId() == intents.length);
    }

    /** Runs the main looper (and its delayed posts) until done holds, for at most 10 s of real time. */
    static void settle(Callable<Boolean> done) {
        // The deadline is 10 s of real time. Each round moves the looper clock 1 s, so posts
        // delayed up to roughly that many seconds also run.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                // AssertionError is not an Exception, so the catch below passes it on as "timed
                // out". Exceptions from done are wrapped.
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Runs what the work posted after done became true.
        settle();
    }

    /** Lets the background work under way finish and the main looper run what it posted. */
    static void settle() {
        // About 300 ms of real time in all lets background threads post back. Work slower than
        // that is not waited for.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user's charges on the stand-in dated in the month monthsFromNow away from this one, as the
     * stand-in sends them (a amount, c category, address, o online), the pending ones only if asked.
     */
    static List<JsonObject> chargesInMonth(Context app, BackendServer server, String email, int monthsFromNow,
            boolean withPending) throws Exception {
        Calendar month = Calendar.getInstance();
        // Negative values reach back, across years too: one month back from January is December of
        // the year before.
        month.add(Calendar.MONTH, monthsFromNow);
        // Z takes an offset such as -0500. A date in any other form throws ParseException.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        List<JsonObject> txns = new ArrayList<>();
        JsonObject all = call(app, server, email, "GET", "/services/v5/transactions/ios/all?shouldActivate=false", null)
                .getAsJsonObject();
        for (JsonElement e : all.getAsJsonArray("txns")) {
            JsonObject t = e.getAsJsonObject();
            Calendar date = Calendar.getInstance();
            date.setTime(format.parse(t.get("da").getAsString()));
            // Without withPending, charges whose se is 5 are left out. Months are compared in the
            // JVM's default time zone.
            if ((withPending || t.get("se").getAsInt() != 5) && date.get(Calendar.YEAR) == month.get(Calendar.YEAR)
                    && date.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                txns.add(t);
            }
        }
        return txns;
    }

    /** A call to the stand-in as the signed-in user (the app's own auth headers). */
    static JsonElement call(Context app, BackendServer server, String email, String method, String path, String json)
            throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("BGUsername", email);
        // The token is read from the preferences on every call.
        c.setRequestProperty("BGAuthorization",
                PreferenceManager.getDefaultSharedPreferences(app).getString("auth_token", null));
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // An empty body parses to JSON null, so callers that take it as an object throw. A
            // status of 400 or more throws IOException first.
            return new JsonParser().parse(s.hasNext() ? s.next() : "null");
        }
    }
}
