package com.android.pvolley;

public interface Network {

	/**
	 * Returns the raw response for the request. Failures are reported by throwing VolleyError, not
	 * through the return value.
	 */
	public NetworkResponse performRequest(Request<?> request) throws VolleyError;
	
}
