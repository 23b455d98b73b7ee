package com.talsanix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talsanix.android.Store.IMonitorStore;
import com.talsanix.android.Store.MonitorStore;
import com.talsanix.client.entities.Place;
import com.talsanix.client.internal.ParserProvider;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlacerErrorPathsTest extends PlacerHarness {

    @Test
    public void serverErrorsAreReportedAndLeaveTheWorkPending() throws Exception {
        activateAndLogIn();
        // Let the update made after login finish first, so the flag checked at the end is set by
        // the refused update.
        await(() -> !persistentData().isUserUpdateRequired());

        Place unknown = ParserProvider.getGson().fromJson("{\"id\":\"no-such-place\",\"name\":\"Gym\"}", Place.class);
        // The server does not know this place id and answers 404: sendPlaceUpdate returns false
        // and the error is reported.
        assertFalse(Placer.sendPlaceUpdate(unknown));
        assertTrue(reported.toString(), reported.get(0).contains("status=404"));

        // From here on the server refuses the existing token with 401.
        server.expireTokens();
        Placer.setUserId("user-7");
        runServices();
        // refused (401) on every try of the request's retry policy: 1 + 3 tries
        await(() -> server.requestCount("/2/users/update") == 1 + 4);
        await(() -> reported.size() == 2);
        assertTrue(reported.get(1), reported.get(1).contains("AuthFailureError"));
        // The refused update stays marked as required, so it is tried again later.
        assertTrue(persistentData().isUserUpdateRequired());
    }

    @Test
    public void withoutAConnectionNothingIsLost() throws Exception {
        activateAndLogIn();
        // Turn on power monitoring so the battery broadcast stores a monitor that can be reported.
        Placer.getDebugApi(app).powerInfo(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        shadowOf(Looper.getMainLooper()).idle();
        // The server stops only after the monitor is stored, so the report fails for lack of a
        // connection.
        server.stop();

        Placer.getDebugApi(app).ReportMonitors();
        runServices();
        final IMonitorStore store = MonitorStore.getMonitorStore(app);
        await(() -> persistentData().getLastAttemptedReportTimeToServer() > 0 && !reported.isEmpty());
        assertTrue(reported.get(0), reported.get(0).contains("NoConnectionError"));
        // still stored and no longer earmarked: the next report sends it
        await(() -> store.getStoredMonitorsAndEarmarkThem(true) != null);
        // -1 means no report has ever succeeded.
        assertEquals(-1, persistentData().getLastSuccessfulReportTimeToServer());

        // Places cannot be fetched without the server, and null is returned.
        assertNull(Placer.getPlaces(new Date(0), new Date()));
        server.start(); // so that tearDown can stop it
    }

    @Test
    public void aRefusedTokenIsRetriedThenRenewedByLoggingInAgain() throws Exception {
        String oldToken = activateAndLogIn();
        // The tokens expire before any request, so getPlaces has to recover on its own.
        server.expireTokens();

        assertNotNull(Placer.getPlaces(new Date(0), new Date()));

        // two tries refused by the retry policy, then a new login and a third try
        assertEquals(3, server.requestCount("/2/places"));
        assertEquals(2, server.requestCount("/2/users/login"));
        // The second login produced a new token, and the server accepts it.
        assertFalse(oldToken.equals(persistentData().getAccessToken()));
        assertTrue(server.isLoggedIn(persistentData().getAccessToken()));
    }
}
