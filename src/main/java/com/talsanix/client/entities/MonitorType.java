package com.talsanix.client.entities;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.talsanix.client.PlacerConstants;
import com.talsanix.client.internal.MonitorHandler;
import com.talsanix.client.internal.MonitorHandlers;

/**
 * Every kind of monitor the SDK reports. A type with broadcast actions is collected when one of
 * them arrives; a type without actions but with a handler is collected by the timer; a type
 * without a handler is recorded by the SDK itself.
 */
public enum MonitorType {
	AppInfo(PlacerConstants.MONITOR_NAME_APP_INFO, null, MonitorHandlers.APP_INFO),
	GeoData(PlacerConstants.MONITOR_NAME_LOCATION, null, MonitorHandlers.LOCATION),
	LocationProviderStatus(PlacerConstants.MONITOR_NAME_LOCATION_PROVIDER_STATUS,
			new String[] { LocationManager.PROVIDERS_CHANGED_ACTION }, MonitorHandlers.LOCATION_PROVIDERS),
	WifiData(PlacerConstants.MONITOR_NAME_WIFI,
			new String[] { WifiManager.SCAN_RESULTS_AVAILABLE_ACTION }, MonitorHandlers.WIFI),
	AppUsage(PlacerConstants.MONITOR_NAME_APP_USAGE, null, MonitorHandlers.APP_USAGE),
	AppUsageTrail(PlacerConstants.MONITOR_NAME_APP_USAGE_TRAIL, null, MonitorHandlers.APP_USAGE_TRAIL),
	InstalledApps(PlacerConstants.MONITOR_NAME_INSTALLED_APPS, null, MonitorHandlers.INSTALLED_APPS),
	UserPresent(PlacerConstants.MONITOR_NAME_USER_PRESENT,
			new String[] { Intent.ACTION_USER_PRESENT }, MonitorHandlers.USER_PRESENT),
	PhoneState(PlacerConstants.MONITOR_NAME_PHONE_USAGE,
			new String[] { TelephonyManager.ACTION_PHONE_STATE_CHANGED }, MonitorHandlers.PHONE_STATE),
	ScreenState(PlacerConstants.MONITOR_NAME_SCREEN,
			new String[] { Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF }, MonitorHandlers.SCREEN),
	Bluetooth(PlacerConstants.MONITOR_NAME_BLUETOOTH,
			new String[] { BluetoothAdapter.ACTION_STATE_CHANGED }, MonitorHandlers.BLUETOOTH),
	Power(PlacerConstants.MONITOR_NAME_POWER,
			new String[] { Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED,
					Intent.ACTION_BATTERY_LOW, Intent.ACTION_BATTERY_OKAY }, MonitorHandlers.POWER),
	Timezone(PlacerConstants.MONITOR_NAME_TIMEZONE,
			new String[] { Intent.ACTION_TIMEZONE_CHANGED }, MonitorHandlers.TIMEZONE),
	Headset(PlacerConstants.MONITOR_NAME_HEADSET,
			new String[] { Intent.ACTION_HEADSET_PLUG }, MonitorHandlers.HEADSET),
	Docking(PlacerConstants.MONITOR_NAME_DOCK,
			new String[] { Intent.ACTION_DOCK_EVENT }, MonitorHandlers.DOCK),
	MediaFiles(PlacerConstants.MONITOR_NAME_MEDIA, null, MonitorHandlers.MEDIA),
	PushConsumed(PlacerConstants.MONITOR_NAME_PUSH_CONSUMED, null, null),
	PushRecived(PlacerConstants.MONITOR_NAME_PUSH_RECIVED, null, null),
	InfoUpdate(PlacerConstants.MONITOR_NAME_INFO_UPDATE, null, null);

	private final String mName;
	private final String[] mActions;
	private final MonitorHandler mHandler;

	MonitorType(String name, String[] actions, MonitorHandler handler) {
		mName = name;
		mActions = actions;
		mHandler = handler;
	}

	/**
	 * The name sent to the server and stored with each monitor.
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Broadcast actions that trigger this monitor, or null.
	 */
	public String[] getActions() {
		return mActions;
	}

	public MonitorHandler getHandler() {
		return mHandler;
	}

	/**
	 * The type whose name is the given one, or null.
	 */
	public static MonitorType parseName(String name) {
		for (MonitorType type : values()) {
			if (type.mName.equals(name)) {
				return type;
			}
		}
		return null;
	}
}
