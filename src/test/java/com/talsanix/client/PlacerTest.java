package com.talsanix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.talsanix.android.Store.IMonitorStore;
import com.talsanix.android.Store.MonitorStore;
import com.talsanix.client.entities.Event;
import com.talsanix.client.entities.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlacerTest extends PlacerHarness {

    @Test
    public void activateCreatesAndLogsInTheUserAndDeactivateKeepsTheToken() throws Exception {
        assertFalse(Placer.isActive(app));

        String token = activateAndLogIn();

        assertTrue(Placer.isActive(app));
        assertEquals(1, server.userCount());
        assertTrue(server.isLoggedIn(token));
        Placer.deactivate(app);
        assertFalse(Placer.isActive(app));
        assertEquals(token, persistentData().getAccessToken());
    }

    @Test
    public void userIdAndUserInfoReachTheServer() throws Exception {
        activateAndLogIn();
        final String udid = persistentData().getDeviceId(app);

        Placer.setUserId("user-42");
        runServices();
        await(() -> server.userInfo(udid) != null && server.userInfo(udid).has("user_id"));
        assertEquals("user-42", server.userInfo(udid).get("user_id").getAsString());
        await(() -> !persistentData().isUserUpdateRequired());

        Placer.sendUserInfo(Collections.singletonMap("plan", "gold"));
        runServices();
        await(() -> server.userInfo(udid).has("info"));
        assertEquals("gold", server.userInfo(udid).getAsJsonObject("info").get("plan").getAsString());
        assertEquals("user-42", server.userInfo(udid).get("user_id").getAsString());
        await(() -> !persistentData().isUserUpdateRequired());
    }

    @Test
    public void monitorsAreStoredThenSentAndCleared() throws Exception {
        activateAndLogIn();
        Placer.getDebugApi(app).powerInfo(true);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        final IMonitorStore store = MonitorStore.getMonitorStore(app);
        assertEquals(1, store.getNumOfStoredMonitors());

        Placer.getDebugApi(app).RunTimerMonitors();
        runServices();

        await(() -> store.getNumOfStoredMonitors() == 0);
        List<String> types = new ArrayList<String>();
        for (JsonObject monitor : server.monitors(persistentData().getDeviceId(app))) {
            types.add(monitor.get("type").getAsString());
        }
        assertTrue(types.toString(), types.contains(PlacerConstants.MONITOR_NAME_POWER));
        assertTrue(types.toString(), types.contains(PlacerConstants.MONITOR_NAME_INSTALLED_APPS));
        assertTrue(persistentData().getLastSuccessfulReportTimeToServer() > 0);
    }

    @Test
    public void locationsBecomePlacesAndEventsAndAPlaceCanBeNamed() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        activateAndLogIn();
        long t0 = 1_400_000_000_000L;
        simulateFix(lm, 32.0800, 34.7800, t0);            // home
        simulateFix(lm, 32.0801, 34.7801, t0 + 600_000);  // still home
        simulateFix(lm, 32.0900, 34.7900, t0 + 1_200_000); // elsewhere
        simulateFix(lm, 32.0800, 34.7800, t0 + 1_800_000); // home again
        assertTrue(MonitorStore.getMonitorStore(app).getNumOfStoredLocationMonitors() >= 4);

        Placer.notifyUserViewData();
        runServices();
        await(() -> MonitorStore.getMonitorStore(app).getNumOfStoredLocationMonitors() == 0);

        Date from = new Date(t0 - 1);
        Date to = new Date(t0 + 3_600_000);
        List<Place> places = Placer.getPlaces(from, to);
        assertEquals(2, places.size());
        Place home = places.get(0);
        assertEquals(2, home.getVisits());
        assertEquals(3, Placer.getEvents(from, to).size());
        List<Event> homeStays = Placer.getEventsForPlace(home.getId(), from, to);
        assertEquals(2, homeStays.size());
        assertEquals(t0 + 600_000, homeStays.get(0).getEndTime());

        home.setName("Home");
        assertTrue(Placer.sendPlaceUpdate(home));
        assertEquals("Home", Placer.getPlaces(from, to).get(0).getName());
    }

    private void simulateFix(LocationManager lm, double latitude, double longitude, long time) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(20);
        fix.setTime(time);
        fix.setElapsedRealtimeNanos(time * 1_000_000L); // the LocationManager spaces fixes by this clock
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static class MessageReceiver extends PlacerBaseReceiver {
        final List<Bundle> messages = new ArrayList<Bundle>();

        @Override
        public void onMessageReceived(Context context, Bundle bundle) {
            messages.add(bundle);
        }
    }

    /** The app's launcher, which a push notification opens. */
    private void addLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcherInfo = new ResolveInfo();
        launcherInfo.activityInfo = new ActivityInfo();
        launcherInfo.activityInfo.packageName = app.getPackageName();
        launcherInfo.activityInfo.name = "LauncherActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, launcherInfo);
    }

    @Test
    public void aPushMessageReachesThePlacerBaseReceiver() throws Exception {
        PlacerConfiguration.getInstace().setPushEnabled(true);
        addLauncher();
        MessageReceiver receiver = new MessageReceiver();
        app.registerReceiver(receiver, new IntentFilter(PlacerBaseReceiver.INTENT_ACTION_MESSAGE_RECEIVED), Context.RECEIVER_NOT_EXPORTED);

        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("key1", "Lunch is ready").putExtra("notification_id", "n-7");
        app.sendOrderedBroadcast(push, null);
        runServices();

        assertEquals(1, receiver.messages.size());
        assertEquals("Lunch is ready", receiver.messages.get(0).getString("key1"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        List<com.talsanix.client.entities.MonitorJsonEnvelope> stored = MonitorStore.getMonitorStore(app).getStoredMonitorsAndEarmarkThem(false);
        assertNotNull(stored);
        assertEquals("n-7", stored.get(0).getValue().getString("notification_id"));
    }

    @Test
    public void aGcmRegistrationIsStoredAndShowsNoNotification() throws Exception {
        addLauncher();
        Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("registration_id", "reg-1");
        app.sendOrderedBroadcast(registration, null);
        runServices();

        assertEquals("reg-1", persistentData().getGCMRegistrationId());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
