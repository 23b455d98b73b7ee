package com.garvalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import backendserver.BackendServer;

import com.garvalor.AppHarness;
import com.garvalor.R;
import com.garvalor.activity.ComingSoonActivity;
import com.garvalor.activity.DashboardActivity;
import com.garvalor.activity.IDPResolutionCenterActivity;
import com.garvalor.activity.PCDetailsActivity;
import com.garvalor.activity.PrivacyAndTermWebViewActivity;
import com.garvalor.activity.SecretMenuActivity;
import com.garvalor.activity.SettingsActivity;
import com.garvalor.activity.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** The app's web pages and the secret menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesAndSecretMenuJobsTest {
    private static final String EMAIL = "web@example.com";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = AppHarness.startBackend();
        AppHarness.signIn(app, server, EMAIL);
    }

    @After
    public void stopServer() {
        CardSync.settle();
        server.stop();
    }

    @Test
    public void privacyAndTermsLoadsItsPageAndTheHelpCenterLoadsWithTheMembersHeaders() throws Exception {
        member();
        ActivityController<DashboardActivity> dashboard = CardSync.launchDashboard(app);

        ActivityController<SettingsActivity> settings = CardSync.openSettings(dashboard);
        settings.get().findViewById(R.id.settings_privacy_and_terms).performClick();
        WebView privacy = page(CardSync.open(settings, PrivacyAndTermWebViewActivity.class), R.id.webview);
        assertEquals(app.getString(R.string.privacy_url), shadowOf(privacy).getLastLoadedUrl());

        dashboard.restart().resume(); // back on the dashboard
        TabLayout tabs = (TabLayout) dashboard.get().findViewById(R.id.tabs);
        ((View) tabs.getTabAt(tabs.getTabCount() - 1).getCustomView().getParent()).performClick(); // the "me" tab
        CardSync.settle();
        dashboard.get().findViewById(R.id.btn_pc_section_identity_protection).performClick();
        ActivityController<PCDetailsActivity> details = CardSync.open(dashboard, PCDetailsActivity.class);
        ((ViewGroup) details.get().findViewById(R.id.benefit_list)).getChildAt(1).performClick(); // Identity restoration
        ActivityController<IDPResolutionCenterActivity> resolution = CardSync.open(details, IDPResolutionCenterActivity.class);
        resolution.get().findViewById(R.id.learn_more_button).performClick();
        WebView helpCenter = page(CardSync.open(resolution, WebViewActivity.class), R.id.webview);
        assertEquals(app.getString(R.string.server_host) + "/services/idp/helpcenter/cyberagent",
                shadowOf(helpCenter).getLastLoadedUrl());
        assertSignedInHeaders(shadowOf(helpCenter).getLastAdditionalHttpHeaders());
    }

    @Test
    public void sevenFastTapsOnTheDashboardHeaderOpenTheSecretMenuWhichResetsASettingAndOpensComingSoon()
            throws Exception {
        ActivityController<DashboardActivity> dashboard = CardSync.launchDashboard(app);
        View header = dashboard.get().findViewById(R.id.dashboard_action_bar);
        tap(header, 6, 100);
        tap(header, 7, 600);
        assertNull(shadowOf(dashboard.get()).getNextStartedActivity());
        tap(header, 7, 100);
        ActivityController<SecretMenuActivity> menu = CardSync.open(dashboard, SecretMenuActivity.class);

        assertNotEquals(0L, prefs.getLong("txns_last_synced_at", 0));
        menu.get().findViewById(R.id.reset_txns_last_synced_at).performClick();
        assertEquals(0L, prefs.getLong("txns_last_synced_at", -1));

        CardSync.settle();
        menu.get().findViewById(R.id.what_new_button).performClick();
        WebView comingSoon = page(CardSync.open(menu, ComingSoonActivity.class), R.id.web_view);
        String url = shadowOf(comingSoon).getLastLoadedUrl();
        assertEquals(app.getString(R.string.server_host) + "/services/v1/comingsoon/android", url);
        Map<String, String> headers = shadowOf(comingSoon).getLastAdditionalHttpHeaders();
        assertSignedInHeaders(headers);
        // what the WebView gets with them: the stand-in's page
        HttpURLConnection load = (HttpURLConnection) new URL(url).openConnection();
        headers.forEach(load::setRequestProperty);
        assertEquals(200, load.getResponseCode());
        assertTrue(load.getContentType().startsWith("text/html"));
    }

    /** EMAIL as a paid member who has completed the identity check, on the stand-in. */
    private void member() throws Exception {
        server.setPaid(EMAIL, true);
        CardSync.call(app, server, EMAIL, "POST", "/services/v2/premium/subscribe",
                "{\"planId\":\"big-monthly\",\"stripeToken\":\"tok_visa\"}");
        CardSync.call(app, server, EMAIL, "POST", "/services/idp/enroll",
                "{\"firstName\":\"Jane\",\"lastName\":\"Roe\",\"ssn\":\"123456789\",\"dateOfBirth\":\"1980-03-07\"}");
        JsonObject quiz = CardSync.call(app, server, EMAIL, "GET", "/services/idp/auth/get_questions", null).getAsJsonObject();
        CardSync.call(app, server, EMAIL, "POST", "/services/idp/auth/submit_answers", "{\"applicantChallengeId\":"
                + quiz.get("applicantChallengeId") + ",\"answers\":[{\"questionId\":\"Q1\",\"answerChoiceId\":\"Q1-2\"},"
                + "{\"questionId\":\"Q2\",\"answerChoiceId\":\"Q2-1\"}]}");
    }

    /** After a pause, taps the view n times, gapMillis apart, as a finger does. */
    private static void tap(View view, int n, long gapMillis) {
        SystemClock.sleep(1000);
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                SystemClock.sleep(gapMillis);
            }
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        }
    }

    private static WebView page(ActivityController<? extends Activity> screen, int webViewId) {
        return (WebView) screen.get().findViewById(webViewId);
    }

    private void assertSignedInHeaders(Map<String, String> headers) {
        assertEquals(EMAIL, headers.get("BGUsername"));
        assertEquals(prefs.getString("auth_token", null), headers.get("BGAuthorization"));
    }
}
