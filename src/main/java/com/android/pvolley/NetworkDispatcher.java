package com.android.pvolley;

import java.util.concurrent.BlockingQueue;

/**
 * Takes requests off the network queue, performs them, parses the answer, stores cacheable answers
 * and posts the result or the error.
 */
class NetworkDispatcher extends Thread {

	private final BlockingQueue<Request<?>> mQueue;
	private final Network mNetwork;
	private final Cache mCache;
	private final ResponseDelivery mDelivery;
	private volatile boolean mQuit = false;

	NetworkDispatcher(BlockingQueue<Request<?>> queue, Network network, Cache cache, ResponseDelivery delivery) {
		super("pvolley-network");
		mQueue = queue;
		mNetwork = network;
		mCache = cache;
		mDelivery = delivery;
	}

	void quit() {
		mQuit = true;
		interrupt();
	}

	@Override
	public void run() {
		while (true) {
			Request<?> request;
			try {
				request = mQueue.take();
			} catch (InterruptedException e) {
				// quit() sets mQuit before it interrupts. An interrupt without that flag is
				// ignored.
				if (mQuit) {
					return;
				}
				continue;
			}
			try {
				if (request.isCanceled()) {
					request.finish();
					continue;
				}
				NetworkResponse networkResponse = mNetwork.performRequest(request);
				// A 304 for a request whose cached answer was already delivered needs no second
				// delivery.
				if (networkResponse.notModified && request.hasHadResponseDelivered()) {
					request.finish();
					continue;
				}
				Response<?> response = request.parseNetworkResponse(networkResponse);
				// A null cacheEntry, which means the server forbade caching, leaves the cache
				// untouched.
				if (response.isSuccess() && request.shouldCache() && response.cacheEntry != null) {
					mCache.put(request.getCacheKey(), response.cacheEntry);
				}
				mDelivery.postResponse(request, response);
			} catch (VolleyError volleyError) {
				// Posting an error does not mark the request delivered.
				mDelivery.postError(request, volleyError);
			} catch (RuntimeException e) {
				// Other runtime failures, such as a bad URL or an unknown method, reach the error
				// listener instead of ending this thread.
				mDelivery.postError(request, new VolleyError(e));
			}
		}
	}
}
