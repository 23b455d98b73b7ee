package com.garvalor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backendserver.BackendServer;

import com.normezo.sdk.NormeZo;
import com.talsanix.client.PersistentData;

import normezoserver.NormeZoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import placerserver.PlacerServer;

/**
 * Starts the app under Robolectric, its host here (see the README): the backend stand-in where
 * R.string.server_host points, the NormeZo and Placer stand-ins with each SDK pointed at its own
 * through the SDK's setting (as the SDK tests do), then the launcher activity as Android starts it,
 * and prints what its first screen shows. Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * Prints the first screen rather than asserting on it.
     */
    @Test
    public void start() throws Exception {
        BackendServer backend = AppHarness.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        NormeZoServer normezo = new NormeZoServer();
        // The server gets the keys the app's resources hold.
        normezo.configure(app.getString(R.string.normezo_api_key), app.getString(R.string.normezo_auth_key), "[]", "[]", "[]", 0);
        normezo.start();
        PlacerServer placer = new PlacerServer();
        placer.start();
        try {
            // The SDK hosts are set before the activity is built, so its first requests go to
            // these servers.
            NormeZo.getConf().setServerHost(normezo.hostSetting(), true);
            app.getSharedPreferences(PersistentData.PREF_FILENAME, 0).edit()
                    .putString(PersistentData.PREF_NAME_SERVER_BASE_URL, placer.baseUrl()).commit();
            // The activity is resolved from the manifest's launcher entry, so it follows the
            // manifest.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity first = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                    .setup().get();
            // Runs what the start posted, so the print shows the screen as it settles.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + first.getClass().getSimpleName() + " (stand-ins: backend at " + backend.baseUrl()
                    + ", NormeZo at " + normezo.hostSetting() + ", Placer at " + placer.baseUrl() + ")");
            print(first.getWindow().getDecorView());
        } finally {
            placer.stop();
            normezo.stop();
            backend.stop();
        }
    }

    private static void print(View view) {
        // Hidden views are skipped with their whole subtree, whether GONE or INVISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text views with text are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
