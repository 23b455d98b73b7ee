package com.talsanix.client.comm;

/**
 * Reply wrapper whose access token sits in a nested data object.
 */
public class LoginResponse {
	private internalData data;
	
	public String getAccessToken() {
		return data.access_token;
	}
	
	@SuppressWarnings("unused")
	private static class internalData {
		public String access_token;
	}
}
