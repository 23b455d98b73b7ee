package com.garvalor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.widget.CompoundButton;

import backendserver.BackendServer;

import com.amplitude.api.AmplitudeClient;
import com.garvalor.AppHarness;
import com.garvalor.R;
import com.garvalor.activity.DashboardActivity;
import com.garvalor.activity.InboxActivity;
import com.garvalor.activity.NotificationsActivity;
import com.garvalor.activity.SettingsActivity;
import com.garvalor.services.BGCampaignTrackingService;
import com.garvalor.services.BackgroundService;
import com.garvalor.services.GcmNotificationService;
import com.garvalor.services.GcmRegistrationService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Push notifications, background work and tracking, from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobsTest {
    private static final String EMAIL = "notified@example.com";
    private static final String NEW_CHARGES = "{\"type\":\"NEW_CHARGES\",\"title\":\"3 new charges\",\"contentText\":\"Review them\",\"number\":3}";
    private static final String CREDIT_ALERT = "{\"type\":\"PMID_ALERT\",\"title\":\"New credit alert\",\"contentText\":\"An account was opened\"}";
    private static final String QUESTIONABLE = "{\"type\":\"QUESTIONABLE_CHARGES\",\"title\":\"A charge looks odd\",\"contentText\":\"Was it you?\"}";

    private final Application app = RuntimeEnvironment.getApplication();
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
    public void registeredPushesShowNotificationsThatOpenTheInboxOnTheirTab() throws Exception {
        CardSync.connectCard(app, server, EMAIL);
        CardSync.openDashboard(app);
        // what the dashboard starts where Play Services answer SUCCESS
        CardSync.runService(new Intent(app, GcmRegistrationService.class));
        assertEquals(PreferenceManager.getDefaultSharedPreferences(app).getString("gcm_registration_id", null),
                server.settings(EMAIL).getAsJsonArray("pushTokens").get(0).getAsString());

        CardSync.runService(push(""), push(NEW_CHARGES), push(CREDIT_ALERT));
        List<Notification> shown = shown();
        assertEquals(2, shown.size());
        InboxActivity charges = tap(shown, "3 new charges");
        assertTrue(((CompoundButton) charges.findViewById(R.id.radio_btn_txns_tab)).isChecked());
        InboxActivity alerts = tap(shown, "New credit alert");
        assertTrue(((CompoundButton) alerts.findViewById(R.id.radio_btn_id_alerts_tab)).isChecked());
        assertFalse(((CompoundButton) alerts.findViewById(R.id.radio_btn_txns_tab)).isChecked());
    }

    @Test
    public void theDailyAlarmTellsOfTheCardDueTomorrowAndIsSetAgainAfterABoot() throws Exception {
        CardSync.connectCard(app, server, EMAIL);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 12);
        JsonElement freedom = CardSync.call(app, server, EMAIL, "GET", "/services/v1/transactions/items", null)
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("accounts").get(0);
        assertEquals("Freedom Card", freedom.getAsJsonObject().get("name").getAsString());
        CardSync.call(app, server, EMAIL, "POST", "/services/v1/accounts/" + freedom.getAsJsonObject().get("id") + "/dueDate",
                "{\"dueDate\":\"" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(tomorrow.getTime()) + "\"}");
        CardSync.openDashboard(app);

        ScheduledAlarm daily = dailyAlarmAtSix();
        shadowOf(alarmManager()).fireAlarm(daily);
        CardSync.settle();
        CardSync.runService(CardSync.startedService(app, BackgroundService.class));
        List<Notification> shown = shown();
        assertEquals(1, shown.size()); // the Sapphire Card is due later
        assertEquals("Your Chase bill is due tomorrow", title(shown.get(0)));

        alarmManager().cancel(daily.operation); // a reboot clears the alarms
        assertTrue(shadowOf(alarmManager()).getScheduledAlarms().isEmpty());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        CardSync.settle();
        dailyAlarmAtSix();
    }

    @Test
    public void newChargeNotificationSettingsAreStoredAndShownWhenTheScreenReopens() {
        SettingsActivity settings = CardSync.openSettings(CardSync.launchDashboard(app)).get();
        ActivityController<NotificationsActivity> screen = openNotifications(settings);
        screen.get().findViewById(R.id.notifications_weekly_btn).performClick();
        CardSync.settle(() -> "WEEKLY".equals(newChargesSettingOnTheStandIn()));
        screen.get().findViewById(R.id.notifications_off_btn).performClick();
        CardSync.settle(() -> "OFF".equals(newChargesSettingOnTheStandIn()));
        screen.pause().stop().destroy();

        NotificationsActivity reopened = openNotifications(settings).get();
        assertTrue(((CompoundButton) reopened.findViewById(R.id.notifications_off_btn)).isChecked());
        assertFalse(((CompoundButton) reopened.findViewById(R.id.notifications_weekly_btn)).isChecked());
        assertFalse(((CompoundButton) reopened.findViewById(R.id.notifications_daily_btn)).isChecked());
    }

    @Test
    public void anInstallReferrerReachesTheCampaignTrackingWithItsNonEmptyFields() throws Exception {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=news&utm_medium=banner&utm_term=&utm_campaign=spring"));
        CardSync.settle();
        CardSync.runService(CardSync.startedService(app, BGCampaignTrackingService.class));

        CardSync.settle(() -> amplitudeEvent("install-with-referrer", null) != null);
        JSONObject tracked = amplitudeEvent("install-with-referrer", null).getJSONObject("event_properties");
        assertEquals(3, tracked.length());
        assertEquals("news", tracked.getString("utm_source"));
        assertEquals("banner", tracked.getString("utm_medium"));
        assertEquals("spring", tracked.getString("utm_campaign"));
    }

    @Test
    public void tappingANotificationReachesEachTracker() throws Exception {
        CardSync.runService(push(QUESTIONABLE));
        ShadowLog.clear();
        tapToDashboard(shown(), "A charge looks odd");

        CardSync.settle(() -> amplitudeEvent("opened-notification-questionable-charges", EMAIL) != null);
        assertTrue(logged("KISSmetricsAPI", "_n=android-opened-notification-questionable-charges _p=" + EMAIL));
        assertTrue(logged("Analytics", "\"action\":\"identify\""));
        CardSync.settle(() -> metricsOnTheStandIn().contains("ANDROID_PUSH_NOTIFICATION_QUESTIONABLE_OPENED"));
    }

    /** A GCM message as Android delivers it to the app's receiver, which starts GcmNotificationService. */
    private Intent push(String payload) {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(GcmNotificationService.NOTIFICATION_PAYLOAD, payload));
        CardSync.settle();
        return CardSync.startedService(app, GcmNotificationService.class);
    }

    /** The app's notifications shown (Placer's GCM receiver adds one of its own, id 0, for every message). */
    private List<Notification> shown() {
        List<Notification> shown = new ArrayList<>();
        for (StatusBarNotification posted : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getActiveNotifications()) {
            if (posted.getId() != 0) {
                shown.add(posted.getNotification());
            }
        }
        return shown;
    }

    private static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /** Taps the notification with that title: the dashboard it opens. */
    private ActivityController<DashboardActivity> tapToDashboard(List<Notification> shown, String title) throws Exception {
        for (Notification notification : shown) {
            if (title.equals(title(notification))) {
                notification.contentIntent.send();
                return Robolectric.buildActivity(DashboardActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            }
        }
        throw new AssertionError("no notification " + title);
    }

    /** Taps the notification with that title: the inbox that its dashboard opens. */
    private InboxActivity tap(List<Notification> shown, String title) throws Exception {
        return CardSync.open(tapToDashboard(shown, title), InboxActivity.class).get();
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /** The one alarm set: every day, from the next 6 pm. */
    private ScheduledAlarm dailyAlarmAtSix() {
        List<ScheduledAlarm> alarms = shadowOf(alarmManager()).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ScheduledAlarm daily = alarms.get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(daily.triggerAtTime);
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(daily.triggerAtTime > System.currentTimeMillis());
        assertTrue(daily.triggerAtTime <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
        return daily;
    }

    private ActivityController<NotificationsActivity> openNotifications(SettingsActivity settings) {
        settings.findViewById(R.id.settings_notifications).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(NotificationsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationsActivity.class, intent).setup();
    }

    private String newChargesSettingOnTheStandIn() {
        JsonElement value = server.settings(EMAIL).getAsJsonObject("notificationSettings").get("NEW_CHARGES");
        return value == null ? null : value.getAsString();
    }

    private List<String> metricsOnTheStandIn() {
        List<String> metrics = new ArrayList<>();
        for (JsonObject event : server.events()) {
            if (event.get("path").getAsString().endsWith("/metric") && EMAIL.equals(event.get("user").getAsString())) {
                metrics.add(event.get("metric").getAsString());
            }
        }
        return metrics;
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The latest event of that type that Amplitude's client keeps (it uploads none here), of that user
     * when one is named. The client is the process's one: its store is where the first start put it.
     */
    private static JSONObject amplitudeEvent(String type, String userId) throws Exception {
        Field store = AmplitudeClient.class.getDeclaredField("dbHelper");
        store.setAccessible(true);
        Object dbHelper = store.get(AmplitudeClient.getInstance());
        Method getEvents = dbHelper.getClass().getDeclaredMethod("getEvents", long.class, long.class);
        getEvents.setAccessible(true);
        JSONObject found = null;
        for (Object event : (List<?>) getEvents.invoke(dbHelper, -1L, -1L)) {
            JSONObject e = (JSONObject) event;
            if (type.equals(e.getString("event_type")) && (userId == null || userId.equals(e.optString("user_id")))) {
                found = e;
            }
        }
        return found;
    }
}
