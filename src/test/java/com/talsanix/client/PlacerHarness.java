package com.talsanix.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.talsanix.android.Store.MonitorStore;
import com.talsanix.android.Store.MonitorStoreSQLiteHelper;
import com.talsanix.client.comm.GsonObjectRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import placerserver.PlacerServer;

/**
 * Common ground of the Placer tests: a fresh SDK (its process-wide singletons dropped) pointed at
 * a stand-in server through the server_base_url preference, a reporter that keeps what it gets,
 * and the framework's part: running the services the SDK starts.
 */
public abstract class PlacerHarness {
    protected PlacerServer server;
    protected Application app;
    /**
     * Reports arrive from the SDK's threads while the test thread reads this list.
     */
    protected final List<String> reported = Collections.synchronizedList(new ArrayList<String>());

    /** Drops the SDK's process-wide singletons, which would else hold the application of an earlier test. */
    public static void resetSdk() throws IllegalAccessException {
        for (Class<?> holder : new Class<?>[] {Placer.class, PersistentData.class, MonitorStore.class,
                MonitorStoreSQLiteHelper.class, PlacerConfiguration.class}) {
            for (Field field : holder.getDeclaredFields()) {
                // Only static fields whose type is in the com.talsanix packages are cleared, so
                // strings and primitive constants keep their values.
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())
                        && field.getType().getName().startsWith("com.talsanix")) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // The access token is held outside the classes cleared above, so it is dropped separately.
        GsonObjectRequest.setAccessToken(null);
    }

    @Before
    public void startServerAndSdk() throws Exception {
        resetSdk();
        server = new PlacerServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the URL is stored before the SDK first reads it.
        app.getSharedPreferences(PersistentData.PREF_FILENAME, 0).edit()
                .putString(PersistentData.PREF_NAME_SERVER_BASE_URL, server.baseUrl()).commit();
        // Registered after the reset, so each test's reports go into its own list.
        Placer.registerReporter(new Placer.IEventReport() {
            @Override
            public void reportEvent(String data) {
                reported.add(data);
            }

            @Override
            public void reportException(Exception e) {
                reported.add(e.toString());
            }
        });
    }

    @After
    public void stopServerAndSdk() {
        Placer.deactivate(app);
        server.stop();
    }

    protected PersistentData persistentData() {
        return PersistentData.getPersistentData(app);
    }

    /** Runs, as the framework would, every service the code started, until none is left. */
    protected void runServices() throws Exception {
        // Idle first, so services started from work still queued on the main looper are queued as
        // well.
        shadowOf(Looper.getMainLooper()).idle();
        // onHandleIntent is protected. It is called here on the test thread and runs
        // synchronously, in place of the service's worker thread.
        Method onHandleIntent = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // An intent without a component cannot be resolved to a service class here, so it is
            // skipped.
            if (intent.getComponent() == null) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // create() runs onCreate and the work runs straight after it, but onDestroy is never
            // called.
            onHandleIntent.invoke(Robolectric.buildService(service, intent).create().get(), intent);
            // Services this one started are queued by the idle and run by the loop, until no
            // started service is left.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before the deadline, so one that already holds returns at once,
        // and one that throws fails the test.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Activates Placer and waits until the user is created and logged in on the server. */
    protected String activateAndLogIn() throws Exception {
        Placer.activate(app);
        runServices();
        await(() -> persistentData().getAccessToken() != null);
        return persistentData().getAccessToken();
    }
}
