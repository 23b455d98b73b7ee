package com.android.pvolley;

/**
 * The server refused the request's credentials (HTTP 401 or 403).
 */
public class AuthFailureError extends VolleyError {

	public AuthFailureError(NetworkResponse response) {
		// The server's answer is kept, so listeners can read its status and body.
		super(response);
	}
}
