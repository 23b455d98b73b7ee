package com.android.pvolley;

import java.util.Collections;
import java.util.Map;

/**
 * Base of every request the queue runs. Method 0 is GET and 1 is POST. Subclasses parse the raw
 * response in parseNetworkResponse() (on a worker thread) and hand the result on in
 * deliverResponse().
 */
public abstract class Request<T> implements Comparable<Request<T>> {

	/**
	 * Requests of a higher priority leave the queue first; equal ones in the order they were
	 * added.
	 */
	public enum Priority {
		LOW,
		NORMAL,
		HIGH,
		IMMEDIATE
	}

	private final int mMethod;
	private final String mUrl;
	private final Response.ErrorListener mErrorListener;
	/**
	 * Set by RequestQueue.add(). compareTo unboxes it, so a request must be added to a queue
	 * before it is compared.
	 */
	private Integer mSequence;
	private RequestQueue mRequestQueue;
	private boolean mShouldCache = true;
	private volatile boolean mCanceled = false;
	private boolean mResponseDelivered = false;
	private RetryPolicy mRetryPolicy;
	private Cache.Entry mCacheEntry = null;
	private Object mTag;

	public Request(int method, String url, Response.ErrorListener listener) {
		mMethod = method;
		mUrl = url;
		mErrorListener = listener;
		// Each request gets its own policy, because the policy counts retries and grows its
		// timeout in place.
		setRetryPolicy(new DefaultRetryPolicy());
	}

	public int getMethod() {
		return mMethod;
	}

	public String getUrl() {
		return mUrl;
	}

	public String getCacheKey() {
		// Requests to the same URL share one cache entry, whatever their method or body.
		return getUrl();
	}

	public void setTag(Object tag) {
		mTag = tag;
	}

	public Object getTag() {
		return mTag;
	}

	public void setRetryPolicy(RetryPolicy retryPolicy) {
		mRetryPolicy = retryPolicy;
	}

	public RetryPolicy getRetryPolicy() {
		return mRetryPolicy;
	}

	public int getTimeoutMs() {
		return mRetryPolicy.getCurrentTimeout();
	}

	public void setShouldCache(boolean shouldCache) {
		mShouldCache = shouldCache;
	}

	public boolean shouldCache() {
		return mShouldCache;
	}

	void setRequestQueue(RequestQueue requestQueue) {
		mRequestQueue = requestQueue;
	}

	void setSequence(int sequence) {
		mSequence = sequence;
	}

	void setCacheEntry(Cache.Entry entry) {
		mCacheEntry = entry;
	}

	/**
	 * The cached entry found for this request, if any, so the network can ask for changes only.
	 */
	public Cache.Entry getCacheEntry() {
		return mCacheEntry;
	}

	/**
	 * A cancelled request gets no callback at all.
	 */
	public void cancel() {
		// Only sets the flag. Dispatchers and delivery check it and finish the request without
		// calling its listeners.
		mCanceled = true;
	}

	public boolean isCanceled() {
		return mCanceled;
	}

	void markDelivered() {
		mResponseDelivered = true;
	}

	boolean hasHadResponseDelivered() {
		return mResponseDelivered;
	}

	void finish() {
		// A request never added to a queue has no queue to leave.
		if (mRequestQueue != null) {
			mRequestQueue.finish(this);
		}
	}

	public Map<String, String> getHeaders() throws AuthFailureError {
		return Collections.emptyMap();
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	/**
	 * Null means no body is sent.
	 */
	public byte[] getBody() throws AuthFailureError {
		return null;
	}

	public Priority getPriority() {
		return Priority.NORMAL;
	}

	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

	protected abstract void deliverResponse(T response);

	/**
	 * Without an error listener, errors are dropped.
	 */
	public void deliverError(VolleyError error) {
		if (mErrorListener != null) {
			mErrorListener.onErrorResponse(error);
		}
	}

	@Override
	public int compareTo(Request<T> other) {
		Priority left = this.getPriority();
		Priority right = other.getPriority();
		// Higher priority sorts first: IMMEDIATE (ordinal 3) comes before LOW (ordinal 0). Equal
		// priorities go by sequence, so 5 comes before 7.
		return left == right ? this.mSequence - other.mSequence : right.ordinal() - left.ordinal();
	}
}
