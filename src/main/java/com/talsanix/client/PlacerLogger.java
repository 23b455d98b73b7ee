package com.talsanix.client;

import android.util.Log;

/**
 * The SDK's log. Errors always go to logcat; debug, verbose and info lines only while printing is
 * on (IPlacerDebug.printLogsToLogCat, kept in PersistentData).
 */
public class PlacerLogger {
	private static volatile boolean sPrintLogs = false;

	public static void setPrintLogs(boolean printLogs) {
		sPrintLogs = printLogs;
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String msg) {
		Log.e(PlacerConstants.LOG_TAG, msg);
	}

	public static void e(Throwable t) {
		Log.e(PlacerConstants.LOG_TAG, String.valueOf(t.getMessage()), t);
	}

	public static void i(String tag, String msg) {
		if (sPrintLogs) {
			Log.i(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (sPrintLogs) {
			Log.d(tag, msg);
		}
	}

	public static void d(String msg) {
		d(PlacerConstants.LOG_TAG, msg);
	}

	public static void v(String tag, String msg) {
		if (sPrintLogs) {
			Log.v(tag, msg);
		}
	}
}
