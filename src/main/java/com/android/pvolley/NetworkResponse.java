package com.android.pvolley;

import java.util.Map;

/**
 * Status, body and headers of one answer from the server.
 */
public class NetworkResponse {

	public final int statusCode;

	/**
	 * Null when a 304 arrives for a request that had no cached entry.
	 */
	public final byte[] data;

	public final Map<String, String> headers;

	/**
	 * True when the server answered 304 and the body is the cached one.
	 */
	public final boolean notModified;

	public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
		this.notModified = notModified;
	}

	@Override
	public String toString() {
		// Decodes the body with the platform's default charset, whatever charset the response
		// declares.
		return "NetworkResponse{statusCode=" + statusCode + ", data=" + (data == null ? "null" : new String(data)) + "}";
	}
}
