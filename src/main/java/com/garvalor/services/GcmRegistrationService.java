/*
 * Manages GCM registration for the app. registerGcm() checks the stored registration ID and app
 * version. If either is missing or stale, it resets the retry backoff and starts this same
 * service. onHandleIntent then runs on a worker thread: for a logged-in user it registers with
 * GCM, sends the ID and notification setting to the server, and stores the ID with the current
 * version code. On any failure it schedules a retry through the policy, aimed back at this
 * service.
 */
package com.garvalor.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.garvalor.Injector;
import com.garvalor.net.ServerApi;
import com.garvalor.preferences.UserUtils;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.PackageInfoProvider;
import com.garvalor.utils.Strings;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GcmRegistrationService extends IntentService {
  @Inject Context context;
  @Inject GcmWrapper gcmWrapper;
  @Inject BGPreferences prefs;
  @Inject PackageInfoProvider packageInfoProvider;
  @Inject ServerApi serverApi;
  @Inject GcmRegistrationRetryPolicy registrationPolicy;
  @Inject UserUtils userUtils;

  Logger log = LoggerFactory.getLogger(GcmRegistrationService.class);
  String SENDER_ID = "YOUR_GCM_SENDER_ID";

  @Inject
  public GcmRegistrationService() {
    super("GcmManagerService");
    // Injects in the constructor, so the fields are ready when onHandleIntent runs.
    Injector.inject(this);
  }

  public void registerGcm() {
    String registrationId = getRegistrationId();
    if (Strings.isEmpty(registrationId)) {
      registerInBackground();
    } else {
      log.debug("Got GCM registration id {}", registrationId);
    }
  }

  public void reRegisterGcm() {
    // Clearing the stored ID makes getRegistrationId return null, so registerGcm always starts a
    // new registration.
    prefs.setGcmRegistrationId(null, 0);
    registerGcm();
  }

  private void registerInBackground() {
    log.debug("Registering in background");
    // Reset first, so a fresh attempt that fails waits only 1500 to 4499 ms rather than a
    // previously grown backoff.
    registrationPolicy.reset();
    Intent intent = createIntent();
    context.startService(intent);
  }

  private Intent createIntent() {
    return new Intent(context, GcmRegistrationService.class);
  }

  private String getRegistrationId() {
    String registrationId = prefs.getGcmRegistrationId();
    if (Strings.isEmpty(registrationId)) {
      log.debug("No registration id found");
      registrationId = null;
    } else if (versionChanged()) {
      log.debug("Version changed, need to re-register");
      registrationId = null;
    }
    return registrationId;
  }

  private boolean versionChanged() {
    // Compares against the version code saved alongside the ID, so an app update forces
    // re-registration.
    return packageInfoProvider.getVersionCode() != prefs.getAppVersionCode();
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    try {
      // When no user is logged in, nothing is registered, stored or retried; a later registerGcm
      // call will try again.
      if (userUtils.isLoggedIn()) {
        GoogleCloudMessaging gcm = gcmWrapper.getGcm();
        String regId = gcm.register(SENDER_ID);
        log.debug("Got GCM ID: {}", regId);
        serverApi.sendGcmRegistrationIdToServer(regId);
        serverApi.updateNewChargesNotificationSettings(prefs.getNewChargesNotificationSetting());
        // Saved last, so if either server call throws, no ID is stored and the retry repeats the
        // whole sequence.
        prefs.setGcmRegistrationId(regId, packageInfoProvider.getVersionCode());
      }
    } catch (Exception ex) {
      log.error("Error when registering to GCM ", ex);
      registrationPolicy.retry(createIntent());
    }
  }

  public void unregister() {
    // Unregistering blocks on the network, so it runs in an AsyncTask; an IOException is only
    // logged.
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        try {
          gcmWrapper.getGcm().unregister();
        } catch (IOException e) {
          log.error("Error when un-registering from GCM");
        }
        return null;
      }
    }.execute();
  }
}
