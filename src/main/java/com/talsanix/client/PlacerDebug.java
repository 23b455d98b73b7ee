/*
 * Provides debug helpers that take an IPlacer and use its Context. They store an application key,
 * turn location update registration on or off, and enable or disable the PlacerReceiver manifest
 * component. Every helper does nothing when given a null placer.
 */
package com.talsanix.client;

import android.content.ComponentName;
import android.content.pm.PackageManager;

class PlacerDebug {

	protected static final String TAG = "PlacerDebug";

	/**
	 * Writes the key straight into PersistentData for the placer's context.
	 */
	public static void debug_setApplicationKey(IPlacer placer, String applicationKey) {
		if (placer != null) {
			PersistentData persistentData = PersistentData.getPersistentData(placer.getContext());
			persistentData.setApplicationKey(applicationKey);
		}
	}

	public static void enableLocationReports(IPlacer placer, boolean shouldEnable) {
		if (placer != null) {
			if (shouldEnable) {
				// Delegates to PlacerReceiver, which starts or stops location updates for this
				// context.
				PlacerReceiver.registerForUpdates(placer.getContext());
			} else {
				PlacerReceiver.unregisterLocationUpdates(placer.getContext());
			}
		}
	}

	public static void enableLocationReportsOnStartup(IPlacer placer, boolean shouldEnable) {
		if (placer != null) {
			ComponentName receiver = new ComponentName(placer.getContext(), PlacerReceiver.class);
			if (shouldEnable) {
				// DONT_KILL_APP stops the package manager from killing the app process when it
				// changes the component's state.
				placer.getContext().getPackageManager().setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
			} else {
				placer.getContext().getPackageManager().setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			}
			// Reads the state back for logging. The default state matches neither branch, so
			// nothing is logged for it.
			int state = placer.getContext().getPackageManager().getComponentEnabledSetting(receiver);
			if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
				PlacerLogger.d(TAG, "receiver is enabled");
			} else if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
				PlacerLogger.d(TAG, "receiver is disabled");
			}
		}
	}

}
