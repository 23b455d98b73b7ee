package com.garvalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import backendserver.BackendServer;

import com.garvalor.AppHarness;
import com.garvalor.R;
import com.garvalor.activity.AddCardActivity;
import com.garvalor.activity.DashboardActivity;
import com.garvalor.activity.DowntimeAnnouncementActivity;
import com.garvalor.activity.MainActivity;
import com.garvalor.activity.PMIDForgotPasswordActivity;
import com.garvalor.activity.PasscodeSetupActivity;
import com.garvalor.activity.SettingsActivity;
import com.garvalor.adapters.ProviderSearchAdapter;
import com.garvalor.db.model.Transaction;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.utils.BGPreferences;
import com.google.gson.JsonObject;
import com.talsanix.client.PlacerHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in from the launcher's walkthrough, logging out and a provider's downtime announcement, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private BackendServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void startServer() throws Exception {
        PlacerHarness.resetSdk(); // logging out deactivates Placer, which must hold this test's application
        server = AppHarness.startBackend();
    }

    @After
    public void stopServer() {
        CardSync.settle();
        server.stop();
    }

    @Test
    public void logInRefusesAnEmptyAndAWrongPasswordThenStoresTheTokenAndSetsUpAPasscode() throws Exception {
        registered("ann@example.com");
        launch().findViewById(R.id.walkthrough_login_button).performClick();
        type(R.id.email, "ann@example.com");
        tap(R.id.sign_in_button);
        assertEquals("This field is required", ((EditText) view(R.id.password)).getError().toString());

        type(R.id.password, "not-my-password");
        tap(R.id.sign_in_button);
        assertEquals("Login failed", title(alert()));

        alert().dismiss();
        type(R.id.password, AppHarness.PASSWORD);
        tap(R.id.sign_in_button);
        assertSigningInSetsUpAPasscode();
        assertEquals("NOT_CONNECTED", experianState("ann@example.com"));
    }

    @Test
    public void signUpRefusesABadEmailAndAShortPasswordThenRegistersTheUser() throws Exception {
        launch().findViewById(R.id.walkthrough_sign_up_button).performClick();
        type(R.id.email, "bob-at-example.com");
        type(R.id.password, "long-enough-1");
        tap(R.id.sign_up_button);
        assertEquals("This email address is invalid", ((EditText) view(R.id.email)).getError().toString());

        type(R.id.email, "bob@example.com");
        type(R.id.password, "short");
        tap(R.id.sign_up_button);
        assertEquals(app.getString(R.string.sign_up_invalid_password_message),
                ((EditText) view(R.id.password)).getError().toString());

        type(R.id.password, "long-enough-1");
        tap(R.id.sign_up_button);
        assertSigningInSetsUpAPasscode();
        assertEquals("NOT_CONNECTED", experianState("bob@example.com"));
    }

    @Test
    public void forgotPasswordTellsAnUnknownEmailFromARegisteredOne() throws Exception {
        registered("cat@example.com");
        launch().findViewById(R.id.walkthrough_login_button).performClick();
        view(R.id.password).requestFocus();
        tap(R.id.forgot_password_icon);

        type(R.id.email, "nobody@example.com");
        tap(R.id.reset_password_button);
        assertEquals("We can't find an account for nobody@example.com.", message(alert()));

        alert().dismiss();
        type(R.id.email, "cat@example.com");
        tap(R.id.reset_password_button);
        assertEquals("We sent you an email to reset your password.", message(alert()));
        assertEquals(View.VISIBLE, view(R.id.sign_in_button).getVisibility()); // back on the log-in form
    }

    @Test
    public void pmidSignInRefusesAWrongPasswordThenSignsInTheMember() throws Exception {
        launch().findViewById(R.id.walkthrough_pmid_button).performClick();
        type(R.id.username, "pmid.jane");
        type(R.id.password, "Bureau#2014");
        type(R.id.ssn_last_4_digits, "6789");
        tap(R.id.sign_in_button);
        assertEquals("Sign in failed", title(alert()));

        alert().dismiss();
        type(R.id.password, "Bureau#2015");
        tap(R.id.sign_in_button);
        assertSigningInSetsUpAPasscode();
        assertTrue(prefs.getBoolean("is_experian_user", false));
        assertEquals("ACTIVE", experianState("pmid.jane"));
    }

    @Test
    public void pmidConnectLinksTheMembershipToASignedInEmailUser() throws Exception {
        AppHarness.signIn(app, server, "dan@example.com");
        // the intent of the "Have a ProtectMyID account?" card, which the app shows in the PMID protection center only
        Intent connect = new Intent(app, MainActivity.class).putExtra(MainActivity.OPEN_TO_LOGIN_WITH_PMID, true);
        main = Robolectric.buildActivity(MainActivity.class, connect).setup();
        CardSync.settle();
        type(R.id.username, "pmid.jane");
        type(R.id.password, "Bureau#2015");
        type(R.id.ssn_last_4_digits, "6789");
        tap(R.id.sign_in_button);

        assertEquals(PasscodeSetupActivity.class.getName(), next(main.get()).getComponent().getClassName());
        assertEquals("Connected to Experian", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("is_experian_user", false));
        assertEquals("ACTIVE", experianState("dan@example.com"));
    }

    @Test
    public void pmidSignInHelpChecksTheAnswersAndTheNewPasswordThenSignsTheMemberIn() throws Exception {
        launch().findViewById(R.id.walkthrough_pmid_button).performClick();
        CardSync.settle();
        tap(R.id.pmid_need_help);
        Intent help = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PMIDForgotPasswordActivity.class.getName(), help.getComponent().getClassName());
        main.pause().stop();

        PMIDForgotPasswordActivity activity = Robolectric.buildActivity(PMIDForgotPasswordActivity.class, help).setup().get();
        ((EditText) activity.findViewById(R.id.first_name)).setText("Jane");
        ((EditText) activity.findViewById(R.id.last_name)).setText("Roe");
        ((EditText) activity.findViewById(R.id.date_of_birth)).setText("Mar 7, 1980");
        ((EditText) activity.findViewById(R.id.ssn_last_4_digits)).setText("6789");
        activity.findViewById(R.id.find_my_account).performClick();
        CardSync.settle(() -> activity.findViewById(R.id.security_question) != null);
        assertEquals("What was your high school mascot?",
                ((TextView) activity.findViewById(R.id.security_question)).getText().toString());

        ((EditText) activity.findViewById(R.id.maiden_name_answer)).setText("Smith");
        ((EditText) activity.findViewById(R.id.security_answer)).setText("Lions");
        activity.findViewById(R.id.verify_me).performClick();
        assertEquals("Answers don't match", title(alert()));

        alert().dismiss();
        ((EditText) activity.findViewById(R.id.security_answer)).setText("Tigers");
        activity.findViewById(R.id.verify_me).performClick();
        CardSync.settle(() -> activity.findViewById(R.id.new_password1) != null);

        ((EditText) activity.findViewById(R.id.new_password1)).setText("Mascot2016");
        ((EditText) activity.findViewById(R.id.new_password2)).setText("Mascot2061");
        activity.findViewById(R.id.reset_and_sign_in).performClick();
        CardSync.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Passwords don't match"));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.new_password2)).setText("Mascot2016");
        activity.findViewById(R.id.reset_and_sign_in).performClick();
        CardSync.settle(activity::isFinishing);
        main.restart();
        shadowOf(main.get()).receiveResult(help, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        main.resume();
        assertSigningInSetsUpAPasscode();
        assertEquals("ACTIVE", experianState("pmid.jane"));
        // the member signed in with the new password, so the stand-in holds it; the old one is gone
        assertFalse(CardSync.call(app, server, "pmid.jane", "POST", "/services/a/v1/registeruser/experian",
                "{\"username\":\"pmid.jane\",\"password\":\"Bureau#2015\",\"ssnLast4Digits\":\"6789\"}")
                .getAsJsonObject().get("successful").getAsBoolean());
    }

    @Test
    public void logOutFromSettingsClearsTheUsersDataAndShowsTheWalkthrough() throws Exception {
        AppHarness.signIn(app, server, "eve@example.com");
        CardSync.connectCard(app, server, "eve@example.com");
        ActivityController<DashboardActivity> dashboard = CardSync.launchDashboard(app);
        prefs.edit().putString(BGPreferences.PASSCODE, "2468").commit(); // a passcode set up (stored under this key)
        assertTrue(rows(YodleeAccount.TABLE_NAME) > 0 && rows(Transaction.TABLE_NAME) > 0);

        SettingsActivity settings = CardSync.openSettings(dashboard).get();
        settings.findViewById(R.id.settings_log_out).performClick();
        CardSync.settle();

        assertEquals(0, rows(YodleeAccount.TABLE_NAME) + rows(Transaction.TABLE_NAME));
        assertNull(prefs.getString("auth_token", null));
        assertNull(prefs.getString("user_email", null));
        assertFalse(prefs.contains(BGPreferences.PASSCODE));
        Intent walkthrough = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), walkthrough.getComponent().getClassName());
        MainActivity signedOut = Robolectric.buildActivity(MainActivity.class, walkthrough).setup().get();
        assertEquals(View.VISIBLE, signedOut.findViewById(R.id.walkthrough_login_button).getVisibility());
        assertNull(shadowOf(signedOut).getNextStartedActivity());
    }

    @Test
    public void aGooglePlusUsersLogOutAsksGooglePlusToSignOutToo() throws Exception {
        AppHarness.signIn(app, server, "gus@example.com");
        prefs.edit().putBoolean(BGPreferences.IS_G_PLUS_USER, true).commit(); // as G+ sign-in leaves it
        ActivityController<DashboardActivity> dashboard = CardSync.launchDashboard(app);

        SettingsActivity settings = CardSync.openSettings(dashboard).get();
        settings.findViewById(R.id.settings_log_out).performClick();
        CardSync.settle();

        // Google+ is asked to sign the account out, which stops at the Play Services check on this device
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(
                "Failed to connect to Google Plus to logout ConnectionResult{statusCode=SERVICE_MISSING")));
        assertFalse(prefs.contains(BGPreferences.IS_G_PLUS_USER));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProvidersDowntimeAnnouncementShowsFromTheCredentialsStepAndOneWithoutGoesOn() throws Exception {
        AppHarness.signIn(app, server, "fay@example.com");
        ActivityController<DashboardActivity> dashboard = CardSync.launchDashboard(app);
        dashboard.get().findViewById(R.id.add_account_button).performClick();
        Intent intent = next(dashboard.get());
        assertEquals(AddCardActivity.class.getName(), intent.getComponent().getClassName());
        dashboard.pause().stop();
        AddCardActivity addCard = Robolectric.buildActivity(AddCardActivity.class, intent).setup().get();

        pickProvider(addCard, "Chase");
        ViewGroup form = (ViewGroup) addCard.findViewById(R.id.form_area);
        CardSync.settle(() -> form.getChildCount() > 0);
        assertNull(shadowOf(addCard).getNextStartedActivity());

        addCard.onBackPressed();
        pickProvider(addCard, "American Express");
        Intent announcement = next(addCard);
        assertEquals(DowntimeAnnouncementActivity.class.getName(), announcement.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(DowntimeAnnouncementActivity.class, announcement).setup().get();
        assertEquals("This card's site is down for scheduled maintenance; connecting may take longer than usual.",
                ((TextView) shown.findViewById(R.id.downtime_message)).getText().toString());
    }

    private MainActivity launch() {
        main = CardSync.launcher(app);
        return main.get();
    }

    /** A user registered on the stand-in with AppHarness.PASSWORD who is not signed in on this device. */
    private void registered(String email) throws Exception {
        AppHarness.signIn(app, server, email);
        prefs.edit().clear().commit();
    }

    /** Searches the add-card screen for the provider and taps the first result. */
    private static void pickProvider(AddCardActivity addCard, String name) {
        CardSync.settle();
        ((SearchView) addCard.findViewById(R.id.search_view)).setQuery(name, false);
        ListView results = (ListView) addCard.findViewById(R.id.results_list);
        CardSync.settle(() -> results.getAdapter() instanceof ProviderSearchAdapter && results.getChildCount() > 0);
        assertEquals(name, ((TextView) results.getChildAt(0).findViewById(R.id.big_text)).getText().toString());
        results.performItemClick(results.getChildAt(0), 0, results.getItemIdAtPosition(0));
        CardSync.settle();
    }

    /** The view in the sign-in screen on top (the walkthrough stays below the others). */
    private View view(int id) {
        return main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(id);
    }

    private void type(int id, String text) {
        CardSync.settle();
        ((EditText) view(id)).setText(text);
    }

    private void tap(int id) {
        CardSync.settle();
        view(id).performClick();
        CardSync.settle();
    }

    /** The next screen the activity started, once the server calls behind it are done. */
    private static Intent next(Activity activity) {
        CardSync.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertSigningInSetsUpAPasscode() throws Exception {
        assertEquals(PasscodeSetupActivity.class.getName(), next(main.get()).getComponent().getClassName());
        assertTrue(prefs.getString("auth_token", null) != null);
    }

    /** The user's credit bureau membership state on the stand-in, asked with the token the app stored. */
    private String experianState(String email) throws Exception {
        JsonObject state = CardSync.call(app, server, email, "POST", "/services/v2/status", "{}").getAsJsonObject();
        return state.getAsJsonObject("experianMembershipInfo").get("userState").getAsString();
    }

    private long rows(String table) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("garvalor.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    /** The alert the last server answer brought up. */
    private static AlertDialog alert() {
        CardSync.settle(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof AlertDialog && !(latest instanceof ProgressDialog) && latest.isShowing();
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }
}
