package com.android.pvolley.toolbox;

import com.android.pvolley.Response;
import com.android.pvolley.VolleyError;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Listener and error listener in one, so a thread can wait for a request's result; an error comes
 * out of get() as an ExecutionException whose cause is the VolleyError.
 */
public class RequestFuture<T> implements Future<T>, Response.Listener<T>, Response.ErrorListener {

	/**
	 * A separate flag, because null is a valid result.
	 */
	private boolean mResultReceived = false;
	private T mResult;
	private VolleyError mException;

	public static <E> RequestFuture<E> newFuture() {
		return new RequestFuture<E>();
	}

	private RequestFuture() {
	}

	/**
	 * The future does not know its request, so it cannot cancel it; cancel the request itself.
	 */
	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		return false;
	}

	@Override
	public T get() throws InterruptedException, ExecutionException {
		try {
			return doGet(null);
		} catch (TimeoutException e) {
			// Cannot happen: without a timeout, doGet waits until done.
			throw new AssertionError(e);
		}
	}

	@Override
	public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		// Converted to milliseconds, so 2 SECONDS waits up to 2000 ms.
		return doGet(TimeUnit.MILLISECONDS.convert(timeout, unit));
	}

	private synchronized T doGet(Long timeoutMs) throws InterruptedException, ExecutionException, TimeoutException {
		if (timeoutMs == null) {
			while (!isDone()) {
				// Loops because wait can return without a notify.
				wait(0);
			}
		} else {
			long end = System.currentTimeMillis() + timeoutMs;
			while (!isDone() && System.currentTimeMillis() < end) {
				// At least 1 ms, because wait(0) would wait with no limit.
				wait(Math.max(1, end - System.currentTimeMillis()));
			}
		}
		// An error wins if both a result and an error arrived.
		if (mException != null) {
			throw new ExecutionException(mException);
		}
		// Also reached when the wait ran out before any answer came.
		if (!mResultReceived) {
			throw new TimeoutException();
		}
		return mResult;
	}

	@Override
	public boolean isCancelled() {
		return false;
	}

	@Override
	public synchronized boolean isDone() {
		return mResultReceived || mException != null;
	}

	@Override
	public synchronized void onResponse(T response) {
		mResultReceived = true;
		mResult = response;
		// Wakes every thread waiting in doGet.
		notifyAll();
	}

	@Override
	public synchronized void onErrorResponse(VolleyError error) {
		mException = error;
		notifyAll();
	}
}
