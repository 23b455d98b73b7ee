package com.talsanix.client.internal;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import com.talsanix.client.PlacerConstants;
import com.talsanix.client.entities.LocationJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.TimeZone;

/**
 * The handler of each monitor type; see MonitorType for which broadcasts trigger which.
 */
public final class MonitorHandlers {

	private MonitorHandlers() {
	}

	public static final MonitorHandler APP_INFO = new MonitorHandler(PlacerConstants.MONITOR_NAME_APP_INFO) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			try {
				PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				JSONObject value = new JSONObject();
				value.put("package", info.packageName);
				value.put("version_name", info.versionName);
				value.put("version_code", info.versionCode);
				value.put("first_install_time", info.firstInstallTime);
				value.put("last_update_time", info.lastUpdateTime);
				return value;
			} catch (PackageManager.NameNotFoundException e) {
				return null;
			}
		}
	};

	/**
	 * The fix the broadcast carries, else the last one any provider knows.
	 */
	public static final MonitorHandler LOCATION = new MonitorHandler(PlacerConstants.MONITOR_NAME_LOCATION) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			Location location = intent == null ? null
					: (Location) intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
			if (location == null) {
				try {
					LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
					location = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
				} catch (SecurityException e) {
					return null;
				}
			}
			return location == null ? null : new LocationJson(location).toJSONObject();
		}
	};

	public static final MonitorHandler LOCATION_PROVIDERS = new MonitorHandler(PlacerConstants.MONITOR_NAME_LOCATION_PROVIDER_STATUS) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			JSONObject value = new JSONObject();
			value.put("gps", lm.isProviderEnabled(LocationManager.GPS_PROVIDER));
			value.put("network", lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
			return value;
		}
	};

	public static final MonitorHandler WIFI = new MonitorHandler(PlacerConstants.MONITOR_NAME_WIFI) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			JSONObject value = new JSONObject();
			WifiInfo connection = wm.getConnectionInfo();
			if (connection != null) {
				value.put("connected_ssid", connection.getSSID());
				value.put("connected_bssid", connection.getBSSID());
			}
			JSONArray networks = new JSONArray();
			List<ScanResult> results = wm.getScanResults();
			if (results != null) {
				for (ScanResult result : results) {
					JSONObject network = new JSONObject();
					network.put("ssid", result.SSID);
					network.put("bssid", result.BSSID);
					network.put("level", result.level);
					networks.put(network);
				}
			}
			value.put("networks", networks);
			return value;
		}
	};

	public static final MonitorHandler APP_USAGE = new MonitorHandler(PlacerConstants.MONITOR_NAME_APP_USAGE) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			JSONArray processes = new JSONArray();
			List<ActivityManager.RunningAppProcessInfo> running = am.getRunningAppProcesses();
			if (running != null) {
				for (ActivityManager.RunningAppProcessInfo process : running) {
					JSONObject entry = new JSONObject();
					entry.put("process", process.processName);
					entry.put("importance", process.importance);
					processes.put(entry);
				}
			}
			return new JSONObject().put("processes", processes);
		}
	};

	public static final MonitorHandler APP_USAGE_TRAIL = new MonitorHandler(PlacerConstants.MONITOR_NAME_APP_USAGE_TRAIL) {
		@SuppressWarnings("deprecation")
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
				return null;
			}
			return new JSONObject().put("top_package", tasks.get(0).topActivity.getPackageName());
		}
	};

	public static final MonitorHandler INSTALLED_APPS = new MonitorHandler(PlacerConstants.MONITOR_NAME_INSTALLED_APPS) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			JSONArray packages = new JSONArray();
			for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
				packages.put(info.packageName);
			}
			return new JSONObject().put("packages", packages);
		}
	};

	public static final MonitorHandler USER_PRESENT = new MonitorHandler(PlacerConstants.MONITOR_NAME_USER_PRESENT) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			return new JSONObject().put("present", true);
		}
	};

	public static final MonitorHandler PHONE_STATE = new MonitorHandler(PlacerConstants.MONITOR_NAME_PHONE_USAGE) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			return new JSONObject().put("state", intent.getStringExtra(TelephonyManager.EXTRA_STATE));
		}
	};

	public static final MonitorHandler SCREEN = new MonitorHandler(PlacerConstants.MONITOR_NAME_SCREEN) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			return new JSONObject().put("screen_on", Intent.ACTION_SCREEN_ON.equals(intent.getAction()));
		}
	};

	public static final MonitorHandler BLUETOOTH = new MonitorHandler(PlacerConstants.MONITOR_NAME_BLUETOOTH) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			return new JSONObject().put("state", intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
		}
	};

	/**
	 * The battery's sticky state, with the broadcast that triggered the monitor.
	 */
	public static final MonitorHandler POWER = new MonitorHandler(PlacerConstants.MONITOR_NAME_POWER) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			Intent battery = context.getApplicationContext().registerReceiver(null,
					new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			JSONObject value = new JSONObject();
			value.put("event", intent == null ? null : intent.getAction());
			if (battery != null) {
				value.put("level", battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
				value.put("scale", battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1));
				value.put("plugged", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
			}
			return value;
		}
	};

	public static final MonitorHandler TIMEZONE = new MonitorHandler(PlacerConstants.MONITOR_NAME_TIMEZONE) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			TimeZone zone = TimeZone.getDefault();
			return new JSONObject().put("timezone", zone.getID())
					.put("offset", zone.getOffset(System.currentTimeMillis()));
		}
	};

	public static final MonitorHandler HEADSET = new MonitorHandler(PlacerConstants.MONITOR_NAME_HEADSET) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			return new JSONObject().put("plugged", intent.getIntExtra("state", 0) == 1)
					.put("name", intent.getStringExtra("name"))
					.put("microphone", intent.getIntExtra("microphone", 0) == 1);
		}
	};

	public static final MonitorHandler DOCK = new MonitorHandler(PlacerConstants.MONITOR_NAME_DOCK) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			return new JSONObject().put("dock_state", intent.getIntExtra(Intent.EXTRA_DOCK_STATE, Intent.EXTRA_DOCK_STATE_UNDOCKED));
		}
	};

	public static final MonitorHandler MEDIA = new MonitorHandler(PlacerConstants.MONITOR_NAME_MEDIA) {
		@Override
		public JSONObject collect(Context context, Intent intent) throws JSONException {
			JSONObject value = new JSONObject();
			value.put("storage_state", Environment.getExternalStorageState());
			value.put("images", count(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
			value.put("videos", count(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
			return value;
		}

		private int count(Context context, android.net.Uri uri) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns._ID }, null, null, null);
				return cursor == null ? 0 : cursor.getCount();
			} catch (SecurityException e) {
				return 0;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	};
}
