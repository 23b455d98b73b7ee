package com.talsanix.client.internal;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the value of one kind of monitor. Its name keys the monitor's serial numbers.
 */
public abstract class MonitorHandler {
	private final String mName;

	protected MonitorHandler(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	/**
	 * intent is the broadcast that triggered the monitor, or null when the timer runs it. Returns
	 * null when there is nothing to report.
	 */
	public abstract JSONObject collect(Context context, Intent intent) throws JSONException;
}
