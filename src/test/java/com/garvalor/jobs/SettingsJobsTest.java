package com.garvalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backendserver.BackendServer;

import com.garvalor.AppHarness;
import com.garvalor.R;
import com.garvalor.activity.DashboardActivity;
import com.garvalor.activity.MainActivity;
import com.garvalor.activity.PasscodeSettingsActivity;
import com.garvalor.activity.PasscodeSetupActivity;
import com.garvalor.activity.SettingsActivity;
import com.google.gson.JsonObject;
import com.talsanix.client.Placer;
import com.talsanix.client.PlacerHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen (reached from the dashboard's overflow menu) and the passcode, from
 * the app's start, against the backend stand-in and the Placer stand-in (PlacerHarness).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends PlacerHarness {
    private static final String EMAIL = "settled@example.com";

    private BackendServer backend;
    private SharedPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        backend = AppHarness.startBackend();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @After
    public void stopBackend() {
        CardSync.settle();
        backend.stop();
    }

    @Test
    public void theLocationSwitchStopsPlacerAndStartsItForTheUser() throws Exception {
        AppHarness.signIn(app, backend, EMAIL);
        activateAndLogIn(); // as a log-in leaves it with location on (BGLocationService)
        SettingsActivity settings = openSettings();
        CompoundButton location = (CompoundButton) settings.findViewById(R.id.settings_geo_switch);
        assertTrue(location.isChecked());

        location.performClick();
        assertFalse(Placer.isActive(app));
        assertFalse(prefs.getBoolean("enable_geo", true));

        location.performClick();
        runServices();
        String udid = persistentData().getDeviceId(app);
        await(() -> server.userInfo(udid) != null && server.userInfo(udid).has("user_id"));
        assertTrue(Placer.isActive(app));
        assertEquals(prefs.getString("user_guid", null), server.userInfo(udid).get("user_id").getAsString());
    }

    @Test
    public void displayNameEmailAndIncludedCategoriesAreStoredAndAnInvalidEmailIsRefused() throws Exception {
        AppHarness.signIn(app, backend, EMAIL);
        SettingsActivity settings = openSettings();

        edit(settings, R.id.display_name_pref, "Jane R.");
        CardSync.settle(() -> "Jane R.".equals(summary(settings, R.id.display_name_pref)));
        assertEquals("Jane R.", backend.settings(EMAIL).get("displayName").getAsString());

        edit(settings, R.id.email_pref, "jane.at.example.com");
        CardSync.settle(() -> "Could not save Email.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(EMAIL, summary(settings, R.id.email_pref));
        edit(settings, R.id.email_pref, "jane@example.com");
        CardSync.settle(() -> "jane@example.com".equals(summary(settings, R.id.email_pref)));
        assertEquals("jane@example.com", prefs.getString("user_email", null));
        assertEquals("Jane R.", backend.settings("jane@example.com").get("displayName").getAsString());

        settings.findViewById(R.id.settings_included_categories).performClick();
        CardSync.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView categories = (ListView) dialog.findViewById(R.id.categories_list);
        tick(categories, "Travel");
        tick(categories, "Transfers");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CardSync.settle(() -> "Included in total spent saved".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject included = CardSync.call(app, backend, "jane@example.com", "GET",
                "/services/v5/transactions/ios/all?shouldActivate=false", null).getAsJsonObject().getAsJsonObject("categorySettings");
        assertFalse(included.get("V3_TRAVEL").getAsBoolean());
        assertTrue(included.get("V3_TRANSFERS").getAsBoolean());
        assertTrue(included.get("V3_GROCERIES").getAsBoolean());
    }

    @Test
    public void aPasscodeIsSetUpAfterLogInAndChangedFromItsSettings() throws Exception {
        AppHarness.signIn(app, backend, EMAIL);
        prefs.edit().clear().commit(); // the account is on the stand-in; the app is signed out
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        main.get().findViewById(R.id.walkthrough_login_button).performClick();
        CardSync.settle();
        ((EditText) main.get().findViewById(R.id.email)).setText(EMAIL);
        ((EditText) main.get().findViewById(R.id.password)).setText(AppHarness.PASSWORD);
        main.get().findViewById(R.id.sign_in_button).performClick();
        CardSync.settle(() -> shadowOf(main.get()).peekNextStartedActivity() != null);

        Intent setUp = shadowOf(main.get()).peekNextStartedActivity();
        ActivityController<PasscodeSetupActivity> setup = CardSync.open(main, PasscodeSetupActivity.class);
        AppHarness.typePasscode(setup.get(), "2468");
        AppHarness.typePasscode(setup.get(), "1357");
        assertEquals(View.VISIBLE, setup.get().findViewById(R.id.error_message).getVisibility());
        assertEquals("", prefs.getString("passcode", ""));
        AppHarness.typePasscode(setup.get(), "2468");
        AppHarness.typePasscode(setup.get(), "2468");
        assertTrue(setup.get().isFinishing());
        setup.pause().stop();
        shadowOf(main.get()).receiveResult(setUp, Activity.RESULT_OK, null);
        main.resume();

        ActivityController<SettingsActivity> settings = CardSync.openSettings(CardSync.open(main, DashboardActivity.class));
        settings.get().findViewById(R.id.settings_passcode).performClick();
        ActivityController<PasscodeSettingsActivity> passcode = CardSync.open(settings, PasscodeSettingsActivity.class);
        assertEquals(View.GONE, passcode.get().findViewById(R.id.enable_passcode).getVisibility());

        passcode.get().findViewById(R.id.change_passcode).performClick();
        Intent change = shadowOf(passcode.get()).peekNextStartedActivity();
        ActivityController<PasscodeSetupActivity> changing = CardSync.open(passcode, PasscodeSetupActivity.class);
        AppHarness.typePasscode(changing.get(), "2468");
        assertEquals("Enter new passcode", message(changing.get()));
        AppHarness.typePasscode(changing.get(), "8642");
        AppHarness.typePasscode(changing.get(), "8642");
        assertTrue(changing.get().isFinishing());
        changing.pause().stop();
        shadowOf(passcode.get()).receiveResult(change, Activity.RESULT_OK, null);
        passcode.resume();
        // afterwards the old passcode is refused and the new one taken
        ActivityController<PasscodeSetupActivity> again = openChange(passcode);
        AppHarness.typePasscode(again.get(), "2468");
        assertEquals("Enter passcode", message(again.get()));
        AppHarness.typePasscode(again.get(), "8642");
        assertEquals("Enter new passcode", message(again.get()));
    }

    /** Settings, from the launcher's dashboard and its overflow menu. */
    private SettingsActivity openSettings() {
        return CardSync.openSettings(CardSync.launchDashboard(app)).get();
    }

    private static ActivityController<PasscodeSetupActivity> openChange(ActivityController<PasscodeSettingsActivity> passcode) {
        passcode.get().findViewById(R.id.change_passcode).performClick();
        return CardSync.open(passcode, PasscodeSetupActivity.class);
    }

    private static String message(Activity passcodeScreen) {
        return ((TextView) passcodeScreen.findViewById(R.id.passcode_top_message)).getText().toString();
    }

    /** Taps the account row, types the value in its dialog and taps OK. */
    private static void edit(Activity settings, int row, String value) {
        settings.findViewById(row).performClick();
        CardSync.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(value);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CardSync.settle();
    }

    private static String summary(Activity settings, int row) {
        return ((TextView) settings.findViewById(row).findViewById(android.R.id.summary)).getText().toString();
    }

    /** Taps the category's row in the list of categories. */
    private static void tick(ListView categories, String category) {
        for (int i = 0; i < categories.getCount(); i++) {
            if (category.equals(categories.getItemAtPosition(i).toString())) {
                shadowOf(categories).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no category " + category);
    }
}
