/*
 * IntentService that handles incoming GCM intents on a worker thread. onHandleIntent reads the
 * message type. It logs server-unavailable messages and hands "gcm" data messages to
 * handleMessage, which parses the JSON payload into a NotificationDto. handleMessage reports a
 * receipt metric and then dispatches by type: sync accounts, show a push notification, or sync
 * alerts. Dependencies are injected in the constructor, so they are in place before any intent
 * arrives.
 */
package com.garvalor.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.garvalor.Injector;
import com.garvalor.controllers.ExperianAlertsController;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.MetricsTrackingMetric;
import com.garvalor.net.dto.NotificationDto;
import com.garvalor.net.dto.NotificationType;
import com.garvalor.utils.Strings;
import com.garvalor.utils.Utils;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GcmNotificationService extends IntentService {
  /**
   * Extras key under which the JSON notification payload is expected.
   */
  public static final String NOTIFICATION_PAYLOAD = "gcm_notification_payload";

  @Inject
  GcmWrapper gcmWrapper;
  @Inject
  NotificationPresenter notificationPresenter;
  @Inject
  Tracker tracker;
  @Inject
  ItemNeedsFixingNotifier itemNeedsFixingNotifier;
  @Inject
  MetricsTracker metricsTracker;
  @Inject
  ExperianAlertsController experianAlertsController;

  Logger log = LoggerFactory.getLogger(GcmNotificationService.class);

  public GcmNotificationService() {
    super("GcmNotificationService");
    // Runs in the constructor so that every injected field is populated before onHandleIntent can
    // run.
    Injector.inject(this);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    log.debug(">>>>>> Got message " + intent.getExtras() + " action: " + intent.getAction());
    Bundle extras = intent.getExtras();
    GoogleCloudMessaging gcm = gcmWrapper.getGcm();
    String messageType = gcm.getMessageType(intent);
    if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
      // Any other message type is ignored; only these two are acted on.
      if ("SERVICE_NOT_AVAILABLE".equals(messageType)) {
        log.warn("Registration failed due to server error {} will try to register on next startup", extras.toString());
      } else if ("gcm".equals(messageType)) {
        handleMessage(extras);
      }
    }
    // Runs after either branch and when extras are empty, because handleMessage catches its own
    // exceptions and lets control return here.
    GcmBroadcastReceiver.completeWakefulIntent(intent);
  }

  private void handleMessage(Bundle extras) {
    // A missing extra yields null, which goes down the same empty-body path as an empty string.
    String payload = extras.getString(NOTIFICATION_PAYLOAD);
    if (Strings.isEmpty(payload)) {
      log.debug("Got notification with empty body");
    } else {
      try {
        // Recorded before parsing, so a payload that later fails to parse still counts as opened.
        tracker.recordEvent(TrackingEvent.PUSH_NOTIFICATION_OPENED);
        NotificationDto notification = Utils.fromJson(payload, NotificationDto.class);
        log.debug("Received: " + notification);
        // The metric is sent before dispatch. ID_ALERT, FETCH_ID_ALERTS and unlisted types produce
        // no metric.
        notifyServerThatNotificationWasReceived(notification.getType());
        // Enum comparison with == is null-safe: a payload without a type falls through every
        // branch to the unknown-type log.
        if (notification.getType() == NotificationType.ITEMS_NEED_FIXING) {
          itemNeedsFixingNotifier.syncAccountsAndNotifyIssues();
        } else if (notification.getType() == NotificationType.NEW_CHARGES
            || notification.getType() == NotificationType.QUESTIONABLE_CHARGES
            || notification.getType() == NotificationType.PMID_ALERT
            || notification.getType() == NotificationType.PMID_EXPIRED_RENEWAL
            || notification.getType() == NotificationType.PMID_EXPIRING_RENEWAL
            || notification.getType() == NotificationType.ID_ALERT
            || notification.getType() == NotificationType.CREDIT_SCORE) {
          notificationPresenter.showPushNotification(notification);
        } else if (notification.getType() == NotificationType.FETCH_ID_ALERTS) {
          experianAlertsController.syncAlerts(true);
        } else {
          log.debug("Unknown notification type: {}", payload);
        }
      } catch (Exception e) {
        // Catching Exception here stops one malformed payload from failing the whole intent; the
        // raw payload is logged for diagnosis.
        log.error("Error when presenting push notification " + payload, e);
      }
    }
  }

  /**
   * Has its own try block, so a metrics failure is logged and the notification is still
   * dispatched.
   */
  private void notifyServerThatNotificationWasReceived(NotificationType type) {
    try {
      if (type == NotificationType.NEW_CHARGES) {
        metricsTracker.track(MetricsTrackingMetric.ANDROID_PUSH_NOTIFICATION_NEW_CHARGES_RECEIVED);
      } else if (type == NotificationType.QUESTIONABLE_CHARGES) {
        metricsTracker.track(MetricsTrackingMetric.ANDROID_PUSH_NOTIFICATION_QUESTIONABLE_RECEIVED);
      } else if (type == NotificationType.ITEMS_NEED_FIXING) {
        metricsTracker.track(MetricsTrackingMetric.ANDROID_PUSH_NOTIFICATION_ITEM_NEEDS_FIXING_RECEIVED);
      } else if (type == NotificationType.PMID_ALERT) {
        metricsTracker.track(MetricsTrackingMetric.ANDROID_PUSH_NOTIFICATION_PMID_ALERT_RECEIVED);
      } else if (type == NotificationType.PMID_EXPIRED_RENEWAL) {
        metricsTracker.track(MetricsTrackingMetric.ANDROID_PUSH_NOTIFICATION_PMID_EXPIRED_RENEWAL_RECEIVED);
      } else if (type == NotificationType.PMID_EXPIRING_RENEWAL) {
        metricsTracker.track(MetricsTrackingMetric.ANDROID_PUSH_NOTIFICATION_PMID_EXPIRING_RENEWAL_RECEIVED);
      } else if (type == NotificationType.CREDIT_SCORE) {
        metricsTracker.track(MetricsTrackingMetric.ANDROID_PUSH_NOTIFICATION_CREDIT_SCORE_RECEIVED);
      }
    } catch (Exception e) {
      log.error("Error notifying server", e);
    }
  }
}
