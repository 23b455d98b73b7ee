package com.garvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.garvalor.activity.DashboardActivity;
import com.garvalor.activity.MainActivity;
import com.garvalor.activity.PasscodeUnlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Builds the launcher activity as Android starts it. Robolectric starts no next activity itself,
 * so each test builds it from the intent the app started.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The cast fails if the manifest names another application class. BGApplication gives the
     * tests appLockManager.
     */
    private final BGApplication app = (BGApplication) RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher is no longer MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void aFirstTimeUserSeesTheWalkthroughWithItsSignInChoices() {
        MainActivity main = launch();

        assertEquals(View.VISIBLE, main.findViewById(R.id.walkthrough_login_button).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.walkthrough_sign_up_button).getVisibility());
        // A first-time user stays on the walkthrough, and nothing else is started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aLoggedInUserGoesToTheDashboardBehindThePasscodeLockThatOpensForTheirPasscodeOnly() {
        // what a log-in leaves behind: the user's e-mail, the auth token and the passcode set up
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("user_email", "jane@example.com").putString("auth_token", "token-1").commit();
        // The passcode is set before launch, so the lock is on when the dashboard opens.
        app.appLockManager.getCurrentAppLock().setPassword("1234");

        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        Intent lock = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PasscodeUnlockActivity.class.getName(), lock.getComponent().getClassName());
        // The lock is checked only after the dashboard has asked for it.
        assertTrue(app.appLockManager.getCurrentAppLock().isPasswordLocked());

        PasscodeUnlockActivity unlock = Robolectric.buildActivity(PasscodeUnlockActivity.class, lock).setup().get();
        AppHarness.typePasscode(unlock, "4321");
        // A wrong passcode keeps the lock screen open.
        assertFalse(unlock.isFinishing());
        AppHarness.typePasscode(unlock, "1234");
        assertTrue(unlock.isFinishing());
        // The right one finishes it with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
    }
}
