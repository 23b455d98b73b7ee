/*
 * Holds the login fields; the constructor takes the app key first but stores deviceId in id.
 */
package com.talsanix.client.comm;

public class LoginRequest {
	String id ;
	String app_key ;
	String private_key ;
	String notifications_key ;
	String type = "device";
	public LoginRequest(String appKey, String deviceId, String privateKey, String notificationKey) {
		this.id = deviceId;
		this.app_key = appKey;
		this.private_key = privateKey;
		this.notifications_key = notificationKey; 
	}
}
