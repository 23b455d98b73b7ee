package com.android.pvolley;

public interface RetryPolicy {
	
	public int getCurrentTimeout();
	
	public int getCurrentRetryCount();
	
	/**
	 * Throws a VolleyError when no further attempt should be made.
	 */
	public void retry(VolleyError error) throws VolleyError;
}
