package com.talsanix.android.gcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

/**
 * Registers the device with GCM. A registration GCM could not take is retried through the retry
 * receiver (the broadcast receiver that runs GCM intents in GCMIntentService) after a backoff that
 * doubles up to an hour.
 */
public final class GCMRegistrar {
	private static final String PREFERENCES = "com.talsanix.gcm";
	private static final String PROPERTY_BACKOFF = "backoff_ms";
	private static final int DEFAULT_BACKOFF_MS = 3000;
	private static final int MAX_BACKOFF_MS = 60 * 60 * 1000;
	private static final String GSF_PACKAGE = "com.google.android.gsf";

	private static String sRetryReceiverClassName = PlacerGCMBroadcastReceiver.class.getName();

	private GCMRegistrar() {
	}

	/**
	 * GCMIntentService reads the sender ids and sends the registration.
	 */
	public static void register(Context context) {
		Intent intent = new Intent(GCMBaseIntentService.INTENT_FROM_GCM_LIBRARY_RETRY);
		intent.putExtra(GCMBaseIntentService.EXTRA_TOKEN, GCMBaseIntentService.TOKEN);
		GCMBaseIntentService.runIntentInService(context, intent,
				PlacerGCMBroadcastReceiver.getDefaultIntentServiceClassName(context));
	}

	static void internalRegister(Context context, String... senderIds) {
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
		intent.setPackage(GSF_PACKAGE);
		int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
		intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), flags));
		intent.putExtra("sender", TextUtils.join(",", senderIds));
		context.startService(intent);
	}

	public static void setRetryReceiverClassName(String className) {
		sRetryReceiverClassName = className;
	}

	static void scheduleRetry(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		int backoff = prefs.getInt(PROPERTY_BACKOFF, DEFAULT_BACKOFF_MS);
		Intent retry = new Intent(GCMBaseIntentService.INTENT_FROM_GCM_LIBRARY_RETRY);
		retry.putExtra(GCMBaseIntentService.EXTRA_TOKEN, GCMBaseIntentService.TOKEN);
		retry.setClassName(context, sRetryReceiverClassName);
		int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + backoff,
				PendingIntent.getBroadcast(context, 0, retry, flags));
		prefs.edit().putInt(PROPERTY_BACKOFF, Math.min(backoff * 2, MAX_BACKOFF_MS)).apply();
	}

	static void resetBackoff(Context context) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().remove(PROPERTY_BACKOFF).apply();
	}
}
