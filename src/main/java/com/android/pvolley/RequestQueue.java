package com.android.pvolley;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests: one thread answers cacheable requests from the cache, a pool of threads sends the
 * rest through the Network, and results and errors go out through the ResponseDelivery.
 */
public class RequestQueue {

	private final AtomicInteger mSequenceGenerator = new AtomicInteger();
	/**
	 * Holds every request that was added and is not yet finished, and cancelAll searches it.
	 * Access is guarded by the set's own lock.
	 */
	private final Set<Request<?>> mCurrentRequests = new HashSet<Request<?>>();
	private final PriorityBlockingQueue<Request<?>> mCacheQueue = new PriorityBlockingQueue<Request<?>>();
	private final PriorityBlockingQueue<Request<?>> mNetworkQueue = new PriorityBlockingQueue<Request<?>>();

	private final Cache mCache;
	private final Network mNetwork;
	private final ResponseDelivery mDelivery;
	private final NetworkDispatcher[] mDispatchers;
	private CacheDispatcher mCacheDispatcher;

	public RequestQueue(Cache cache, Network network, int threadPoolSize, ResponseDelivery delivery) {
		mCache = cache;
		mNetwork = network;
		// The threads are made by start(). Until then the array holds nulls, which stop() skips.
		mDispatchers = new NetworkDispatcher[threadPoolSize];
		mDelivery = delivery;
	}

	public void start() {
		// Stopping first lets start() be called again without leaving the old threads running.
		// They return once interrupted.
		stop();
		mCacheDispatcher = new CacheDispatcher(mCacheQueue, mNetworkQueue, mCache, mDelivery);
		mCacheDispatcher.start();
		for (int i = 0; i < mDispatchers.length; i++) {
			mDispatchers[i] = new NetworkDispatcher(mNetworkQueue, mNetwork, mCache, mDelivery);
			mDispatchers[i].start();
		}
	}

	public void stop() {
		if (mCacheDispatcher != null) {
			mCacheDispatcher.quit();
		}
		for (NetworkDispatcher dispatcher : mDispatchers) {
			if (dispatcher != null) {
				dispatcher.quit();
			}
		}
	}

	public <T> Request<T> add(Request<T> request) {
		request.setRequestQueue(this);
		synchronized (mCurrentRequests) {
			mCurrentRequests.add(request);
		}
		// Set before the request enters a queue, because the queue's ordering reads it. Numbers
		// start at 1 and keep equal priorities first-in, first-out.
		request.setSequence(mSequenceGenerator.incrementAndGet());
		// Requests that may not be cached skip the cache thread and its lookup.
		if (request.shouldCache()) {
			mCacheQueue.add(request);
		} else {
			mNetworkQueue.add(request);
		}
		return request;
	}

	/**
	 * Cancels every request in flight whose tag equals the given one.
	 */
	public void cancelAll(Object tag) {
		if (tag == null) {
			throw new IllegalArgumentException("Cannot cancelAll with a null tag");
		}
		synchronized (mCurrentRequests) {
			for (Request<?> request : mCurrentRequests) {
				if (tag.equals(request.getTag())) {
					// Only flags the request. It leaves this set when a dispatcher or the delivery
					// finishes it.
					request.cancel();
				}
			}
		}
	}

	void finish(Request<?> request) {
		synchronized (mCurrentRequests) {
			mCurrentRequests.remove(request);
		}
	}
}
