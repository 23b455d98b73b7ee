package com.talsanix.client.entities;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * A location fix as the JSON value of a location monitor; stored as the bytes of that JSON.
 */
public class LocationJson {
	private final double mLatitude;
	private final double mLongitude;
	private final float mAccuracy;
	private final String mProvider;
	private final long mTime;

	public LocationJson(Location location) {
		this(location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getProvider(),
				location.getTime());
	}

	private LocationJson(double latitude, double longitude, float accuracy, String provider, long time) {
		mLatitude = latitude;
		mLongitude = longitude;
		mAccuracy = accuracy;
		mProvider = provider;
		mTime = time;
	}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("latitude", mLatitude);
		json.put("longitude", mLongitude);
		json.put("accuracy", mAccuracy);
		json.put("provider", mProvider);
		json.put("time", mTime);
		return json;
	}

	public byte[] toByteArray() {
		try {
			return toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Throws JSONException when the bytes are not a stored location.
	 */
	public static LocationJson makeLocationFromByteArray(byte[] bytes) throws JSONException, UnsupportedEncodingException {
		JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
		return new LocationJson(json.getDouble("latitude"), json.getDouble("longitude"),
				(float) json.getDouble("accuracy"), json.optString("provider", null), json.getLong("time"));
	}

	@Override
	public String toString() {
		try {
			return toJSONObject().toString();
		} catch (JSONException e) {
			return super.toString();
		}
	}
}
