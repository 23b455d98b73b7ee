package com.talsanix.client.entities;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app tells about its user: its own user id and free key/value info. The field names are
 * the JSON keys of user_info in a user update.
 */
public class UserData {
	private String user_id;
	private Map<String, String> info;

	public UserData(String userId, Map<String, String> info) {
		this.user_id = userId;
		this.info = info == null ? null : new HashMap<String, String>(info);
	}

	public Map<String, String> getInfo() {
		return info;
	}
}
