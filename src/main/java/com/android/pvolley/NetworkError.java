package com.android.pvolley;

/**
 * Indicates that there was a network error when performing a request.
 */
public class NetworkError extends VolleyError {

	/**
	 * Carries no cause and no network response.
	 */
	public NetworkError() {
		super();
	}

	public NetworkError(Throwable cause) {
		super(cause);
	}
}
