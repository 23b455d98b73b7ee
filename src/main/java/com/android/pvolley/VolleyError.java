package com.android.pvolley;

/**
 * Base of every error the queue delivers. networkResponse is null when no answer came from the
 * server.
 */
public class VolleyError extends Exception {

	public final NetworkResponse networkResponse;

	public VolleyError() {
		networkResponse = null;
	}

	/**
	 * Keeps the server's answer. The exception gets no message and no cause.
	 */
	public VolleyError(NetworkResponse response) {
		networkResponse = response;
	}

	public VolleyError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}
}
