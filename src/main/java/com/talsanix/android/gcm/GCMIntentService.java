/*
 * Serves as the GCM callback service. It supplies the sender id read from the placer.properties
 * asset, saves or clears the registration id in PersistentData, and forwards each received
 * message's extras as a broadcast limited to this app's package. After a successful registration
 * it starts PlacerService with the user update action. Deleted messages and errors are only
 * logged.
 */
package com.talsanix.android.gcm;

import android.content.Context;
import android.content.Intent;

import com.talsanix.client.PersistentData;
import com.talsanix.client.PlacerLogger;
import com.talsanix.client.PlacerService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";

	public GCMIntentService() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected String[] getSenderIds(Context context) {
		// Returns a one-element array holding the gcm_sender_id property, and that element is null
		// if the key is absent. An IOException is printed and then turned into an
		// IllegalStateException, so the method never returns normally without the asset.
		try {
			InputStream assetsInputStream = context.getResources().getAssets()
					.open("placer.properties");
			Properties properties = new Properties();
			properties.load(assetsInputStream);
			String gcmSenderId = properties.getProperty("gcm_sender_id");
			return new String[] { gcmSenderId };
		} catch (IOException e) {
			e.printStackTrace();
		}
		throw new IllegalStateException(
				"Failed to open 'placer.properties' in assets folder");
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		PlacerLogger.i(TAG, "Device registered: regId = " + registrationId);
		// The id is saved before PlacerService is started, so it is already stored when the
		// service handles the user update action.
		PersistentData persData = PersistentData.getPersistentData(this);
		persData.setGCMRegistrationId(registrationId);
		Intent intent = new Intent();
		intent.setClass(context, PlacerService.class);
		intent.setAction("com.talsanix.action.USER_UPDATE");
		context.startService(intent);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		PlacerLogger.i(TAG, "Device unregistered");
		// Setting the stored id to null is how the device is recorded as unregistered.
		PersistentData.getPersistentData(this).setGCMRegistrationId(null);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		PlacerLogger.i(TAG, "Received message");

		intent.setAction("com.talsanix.android.action.MESSAGE_RECEIVED");

		// A fresh intent carries only the action and the extras, and is limited to this app's
		// package, so only its receivers of this action get the message data.
		Intent serviceIntent = new Intent();
		serviceIntent.setAction("com.talsanix.android.action.MESSAGE_RECEIVED");
		serviceIntent.setPackage(context.getPackageName());
		serviceIntent.putExtras(intent.getExtras());
		sendBroadcast(serviceIntent);
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		PlacerLogger.i(TAG, "Received deleted messages notification");
	}

	@Override
	public void onError(Context context, String errorId) {
		PlacerLogger.i(TAG, "Received error: " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		PlacerLogger.i(TAG, "Received recoverable error: " + errorId);
		// Returns the base class's decision unchanged and only adds logging.
		return super.onRecoverableError(context, errorId);
	}

}
