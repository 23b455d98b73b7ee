package com.android.pvolley;

/** Indicates that the server responded with an error response. */
public class ServerError extends VolleyError {

	  /** Initialize with a response from the server. */
	public ServerError(NetworkResponse networkResponse) {
		super(networkResponse);
	}

	/**
	 * No-argument form, for when there is no server response to attach.
	 */
	public ServerError() {
		super();
	}

}
