package com.talsanix.client.entities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One collected monitor: when, of which type, its value, and its serial numbers. The internal id
 * is the store's row id (null until stored).
 */
public class MonitorJsonEnvelope {
	private final long mTime;
	private final MonitorType mMonitorType;
	private final JSONObject mValue;
	private final int mSessionSerialNumber;
	private final int mSerialNumber;
	private final String mInternalId;

	public MonitorJsonEnvelope(long time, MonitorType type, JSONObject value, int sessionSerialNumber,
			int serialNumber, String internalId) {
		mTime = time;
		mMonitorType = type;
		mValue = value;
		mSessionSerialNumber = sessionSerialNumber;
		mSerialNumber = serialNumber;
		mInternalId = internalId;
	}

	public long getTime() {
		return mTime;
	}

	public MonitorType getMonitorType() {
		return mMonitorType;
	}

	public JSONObject getValue() {
		return mValue;
	}

	public int getSessionSerialNumber() {
		return mSessionSerialNumber;
	}

	public int getSerialNumber() {
		return mSerialNumber;
	}

	public String getInternalId() {
		return mInternalId;
	}

	/**
	 * The form sent in a monitor report.
	 */
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("type", mMonitorType.getName());
		json.put("time", mTime);
		json.put("serial", mSerialNumber);
		json.put("session_serial", mSessionSerialNumber);
		json.put("value", mValue);
		return json;
	}
}
