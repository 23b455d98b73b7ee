/*
 * Reply wrapper whose private key sits in a nested data object.
 */
package com.talsanix.client.comm;

public class CreateUserResponse {
	private internalData data = null;
	public String getPrivateKey() {
		return data.private_key;
	}
	
	@SuppressWarnings("unused")
	private static class internalData {
		public String private_key;
	}
}
