/*
 * Sits in front of the GCM intent service and passes every received intent to the service class
 * named by getGCMIntentServiceClassName, answering with RESULT_OK. Only GCM message intents go
 * further. Their notification id is reported to PlacerService, and a status bar notification is
 * posted whose text comes from the key1 extra. A static flag makes the retry receiver registration
 * with GCMRegistrar happen once per process.
 */
package com.talsanix.android.gcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talsanix.client.PlacerLogger;
import com.talsanix.client.PlacerService;

/**
 * Receives GCM intents, hands them to {@link GCMIntentService} and shows a
 * status bar notification for each received message.
 */
public class PlacerGCMBroadcastReceiver extends BroadcastReceiver {

	private static final String TAG = "GCMBroadcastReceiver";
	private static boolean mReceiverSet = false;

	private static void generateNotification(Context context, String notiId, String message) {
		long when = System.currentTimeMillis();

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		context.getResources().getIdentifier("ic_stat_placer",
				"drawable",
				context.getApplicationContext().getPackageName());

		Notification notification = new Notification(
				android.R.drawable.ic_dialog_alert, message, when);
		PackageManager pm = context.getPackageManager();
		Intent notificationIntent = pm
				.getLaunchIntentForPackage(context.getApplicationContext()
						.getPackageName());
		String title = "Placer Notifcation";
		notificationIntent.putExtra("notification_id", notiId);
		// CLEAR_TOP with SINGLE_TOP brings back an existing instance of the launch activity
		// instead of stacking a new one.
		notificationIntent
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
		// extras, so tapping the notification opens the app with the latest notification id.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(context, title, message, pendingIntent);

		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Every notification uses id 0, so a new message replaces the one already shown instead of
		// adding another.
		notificationManager.notify(0, notification);

	}

	static String getDefaultIntentServiceClassName(Context context) {
		return GCMIntentService.class.getName();
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		PlacerLogger.v(TAG, "onReceive: " + intent.getAction());
		if (!mReceiverSet) {
			mReceiverSet = true;
			GCMRegistrar.setRetryReceiverClassName(getClass().getName());
		}
		String className = getGCMIntentServiceClassName(context);
		PlacerLogger.v(TAG, "GCM IntentService class: " + className);
		// Delegates to the service.
		GCMBaseIntentService.runIntentInService(context, intent, className);
		// The result is set before the action check, so non-message intents such as registration
		// replies are also acknowledged.
		setResult(Activity.RESULT_OK, null, null /* no extras */);
		if (!GCMBaseIntentService.INTENT_FROM_GCM_MESSAGE.equals(intent.getAction())) {
			return;
		}
		// A missing or empty notification_id extra is replaced by UnknownId before it is reported.
		String notiId = intent.getExtras().getString("notification_id");
		if (TextUtils.isEmpty(notiId)) {
			notiId = "UnknownId";
		}
		PlacerService.notiyPushRecived(context, notiId);
		onMessageReceived(context, notiId, intent.getExtras());
	}

	private void onMessageReceived(Context context, String notiId,
			Bundle bundle) {
		String message = "Placer notification received";
		if (bundle != null) {
			Log.d(TAG, "Message extras:");
			// If the key is present, its raw value overrides the id passed in from onReceive, so
			// an empty value here replaces UnknownId.
			if (bundle.containsKey("notification_id"))
				notiId = bundle.getString("notification_id");
			for (String key : bundle.keySet()) {
				Log.d(TAG, "  " + key + " = " + bundle.get(key));
				// If the key1 extra is present, it becomes the notification text; otherwise the
				// default message is kept.
				if (key.equals("key1")) {
					message = (String) bundle.get(key);
				}
			}
		}
		generateNotification(context, notiId, message);
	}

	/**
	 * Gets the class name of the intent service that will handle GCM messages.
	 */
	protected String getGCMIntentServiceClassName(Context context) {
		return getDefaultIntentServiceClassName(context);
	}

}
