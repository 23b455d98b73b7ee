package com.talsanix.client.comm;

import com.google.igson.JsonObject;
import com.google.igson.JsonParser;

import org.json.JSONObject;

// We use JsonObject for the device info since it can delivering a Map<String, ?> setting String only, 
// will serialize different data types
public class CreateUserRequest {
	String udid = null;
	String app_key = null;
	JsonObject device_info = null;
	String notifications_key = null;
	String type = "device";
	String os_type ="Android";	
	
	public CreateUserRequest(String udid, String appKey, JSONObject deviceInfo, String notification_key) {
		this.udid = udid;
		this.app_key = appKey;
		JsonParser p = new JsonParser();
		// Reparsing into a Gson tree keeps the original value types when this request is
		// serialized.
		device_info = (JsonObject) p.parse(deviceInfo.toString());
		this.notifications_key = notification_key;
	}
}
