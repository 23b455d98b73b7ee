package com.normezo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.normezo.R;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventResult;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventTypes;
import com.normezo.view.base.NormeZoActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The NormeZo SDK through its facade, without a server: start-up, screens and touches, fragments,
 * the page, the install-referrer fan-out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NormeZoTest {

    static final String APP_ID = "garvalor-app";
    static final String APP_KEY = "garvalor-key";

    public static class ScreenActivity extends Activity {
    }

    public static class PageFragment extends Fragment implements NormeZoFragment {
    }

    public static class ReferrerReceiver extends BroadcastReceiver {
        static Intent received;

        @Override
        public void onReceive(Context context, Intent intent) {
            received = intent;
        }
    }

    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        resetSdk(true);
    }

    @After
    public void tearDown() throws Exception {
        resetSdk(true);
    }

    @Test
    public void initOpensTheDatabaseAndKeepsTheFirstSetup() throws Exception {
        NormeZo.init(APP_ID, APP_KEY, new WeakReference<Context>(app), "GarvaLor");
        NormeZo.init(APP_ID, APP_KEY, new WeakReference<Context>(app), "Other");

        assertEquals("GarvaLor", NormeZo.getConf().getAppName());
        assertEquals(16, count("SELECT count(*) FROM sqlite_master WHERE type='table' AND name LIKE 'TR%'"));
        assertEquals(String.format("inapp_feedback-%s-%s@mail.example", APP_ID, NormeZoManager.getInstance().getHashedUserId()),
                NormeZo.getConf().getSupportEmail());
    }

    @Test
    public void initWithoutKeyLeavesActivitiesAlone() throws Exception {
        NormeZo.init(APP_ID, "", new WeakReference<Context>(app), "GarvaLor");
        Activity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();

        NormeZo.register(activity);

        assertSame(activity, activity.getWindow().getCallback());
        assertNull(NormeZoManager.getInstance().getSessionId());
    }

    @Test
    public void registeredActivityRecordsItsScreenAndTouches() throws Exception {
        NormeZo.init(APP_ID, APP_KEY, new WeakReference<Context>(app), "GarvaLor");
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        Activity activity = controller.get();

        NormeZo.register(activity);
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        activity.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 20, 0));
        String session = NormeZoManager.getInstance().getSessionId();
        waitFor("SELECT count(*) FROM TR13 WHERE aa=?", 2, session);
        NormeZo.unRegister(activity);

        assertSame(activity, activity.getWindow().getCallback());
        waitFor("SELECT count(*) FROM TR5 WHERE aa=? AND a=? AND d>0", 1, session, ScreenActivity.class.getName());
        assertEquals(1, count("SELECT count(*) FROM TR1 WHERE aa=?", session));
    }

    @Test
    public void registeredFragmentIsRecordedWithItsActivity() throws Exception {
        NormeZo.init(APP_ID, APP_KEY, new WeakReference<Context>(app), "GarvaLor");
        Activity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        NormeZo.register(activity);
        PageFragment fragment = new PageFragment();

        NormeZo.registerFragment(fragment, activity);
        NormeZo.unRegisterFragment(fragment, activity);

        waitFor("SELECT count(*) FROM TR5 WHERE aa=? AND a=? AND f=2 AND g=? AND d>0", 1, NormeZoManager.getInstance().getSessionId(),
                PageFragment.class.getName(), ScreenActivity.class.getName());
    }

    @Test
    public void pageIntentOpensTheConfiguredRatePage() throws Exception {
        NormeZo.init(APP_ID, APP_KEY, new WeakReference<Context>(app), "GarvaLor");
        NormeZo.getConf().getUiConfByEventType(NormeZoEventTypes.REQUEST_FOR_RATE_EVENT).setMainTitle("Rate GarvaLor now").setShowOption3Btn(false);

        Intent intent = NormeZo.generateIntentForPage(NormeZoEventTypes.REQUEST_FOR_RATE_EVENT);
        NormeZoActivity page = Robolectric.buildActivity(NormeZoActivity.class, intent).setup().get();

        assertEquals("Rate GarvaLor now", ((TextView) page.findViewById(R.id.normeZoMainHeaderTxt)).getText().toString());
        assertEquals("If you like GarvaLor, please take a moment to rate it.",
                ((TextView) page.findViewById(R.id.normeZoSecondaryHeaderTxt)).getText().toString());
        assertEquals(android.view.View.GONE, page.findViewById(R.id.normeZoOption3Btn).getVisibility());
        page.findViewById(R.id.normeZoOption1Btn).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void installReferrerReachesTheAppsOtherReceivers() throws Exception {
        ComponentName other = new ComponentName(app, ReferrerReceiver.class);
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(other);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(other, new IntentFilter("com.android.vending.INSTALL_REFERRER"));
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");

        new NormeZoMultipleInstallReferrerBroadcastReceiver().onReceive(app, referrer);

        assertEquals("utm_source=test", ReferrerReceiver.received.getStringExtra("referrer"));
    }

    // --- helpers shared with NormeZoServerTest ---

    static int count(String sql, String... args) {
        Cursor c = DatabaseManager.getInstance().getDatabase().rawQuery(sql, args);
        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    /**
     * Waits up to 10 s for the count to reach at least expected (records are written by a
     * background queue once a second).
     */
    static void waitFor(String sql, int expected, String... args) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (count(sql, args) < expected && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertEquals(expected, count(sql, args));
    }

    /**
     * Stops the running manager's threads and puts a fresh manager (and with withDatabase a fresh
     * database holder) in place, as a new process would have.
     */
    static void resetSdk(boolean withDatabase) throws Exception {
        Field instance = NormeZoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        NormeZoManager old = (NormeZoManager) instance.get(null);
        for (String name : new String[] {"mainExecutor", "backgroundExecutor"}) {
            ExecutorService executor = (ExecutorService) field(old, name);
            if (executor != null) {
                executor.shutdownNow();
            }
        }
        DbRecordWriter dispatcher = (DbRecordWriter) field(old, "dispatcher");
        if (dispatcher != null) {
            ((ExecutorService) field(dispatcher, "executor")).shutdownNow();
        }
        RuleEventDispatcher rules = (RuleEventDispatcher) field(old, "rules");
        if (rules != null) {
            rules.reset();
        }
        Constructor<NormeZoManager> constructor = NormeZoManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        instance.set(null, constructor.newInstance());
        if (withDatabase) {
            Field db = DatabaseManager.class.getDeclaredField("instance");
            db.setAccessible(true);
            if (db.get(null) != null) {
                ((android.database.sqlite.SQLiteOpenHelper) field(db.get(null), "helper")).close();
            }
            db.set(null, null);
        }
    }

    static Object field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
