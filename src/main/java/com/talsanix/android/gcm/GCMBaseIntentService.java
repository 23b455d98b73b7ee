package com.talsanix.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.Random;

/**
 * Handles the intents GCM sends to the app (registration results and messages) and the library's
 * own retry intents, one at a time, holding a wake lock from the broadcast until the intent is
 * handled. Subclasses give the sender ids and take the callbacks.
 */
public abstract class GCMBaseIntentService extends IntentService {

	static final String INTENT_FROM_GCM_REGISTRATION_CALLBACK = "com.google.android.c2dm.intent.REGISTRATION";
	static final String INTENT_FROM_GCM_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
	static final String INTENT_FROM_GCM_LIBRARY_RETRY = "com.google.android.gcm.intent.RETRY";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";
	static final String EXTRA_SPECIAL_MESSAGE = "message_type";
	static final String VALUE_DELETED_MESSAGES = "deleted_messages";
	static final String EXTRA_TOTAL_DELETED = "total_deleted";
	static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";
	static final String EXTRA_TOKEN = "token";

	/**
	 * Retry intents carry this token, so only those made by this process are acted on.
	 */
	static final String TOKEN = Long.toBinaryString(new Random().nextLong());

	private static final Object LOCK = GCMBaseIntentService.class;
	private static PowerManager.WakeLock sWakeLock;

	protected GCMBaseIntentService() {
		super("GCMIntentService");
	}

	protected abstract String[] getSenderIds(Context context);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected void onDeletedMessages(Context context, int total) {
	}

	protected abstract void onError(Context context, String errorId);

	/**
	 * Returning true retries the registration later, with a growing backoff.
	 */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	@Override
	public final void onHandleIntent(Intent intent) {
		try {
			Context context = getApplicationContext();
			String action = intent.getAction();
			if (INTENT_FROM_GCM_REGISTRATION_CALLBACK.equals(action)) {
				handleRegistration(context, intent);
			} else if (INTENT_FROM_GCM_MESSAGE.equals(action)) {
				if (VALUE_DELETED_MESSAGES.equals(intent.getStringExtra(EXTRA_SPECIAL_MESSAGE))) {
					String total = intent.getStringExtra(EXTRA_TOTAL_DELETED);
					onDeletedMessages(context, total == null ? 0 : Integer.parseInt(total));
				} else {
					onMessage(context, intent);
				}
			} else if (INTENT_FROM_GCM_LIBRARY_RETRY.equals(action)) {
				if (TOKEN.equals(intent.getStringExtra(EXTRA_TOKEN))) {
					GCMRegistrar.internalRegister(context, getSenderIds(context));
				}
			}
		} finally {
			synchronized (LOCK) {
				if (sWakeLock != null && sWakeLock.isHeld()) {
					sWakeLock.release();
				}
			}
		}
	}

	private void handleRegistration(Context context, Intent intent) {
		String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
		String error = intent.getStringExtra(EXTRA_ERROR);
		String unregistered = intent.getStringExtra(EXTRA_UNREGISTERED);
		if (registrationId != null) {
			GCMRegistrar.resetBackoff(context);
			onRegistered(context, registrationId);
		} else if (unregistered != null) {
			onUnregistered(context, unregistered);
		} else if (ERROR_SERVICE_NOT_AVAILABLE.equals(error)) {
			if (onRecoverableError(context, error)) {
				GCMRegistrar.scheduleRetry(context);
			}
		} else {
			onError(context, error);
		}
	}

	/**
	 * Hands a GCM intent to the named service, keeping the device awake until it is handled.
	 */
	static void runIntentInService(Context context, Intent intent, String className) {
		synchronized (LOCK) {
			if (sWakeLock == null) {
				PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "placer:gcm");
			}
		}
		sWakeLock.acquire();
		intent.setClassName(context, className);
		context.startService(intent);
	}
}
