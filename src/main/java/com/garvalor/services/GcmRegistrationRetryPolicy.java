/*
 * Retries GCM registration with a randomized exponential backoff. retry() schedules the given
 * intent through AlarmManager and doubles the stored backoff. reset() puts it back to the default.
 * The backoff lives in BGPreferences, not in this object, so it carries over between instances and
 * calls.
 */
package com.garvalor.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Clock;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GcmRegistrationRetryPolicy {
  public static final int DEFAULT_BACKOFF = 3000;
  private static final Random sRandom = new Random();
  /**
   * 60 * 60 seconds converts to 3600000 ms.
   */
  public static final int MAX_BACKOFF_MS = (int) TimeUnit.SECONDS.toMillis(60 * 60);

  Logger log = LoggerFactory.getLogger(GcmRegistrationRetryPolicy.class);
  @Inject BGPreferences prefs;
  @Inject Context context;
  @Inject Clock clock;
  
  public void retry(Intent retryIntent) {
    int backoffTimeMs = prefs.getGcmBackoff();
    // With a 3000 ms backoff the delay lands between 1500 and 4499 ms, since nextInt(n) returns 0
    // to n-1. A stored backoff of zero or below makes nextInt throw.
    int nextAttempt = backoffTimeMs / 2 + sRandom.nextInt(backoffTimeMs);
    log.debug("Scheduling registration retry, backoff = {} {}", nextAttempt, backoffTimeMs);
    // Request code 0 with FLAG_UPDATE_CURRENT means a new retry for a matching intent updates the
    // existing PendingIntent's extras rather than adding a second one.
    PendingIntent retryPendingIntent = PendingIntent.getService(context, 0, retryIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // RTC is wall-clock time measured from clock.now(), and this alarm type does not wake a
    // sleeping device.
    am.set(AlarmManager.RTC, clock.now().getMillis() + nextAttempt, retryPendingIntent);
    // The check happens before doubling, so the stored value can pass the cap once. For example,
    // 3072000 becomes 6144000 and then stays there.
    if (backoffTimeMs < MAX_BACKOFF_MS) {
      prefs.setGcmBackoff(backoffTimeMs * 2);
    }
  }

  public void reset() {
    prefs.setGcmBackoff(DEFAULT_BACKOFF);
  }

  public void setClock(Clock clock) {
    // Replaces the injected clock; retry() reads whichever clock is set at each call.
    this.clock = clock;
  }
}
