package com.normezo.sdk;

import static com.normezo.sdk.NormeZoTest.APP_ID;
import static com.normezo.sdk.NormeZoTest.APP_KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventResult;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventTypes;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import normezoserver.NormeZoServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The NormeZo SDK against the stand-in rules and upload server: rules fetched and evaluated against
 * reported custom events, sessions and events uploaded, and the failures the SDK handles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NormeZoServerTest {

    /** Rate page once the session has one "all_clear" custom event with a positive result. */
    static final String RULES = "[{\"id\":7,\"ruleActionType\":1,\"timeToActivateInSeconds\":0,\"steps\":[{\"id\":70,\"stepType\":19,"
            + "\"stepLevel\":1,\"params\":[{\"paramType\":13,\"value\":\"all_clear\"},{\"paramType\":5,\"value\":\"1\"},"
            + "{\"paramType\":15,\"value\":\"1\"}]}]}]";
    static final String FILTERS = "[{\"C\":1,\"A\":2,\"B\":[3]}]";
    /**
     * The page title keeps the [app_name] placeholder, and init's app name fills it in: "Enjoying
     * [app_name]?" becomes "Enjoying GarvaLor?", as the check in
     * customEventFiresOnlyTheRuleItMatches shows.
     */
    static final String PAGES = "[{\"A\":1,\"id\":11,\"C\":2,\"B\":[{\"A\":3,\"B\":\"Enjoying [app_name]?\"}]}]";

    /**
     * The SDK calls back on an activity that Robolectric builds, so results are handed to the test
     * through static fields, and setUp resets them for each test.
     */
    public static class ListenerActivity extends Activity implements NormeZoAdvancedListener<ListenerActivity> {
        static CountDownLatch called;
        static NormeZoEventTypes event;

        @Override
        public void onNormeZoEvent(NormeZoEventTypes eventValue, Bundle extras) {
            event = eventValue;
            called.countDown();
        }
    }

    Application app;
    NormeZoServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Grant every permission the manifest requests, as an install would.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Report a connected Wi-Fi network so the SDK sees itself as online.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The manager and database are process-wide, so each test starts from a fresh pair and no
        // threads or rows are left from an earlier test.
        NormeZoTest.resetSdk(true);
        ListenerActivity.called = new CountDownLatch(1);
        ListenerActivity.event = null;
        server = new NormeZoServer();
        server.configure(APP_ID, APP_KEY, RULES, FILTERS, PAGES, 0);
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        NormeZoTest.resetSdk(true);
        server.stop();
    }

    private Activity start(String appKey, String host) {
        NormeZo.init(APP_ID, appKey, new WeakReference<Context>(app), "GarvaLor");
        NormeZo.getConf().setServerHost(host, true);
        Activity activity = Robolectric.buildActivity(ListenerActivity.class).setup().get();
        NormeZo.register(activity);
        return activity;
    }

    /**
     * Rules are fetched off the test thread, so this polls for up to 10 s and fails if they never
     * arrive.
     */
    private static void waitForRules() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (NormeZoManager.getInstance().getRuleItems() == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertNotNull(NormeZoManager.getInstance().getRuleItems());
    }

    @Test
    public void customEventFiresOnlyTheRuleItMatches() throws Exception {
        Activity activity = start(APP_KEY, server.hostSetting());
        waitForRules();
        assertEquals("Enjoying GarvaLor?", NormeZo.getConf().getUiConfByEventType(NormeZoEventTypes.REQUEST_FOR_RATE_EVENT).getMainTitle());

        NormeZo.reportCustomEvent("store_visit", NormeZoCustomEvent.NormeZoCustomEventResult.POSITIVE, activity);
        // Wait until the non-matching event is stored, so the 11 s wait below covers at least one
        // rule check made after it.
        NormeZoTest.waitFor("SELECT count(*) FROM TR10 WHERE b='store_visit'", 1);
        // the rules are checked every 10 s
        assertFalse(ListenerActivity.called.await(11, TimeUnit.SECONDS));

        NormeZo.reportCustomEvent("all_clear", NormeZoCustomEvent.NormeZoCustomEventResult.POSITIVE, activity);
        assertTrue(ListenerActivity.called.await(25, TimeUnit.SECONDS));
        assertEquals(NormeZoEventTypes.REQUEST_FOR_RATE_EVENT, ListenerActivity.event);
        // The firing of rule 7 (the id in RULES) is recorded with the manual-handling result.
        NormeZoTest.waitFor("SELECT count(*) FROM TR3 WHERE a=1 AND e=7 AND d=" + NormeZoEventResult.INTERNAL_MANUAL_HANDLING.getId(), 1);
    }

    @Test
    public void sessionAndEventsReachTheServer() throws Exception {
        Activity activity = start(APP_KEY, server.hostSetting());
        String session = NormeZoManager.getInstance().getSessionId();
        String udid = NormeZoManager.getInstance().getUserId();
        NormeZo.reportCustomEvent("all_clear", NormeZoCustomEvent.NormeZoCustomEventResult.NEGATIVE, activity);
        NormeZoTest.waitFor("SELECT count(*) FROM TR10 WHERE b='all_clear'", 1);

        NormeZo.unRegister(activity);

        // the session's report goes 15 s after its last screen left
        long end = System.currentTimeMillis() + 30000;
        while ((server.uploaded(udid, session, "PAGE_TYPE").isEmpty() || server.uploaded(udid, session, "CUSTOM_EVENTS").isEmpty())
                && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        // The server received the session itself, with a start time, and not only its rows.
        assertTrue(server.session(session).get("start").getAsLong() > 0);
        List<JsonObject> custom = server.uploaded(udid, session, "CUSTOM_EVENTS");
        assertEquals(1, custom.size());
        assertEquals("all_clear", custom.get(0).get("name").getAsString());
        assertEquals(ListenerActivity.class.getName(), server.uploaded(udid, session, "PAGE_TYPE").get(0).get("page").getAsString());
        // sent rows of the session are flagged, not sent twice
        NormeZoTest.waitFor("SELECT count(*) FROM TR10 WHERE ff=1", 1);
    }

    @Test
    public void serverDownUsesTheRulesStoredLastTime() throws Exception {
        String host = server.hostSetting();
        start(APP_KEY, host);
        waitForRules();
        // resetSdk(false) keeps the database holder, so the rules stored by the first start
        // survive into the second start, as they would across a process restart.
        NormeZoTest.resetSdk(false);
        // With the server down, the second start can only use the stored rules.
        server.stop();

        Activity activity = start(APP_KEY, host);
        waitForRules();
        NormeZo.reportCustomEvent("all_clear", NormeZoCustomEvent.NormeZoCustomEventResult.POSITIVE, activity);

        assertTrue(ListenerActivity.called.await(25, TimeUnit.SECONDS));
        // Exactly one rules request reached the server, and that was the first start's.
        assertEquals(1, server.requestCount("/json/reply/AppUserRulesRequest/"));
    }

    @Test
    public void rejectedAppGetsNoRulesAndItsSessionIsTurnedOff() throws Exception {
        start("wrong-key", server.hostSetting());

        long end = System.currentTimeMillis() + 10000;
        while (NormeZoManager.getInstance().getSessionManager().getEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertFalse(NormeZoManager.getInstance().getSessionManager().getEnabled());
        // A rejected key gets exactly three rules requests before the session is turned off.
        assertEquals(3, server.requestCount("/json/reply/AppUserRulesRequest/"));
        // No rules are kept for a rejected app.
        assertNull(NormeZoManager.getInstance().getRuleItems());
    }
}
