package com.android.pvolley;

public interface ResponseDelivery {
	public void postResponse(Request<?> request, Response<?> response);
	
	/**
	 * Overload that also takes a Runnable for work tied to this delivery.
	 */
	public void postResponse(Request<?> request, Response<?> response, Runnable runnable);
	
	public void postError(Request<?> request, VolleyError error);

}
