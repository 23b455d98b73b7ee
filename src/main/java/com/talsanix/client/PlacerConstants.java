/*
 * Holds fixed settings used across the client. These cover the log tag, location provider distance
 * and time intervals, timer and reporting periods, intent action and extra key strings, server
 * base addresses, and the string names of each monitor. Every field is final except ACTIVE_SERVER,
 * which picks the base address and can be reassigned at run time.
 */
package com.talsanix.client;

public class PlacerConstants {
	public static final String LOG_TAG = "PlacerSDK";
	public static final String SDK_VERSION = "1.99za";
	public static final boolean READ_ACCOUNTS_IF_POSSIBLE = false;

	public final static boolean ALWAYS_REPORT_TO_SERVER = false;

	public final static boolean USE_NETWORK_LOCATIOM = true;
	/**
	 * A distance of zero sets no minimum movement between network-provider updates.
	 */
	public final static float NETWORK_PROVIDER_DISTANCE_INTERVAL = 0;  //In meters
	public final static long NETWORK_PROVIDER_TIME_INTERVAL = 20;  //In milliseconds
	
	public final static float PASSIVE_PROVIDER_DISTANCE_INTERVAL = 50;  //In meters
	/**
	 * 3 × 60 × 1000 = 180,000 ms, which is 3 minutes.
	 */
	public final static long PASSIVE_PROVIDER_TIME_INTERVAL = 3 * 60 * 1000;  //In milliseconds


	public final static boolean REQUEST_GPS_LOCATION_ON_ENTERING_STATIC = true;
	/**
	 * 1000 × 60 × 15 = 900,000 ms.
	 */
	public final static long WRITE_LOG_FILE_EVERY_MS = 1000 * 60 * 15;  // 15 minutes in milliseconds
	public final static long GPS_TIMEOUT = 1000 * 60;	// Time in milliseconds before giving up GPS request

	public final static long MAX_INTERVAL_BETWEEN_LOCATION_REPORTS_MSEC = 1000 * 60 * 15;  // 15 minutes
	/**
	 * 1000 × 60 × 60 × 6 = 21,600,000 ms. These products are computed in int before widening to
	 * long, which works because each stays below Integer.MAX_VALUE (2,147,483,647). A span over
	 * roughly 24.8 days would need a long literal.
	 */
	public final static long MAX_INTERVAL_BETWEEN_REPORTS_MSEC = 1000 * 60 * 60 * 6;  // 6 hours

	/**
	 * 1000 × 60 × 60 × 23 = 82,800,000 ms.
	 */
	public final static long MAX_ACCESS_TOKEN_AGE = 1000 * 60 * 60 * 23;  // 23 hours
	
	//KITKAT based devices timers configuration
	public final static long KITKAT_TIMERS_INTERVAL = 1000 * 60 * 4;  // 4 minutes
	/**
	 * 180,000 ms, which fits inside the 240,000 ms interval above.
	 */
	public final static long KITKAT_TIMERS_INTERVAL_WINDOW_DURATION = 1000 * 60 * 3;  // 3 minute
	
	public final static boolean USE_INEXACT_TIMERS = true;
	public final static long TIMER_MONITOR_TRIGGER = 1000 * 60 * 15;  // 15 minutes

	
	public final static int GPS_INVOKATIONS_MEMORY_COUNT = 50;
	public final static long MAX_INTERVAL_BETWEEN_REPORTS_ON_USERVIEW_MSEC = 1000 * 60 * 10;  // 10 minutes

	/**
	 * All action strings share one package-style prefix, so each differs only in its final part.
	 */
	public static final String INTENT_ACTION_SEND_USER_UPDATE = "com.talsanix.action.SEND_USER_UPDATE";
	public static final String INTENT_ACTION_LOGIN = "com.talsanix.action.LOGIN";
	/**
	 * The string ends in LOGIN_AND_SEND, which is shorter than the constant name, so match on the
	 * constant rather than on the text.
	 */
	public static final String INTENT_ACTION_LOGIN_AND_SEND_MONITORS = "com.talsanix.action.LOGIN_AND_SEND";
	public static final String INTENT_ACTION_SEND_USER_MONITOR = "com.talsanix.action.SEND_USER_UPDATE_MONITOR";
	public static final String INTENT_ACTION_REFRESH_NOTIFICATION = "com.talsanix.action.REFRESH_NOTIFICATION";
	public static final String INTENT_ACTION_PUSH_RECIVED = "com.talsanix.action.PUSH_RECIVED";
	public static final String INTENT_ACTION_PUSH_CONSUMED = "com.talsanix.action.PUSH_CONSUMED";

	public static final String PRODUCTION_SERVER_BASE_URL = "https://api.sdk-vendor.example";
	public static final String TEMP_SERVER_BASE_URL = "http://192.168.1.102:8000";
	public static final String STAGING_SERVER_BASE_URL = "https://staging.sdk-vendor.example";

	/**
	 * Not final: it starts as the production address, and assigning one of the other base
	 * addresses redirects later requests that read this field.
	 */
	public static String ACTIVE_SERVER = PRODUCTION_SERVER_BASE_URL;

	public static final String EXTRA_KEY_USER_DATA = "user_data_map";
	public static final String EXTRA_KEY_NOTIFICATION_ID = "notification_id";

	/**
	 * These names are plain string identifiers for each monitor type.
	 */
	public static final String MONITOR_NAME_LOCATION = "location";
	public static final String MONITOR_NAME_LOCATION_PROVIDER_STATUS = "location_provider_status";
	public static final String MONITOR_NAME_WIFI = "wifi_info";

	public static final String MONITOR_NAME_APP_INFO = "app_info";
	public static final String MONITOR_NAME_APP_USAGE = "app_usage";
	public static final String MONITOR_NAME_APP_USAGE_TRAIL = "app_usage_trail";
	public static final String MONITOR_NAME_INSTALLED_APPS = "android_installed_apps";
	public static final String MONITOR_NAME_USER_PRESENT = "user_present";
	public static final String MONITOR_NAME_PHONE_USAGE = "phone_usage";
	public static final String MONITOR_NAME_SCREEN = "screen_state";
	public static final String MONITOR_NAME_BLUETOOTH = "bluetooth";
	public static final String MONITOR_NAME_POWER = "power_info";
	public static final String MONITOR_NAME_TIMEZONE = "timezone";
	public static final String MONITOR_NAME_HEADSET = "headset";
	public static final String MONITOR_NAME_DOCK = "dock";
	public static final String MONITOR_NAME_MEDIA = "media";

	//Internal monitors
	public static final String MONITOR_NAME_PUSH_CONSUMED = "push_consumed";
	/**
	 * The identifier is spelled RECIVED, but the string value reads received.
	 */
	public static final String MONITOR_NAME_PUSH_RECIVED = "push_received";
	public static final String MONITOR_NAME_INFO_UPDATE = "info_update";

}
