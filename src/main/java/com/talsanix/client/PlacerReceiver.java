package com.talsanix.client;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.talsanix.client.entities.LocationJson;
import com.talsanix.client.entities.MonitorType;

import org.json.JSONException;

import java.util.Arrays;

/**
 * Receives location fixes (through the PendingIntent registerForUpdates() hands to the
 * LocationManager), the broadcasts of the enabled monitors (registered by the agent) and boot, and
 * stores the monitors they make. After boot it brings an active SDK back.
 */
public class PlacerReceiver extends BroadcastReceiver {
	private static final String TAG = "PlacerReceiver";

	public static final String INTENT_ACTION_LOCATION_UPDATE = "com.talsanix.action.LOCATION_UPDATE";

	/**
	 * Passive fixes always, and network fixes when that provider is on.
	 */
	public static void registerForUpdates(Context c) {
		LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		PendingIntent pi = locationIntent(c);
		try {
			lm.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, PlacerConstants.PASSIVE_PROVIDER_TIME_INTERVAL,
					PlacerConstants.PASSIVE_PROVIDER_DISTANCE_INTERVAL, pi);
			if (PlacerConstants.USE_NETWORK_LOCATIOM && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, PlacerConstants.NETWORK_PROVIDER_TIME_INTERVAL,
						PlacerConstants.NETWORK_PROVIDER_DISTANCE_INTERVAL, pi);
			}
		} catch (SecurityException | IllegalArgumentException e) {
			PlacerLogger.e(TAG, "Cannot register for location updates: " + e.getMessage());
		}
	}

	public static void unregisterLocationUpdates(Context c) {
		LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		lm.removeUpdates(locationIntent(c));
	}

	private static PendingIntent locationIntent(Context c) {
		Intent intent = new Intent(c, PlacerReceiver.class).setAction(INTENT_ACTION_LOCATION_UPDATE);
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= 31) {
			// The LocationManager adds the fix to this intent.
			flags |= PendingIntent.FLAG_MUTABLE;
		}
		return PendingIntent.getBroadcast(c, 0, intent, flags);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null || intent.getAction() == null) {
			return;
		}
		String action = intent.getAction();
		PlacerLogger.d(TAG, "onReceive: " + action);
		try {
			if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
				if (Placer.isActive(context)) {
					Placer.activate(context.getApplicationContext());
				}
			} else if (INTENT_ACTION_LOCATION_UPDATE.equals(action)) {
				Location location = intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
				if (location != null) {
					PersistentData.getPersistentData(context).setLastValidLocation(new LocationJson(location));
					PlacerService.storeMonitor(context, MonitorType.GeoData, MonitorType.GeoData.getHandler().collect(context, intent));
				}
			} else {
				for (MonitorType type : PlacerConfiguration.getInstace().getEnabledMonitors()) {
					if (type.getActions() != null && Arrays.asList(type.getActions()).contains(action)) {
						PlacerService.storeMonitor(context, type, type.getHandler().collect(context, intent));
					}
				}
			}
		} catch (JSONException e) {
			PlacerLogger.e(e);
		}
	}
}
