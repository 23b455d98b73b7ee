package com.garvalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backendserver.BackendServer;

import com.garvalor.AppHarness;
import com.garvalor.BGApplication;
import com.garvalor.R;
import com.garvalor.activity.DashboardActivity;
import com.garvalor.activity.ExperianAlertDetailsActivity;
import com.garvalor.activity.ExperianAlertResolutionActivity;
import com.garvalor.activity.ExperianRenewActivity;
import com.garvalor.activity.IDPResolutionCenterActivity;
import com.garvalor.activity.IdAlertDetailsActivity;
import com.garvalor.activity.InboxActivity;
import com.garvalor.activity.MainActivity;
import com.garvalor.activity.PCDetailsActivity;
import com.garvalor.activity.PMIDPCDetailsActivity;
import com.garvalor.activity.SubscribeAndUpgradeActivity;
import com.garvalor.activity.idp.CyberAgentActivity;
import com.garvalor.activity.idp.EnrollmentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Identity protection from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IdentityProtectionJobsTest {
    private static final String EMAIL = "ida@example.com";

    private final BGApplication app = (BGApplication) RuntimeEnvironment.getApplication();
    private BackendServer server;
    /** The screen in front. */
    private ActivityController<? extends Activity> screen;

    @Before
    public void startServer() throws Exception {
        server = AppHarness.startBackend();
    }

    @After
    public void stopServer() {
        CardSync.settle();
        server.stop();
    }

    // ------------------------------------------------------------------ the user's screens

    private DashboardActivity launch() {
        screen = CardSync.launcher(app);
        return open(DashboardActivity.class);
    }

    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> next = CardSync.open(screen, type);
        screen = next;
        return next.get();
    }

    /** The dashboard's inbox, once its badge counts the member's two alerts: the alerts tab's list. */
    private ListView twoAlertsInTheInbox() {
        DashboardActivity dashboard = launch();
        CardSync.settle(() -> text(dashboard, R.id.inbox_badge).equals("2"));
        tap(dashboard, R.id.inbox_button);
        ListView alerts = (ListView) open(InboxActivity.class).findViewById(R.id.alerts_list);
        assertEquals(2, alerts.getAdapter().getCount());
        return alerts;
    }

    /** Back to an earlier screen, once the one in front has finished. */
    private void backTo(ActivityController<? extends Activity> earlier) {
        CardSync.back(screen, earlier);
        screen = earlier;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        CardSync.settle();
    }

    private static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String alertTitle() {
        return shadowOf(alert()).getTitle().toString();
    }

    private static void answer(int button) {
        alert().getButton(button).performClick();
        CardSync.settle();
    }

    /** Taps the list's row at position, made as the list makes it. */
    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        CardSync.settle();
    }

    private static String dialled(Activity activity) {
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().toString();
    }

    // ------------------------------------------------------------------ the user on the stand-in

    private JsonElement call(String method, String path, String json) throws Exception {
        return CardSync.call(app, server, EMAIL, method, path, json);
    }

    /** A user whose credit bureau account is connected, whom the app holds as its PMID log-in leaves it. */
    private void signInWithBureauAccount(String username, String password, String ssnLast4) throws Exception {
        AppHarness.signIn(app, server, EMAIL);
        call("POST", "/services/v1/experianuser/connect",
                "{\"username\":\"" + username + "\",\"password\":\"" + password + "\",\"ssnLast4Digits\":\"" + ssnLast4 + "\"}");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_experian_user", true).commit();
    }

    /** The user subscribed to the monthly plan with the data file's test card, paid by the test's own setPaid. */
    private void subscribe() throws Exception {
        server.setPaid(EMAIL, true);
        call("POST", "/services/v2/premium/subscribe", "{\"planId\":\"big-monthly\",\"stripeToken\":\"tok_visa\"}");
    }

    /** The user enrolled as Jane Roe of the data file, quiz passed. */
    private void enroll() throws Exception {
        call("POST", "/services/idp/enroll", "{\"lastName\":\"Roe\",\"ssn\":\"123456789\",\"dateOfBirth\":\"1980-03-07\"}");
        String challenge = call("GET", "/services/idp/auth/get_questions", null).getAsJsonObject()
                .get("applicantChallengeId").getAsString();
        call("POST", "/services/idp/auth/submit_answers", "{\"applicantChallengeId\":\"" + challenge + "\",\"answers\":["
                + "{\"questionId\":\"Q1\",\"answerChoiceId\":\"Q1-2\"},{\"questionId\":\"Q2\",\"answerChoiceId\":\"Q2-1\"}]}");
    }

    /** The status the stand-in holds for each of the member's credit alerts, in the bureau's order. */
    private List<String> creditAlertStatuses() throws Exception {
        JsonElement alerts = call("POST", "/services/v1/experian/alerts/process",
                "{\"alerts\":[{\"id\":9001,\"typeId\":1,\"creditTypeId\":2},{\"id\":9002,\"typeId\":4,\"creditTypeId\":2}]}");
        return statuses(alerts.getAsJsonObject().get("processedAlerts"));
    }

    /** The status the stand-in holds for each of the member's identity alerts. */
    private List<String> idAlertStatuses() throws Exception {
        return statuses(call("GET", "/services/idp/alerts", null).getAsJsonObject().get("alerts"));
    }

    private static List<String> statuses(JsonElement alerts) {
        List<String> statuses = new ArrayList<>();
        for (JsonElement a : alerts.getAsJsonArray()) statuses.add(a.getAsJsonObject().get("status").getAsString());
        return statuses;
    }

    // ------------------------------------------------------------------ protection center

    @Test
    public void theMeTabOfAFreeUserLeadsToThePlans() throws Exception {
        AppHarness.signIn(app, server, EMAIL);
        DashboardActivity dashboard = launch();
        CardSync.tab(dashboard, R.string.tab_me);
        assertEquals("No accounts connected", text(dashboard, R.id.connected_accounts_text));
        assertEquals("Identity protection not connected", text(dashboard, R.id.id_protection_status_text));

        tap(dashboard, R.id.btn_pc_section_identity_protection);
        open(SubscribeAndUpgradeActivity.class);
    }

    @Test
    public void theMeTabOfAPmidMemberShowsTheMemberAndTheDetails() throws Exception {
        signInWithBureauAccount("pmid.jane", "Bureau#2015", "6789");
        DashboardActivity dashboard = launch();
        CardSync.tab(dashboard, R.string.tab_me);
        assertEquals("Jane Roe", text(dashboard, R.id.pc_full_name));
        assertEquals("Identity protected", text(dashboard, R.id.id_protection_status_text));

        tap(dashboard, R.id.btn_pc_section_identity_protection);
        PMIDPCDetailsActivity details = open(PMIDPCDetailsActivity.class);
        assertEquals("Your ProtectMyID membership is active.", text(details, R.id.cta_title));
    }

    // ------------------------------------------------------------------ credit alerts

    @Test
    public void creditAlertsAreConfirmedOrFlagged() throws Exception {
        signInWithBureauAccount("pmid.jane", "Bureau#2015", "6789");
        ListView alerts = twoAlertsInTheInbox();
        ActivityController<? extends Activity> inboxScreen = screen;

        tapRow(alerts, 0);
        ExperianAlertDetailsActivity inquiry = open(ExperianAlertDetailsActivity.class);
        assertEquals("New credit inquiry", text(inquiry, R.id.alert_headline));
        tap(inquiry, R.id.alert_yes_button);
        CardSync.settle(() -> creditAlertStatuses().get(0).equals("CHECKED"));
        backTo(inboxScreen);
        assertEquals(1, alerts.getAdapter().getCount());

        tapRow(alerts, 0);
        ExperianAlertDetailsActivity account = open(ExperianAlertDetailsActivity.class);
        assertEquals("New account opened", text(account, R.id.alert_headline));
        tap(account, R.id.alert_no_button);
        open(ExperianAlertResolutionActivity.class);
        CardSync.settle(() -> creditAlertStatuses().equals(List.of("CHECKED", "FLAGGED")));
    }

    @Test
    public void theInboxKeepsTheAlertsTabWhenThePhoneTurns() throws Exception {
        signInWithBureauAccount("pmid.jane", "Bureau#2015", "6789");
        twoAlertsInTheInbox();
        screen.recreate();
        CardSync.settle();
        ListView alerts = (ListView) screen.get().findViewById(R.id.alerts_list);
        assertNotNull(alerts);
        assertEquals(2, alerts.getAdapter().getCount());
    }

    // ------------------------------------------------------------------ identity alerts

    @Test
    public void identityAlertsAreDismissedOrTakenToTheResolutionCenter() throws Exception {
        AppHarness.signIn(app, server, EMAIL);
        subscribe();
        enroll();
        ListView alerts = twoAlertsInTheInbox();
        ActivityController<? extends Activity> inboxScreen = screen;

        tapRow(alerts, 0);
        IdAlertDetailsActivity address = open(IdAlertDetailsActivity.class);
        assertEquals("A new address was linked to your name", text(address, R.id.headline));
        tap(address, R.id.action_yes);
        assertEquals(List.of("CHECKED", "UNCHECKED"), idAlertStatuses());
        backTo(inboxScreen);
        assertEquals(1, alerts.getAdapter().getCount());

        tapRow(alerts, 0);
        IdAlertDetailsActivity darkWeb = open(IdAlertDetailsActivity.class);
        assertEquals("Your e-mail address was found in a leaked list", text(darkWeb, R.id.headline));
        tap(darkWeb, R.id.action_no);
        IDPResolutionCenterActivity center = open(IDPResolutionCenterActivity.class);
        assertEquals(List.of("CHECKED", "FLAGGED"), idAlertStatuses());
        tap(center, R.id.call_button);
        assertEquals("tel:+15555550100", dialled(center));
    }

    // ------------------------------------------------------------------ enrollment

    private static void enrollAs(Activity enrollment, String confirmedEmail, String ssn) {
        type(enrollment, R.id.enrollment_first_name, "Jane");
        type(enrollment, R.id.enrollment_last_name, "Roe");
        type(enrollment, R.id.enrollment_email, EMAIL);
        type(enrollment, R.id.enrollment_confirm_email, confirmedEmail);
        type(enrollment, R.id.enrollment_date_of_birth, "Mar 7, 1980");    // as its date picker writes it
        type(enrollment, R.id.enrollment_ssn, ssn);
        type(enrollment, R.id.enrollment_address1, "1 Market St");
        type(enrollment, R.id.enrollment_city, "San Francisco");
        type(enrollment, R.id.enrollment_state, "CA");                      // as its state picker writes it
        type(enrollment, R.id.enrollment_zip_code, "94107");
        tap(enrollment, R.id.enrollment_continue_button);
    }

    /** Picks the answer at the position given for each question in turn, the last Continue sending them. */
    private static void answerQuiz(Activity enrollment, int... answers) {
        for (int answer : answers) {
            ((ViewGroup) enrollment.findViewById(R.id.answers_container)).getChildAt(answer).performClick();
            CardSync.settle();
            tap(enrollment, R.id.continue_button);
        }
    }

    @Test
    public void aPaidMemberEnrollsAndPassesTheQuiz() throws Exception {
        AppHarness.signIn(app, server, EMAIL);
        subscribe();
        DashboardActivity dashboard = launch();
        ActivityController<? extends Activity> dashboardScreen = screen;
        CardSync.tab(dashboard, R.string.tab_me);
        assertEquals("Identity protection not activated", text(dashboard, R.id.id_protection_status_text));
        tap(dashboard, R.id.btn_pc_section_identity_protection);
        EnrollmentActivity enrollment = open(EnrollmentActivity.class);

        enrollAs(enrollment, "ida@example.org", "123-45-6789");
        assertEquals("Email does not match", alertTitle());
        answer(DialogInterface.BUTTON_POSITIVE);
        enrollAs(enrollment, EMAIL, "123-45-6780");
        assertEquals("We couldn't verify you", alertTitle());
        answer(DialogInterface.BUTTON_POSITIVE);
        enrollAs(enrollment, EMAIL, "123-45-6789");
        assertEquals("Which street have you lived on?", text(enrollment, R.id.question));

        answerQuiz(enrollment, 0, 1);
        assertEquals("Authentication failed", alertTitle());
        answer(DialogInterface.BUTTON_POSITIVE);                          // try again
        answerQuiz(enrollment, 1, 0);
        ViewGroup created = (ViewGroup) enrollment.findViewById(R.id.profile_created_image).getParent();
        assertEquals("Your profile is created", ((TextView) created.getChildAt(1)).getText().toString());
        tap(enrollment, R.id.profile_created_continue_button);
        backTo(dashboardScreen);
        assertEquals("Identity protected", text(dashboard, R.id.id_protection_status_text));
        assertEquals("COMPLETED", call("POST", "/services/v2/status", "{}").getAsJsonObject()
                .getAsJsonObject("idpMembershipInfo").get("enrollmentState").getAsString());
    }

    // ------------------------------------------------------------------ cyber agent

    @Test
    public void monitoredEmailsAreAddedOnceAndDeleted() throws Exception {
        AppHarness.signIn(app, server, EMAIL);
        subscribe();
        enroll();
        DashboardActivity dashboard = launch();
        CardSync.tab(dashboard, R.string.tab_me);
        tap(dashboard, R.id.btn_pc_section_identity_protection);
        PCDetailsActivity details = open(PCDetailsActivity.class);
        ViewGroup benefits = (ViewGroup) details.findViewById(R.id.benefit_list);
        benefits.getChildAt(0).performClick();                            // the cyber agent
        CyberAgentActivity cyber = open(CyberAgentActivity.class);
        ViewGroup emails = (ViewGroup) cyber.findViewById(R.id.cyber_list);
        assertEquals(1, emails.getChildCount());                          // the user's own

        for (String email : new String[]{"jane.roe@example.net", "j.roe@example.org", "jane.roe@example.net"}) {
            tap(cyber, R.id.add_cyber_item_button);
            ((EditText) alert().findViewById(R.id.cyber_dialog_field_one)).setText(email);
            answer(DialogInterface.BUTTON_POSITIVE);
        }
        assertEquals("Already monitored", alertTitle());
        answer(DialogInterface.BUTTON_POSITIVE);

        emails.getChildAt(1).findViewById(R.id.cyber_item_overflow_button).performClick();
        CardSync.settle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.overflow_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, emails.getChildCount());
        assertEquals("j.roe@example.org", ((TextView) emails.getChildAt(1).findViewById(R.id.cyber_item_text)).getText().toString());
        assertEquals("[\"ida@example.com\",\"j.roe@example.org\"]", call("GET", "/services/idp/cyberdata/get_data", null)
                .getAsJsonObject().getAsJsonObject("cyberDataInfo").get("emails").toString());
    }

    // ------------------------------------------------------------------ credit score

    @Test
    public void theScoreTabOffersAFreeUserEnrollmentThenShowsTheScore() throws Exception {
        AppHarness.signIn(app, server, EMAIL);
        DashboardActivity dashboard = launch();
        ActivityController<? extends Activity> dashboardScreen = screen;
        CardSync.tab(dashboard, R.string.tab_score);
        assertEquals("Get your free score", text(dashboard, R.id.cta_button));
        tap(dashboard, R.id.cta_button);
        EnrollmentActivity enrollment = open(EnrollmentActivity.class);

        enroll();                                                         // as the enrollment test does it
        enrollment.onBackPressed();
        backTo(dashboardScreen);
        assertEquals("731", text(dashboard, R.id.credit_score));
        ViewGroup history = (ViewGroup) dashboard.findViewById(R.id.score_history_list);
        assertEquals(3, history.getChildCount());
    }

    // ------------------------------------------------------------------ renewal

    /** Continue, then the payment information's Order Now; returns the answer's title. */
    private static String order(Activity renew) {
        tap(renew, R.id.continue_button);
        answer(DialogInterface.BUTTON_POSITIVE);
        return alertTitle();
    }

    @Test
    public void anExpiredMemberRenews() throws Exception {
        signInWithBureauAccount("pmid.old", "Expired#1", "4321");
        DashboardActivity dashboard = launch();
        CardSync.tab(dashboard, R.string.tab_me);
        assertEquals("Identity protection expired", text(dashboard, R.id.id_protection_status_text));
        tap(dashboard, R.id.btn_pc_section_identity_protection);
        PMIDPCDetailsActivity details = open(PMIDPCDetailsActivity.class);
        assertEquals("Your protection has expired", text(details, R.id.cta_title));
        assertEquals("Renew your membership to keep your identity protected", text(details, R.id.cta_body));
        tap(details, R.id.cta_button);
        ExperianRenewActivity renew = open(ExperianRenewActivity.class);
        assertEquals("•••• 0005", text(renew, R.id.card_number_field));

        assertEquals("Payment declined", order(renew));                  // the card on file, unpaid
        answer(DialogInterface.BUTTON_POSITIVE);
        tap(renew, R.id.change_button);
        type(renew, R.id.credit_card_edit_text, "4242 4242");
        type(renew, R.id.expiration_edit_text, "12/30");
        assertEquals("Invalid card number", order(renew));
        answer(DialogInterface.BUTTON_POSITIVE);
        type(renew, R.id.credit_card_edit_text, "4242 4242 4242 4242");
        server.setPaid(EMAIL, true);
        assertEquals("Renewed", order(renew));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(renew.isFinishing());
        JsonObject membership = call("POST", "/services/v2/status", "{}").getAsJsonObject().getAsJsonObject("experianMembershipInfo");
        assertEquals("ACTIVE", membership.get("userState").getAsString());
        assertEquals("4242", membership.getAsJsonObject("creditCardInfo").get("lastFourDigits").getAsString());
    }

    // ------------------------------------------------------------------ call support

    private static void pmidSignIn(Activity main, String password) {
        type(main, R.id.username, "pmid.jane");
        type(main, R.id.password, password);
        type(main, R.id.ssn_last_4_digits, "6789");
        tap(main, R.id.sign_in_button);
    }

    @Test
    public void aLockedPmidSignInCallsTheCareCenter() throws Exception {
        screen = CardSync.launcher(app);
        MainActivity main = (MainActivity) screen.get();
        tap(main, R.id.walkthrough_pmid_button);
        for (String mistyped : new String[]{"Bureau#2014", "Bureau#2016", "bureau#2015"}) {
            pmidSignIn(main, mistyped);
            assertEquals("Sign in failed", alertTitle());
            answer(DialogInterface.BUTTON_POSITIVE);
        }
        pmidSignIn(main, "Bureau#2015");
        assertEquals("Account locked", alertTitle());
        assertEquals("Call Care Center", alert().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("tel:+18778886943", dialled(main));
    }
}
