/*
 * Wraps a ready-made body; toString returns it unchanged for sending.
 */
package com.talsanix.client.comm;

public class StringRequest {
	private String mData = null;
	public StringRequest(String d) {
		mData = d;
	}
	@Override
	public String toString() {
		return mData;
	}
}
