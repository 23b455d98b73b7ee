package com.android.pvolley;

import java.util.concurrent.BlockingQueue;

/**
 * Answers cacheable requests from the cache. A missing or expired entry sends the request on to
 * the network; an entry that needs a refresh is delivered as an intermediate answer and the request
 * still goes to the network.
 */
class CacheDispatcher extends Thread {

	private final BlockingQueue<Request<?>> mCacheQueue;
	private final BlockingQueue<Request<?>> mNetworkQueue;
	private final Cache mCache;
	private final ResponseDelivery mDelivery;
	private volatile boolean mQuit = false;

	CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue,
			Cache cache, ResponseDelivery delivery) {
		super("pvolley-cache");
		mCacheQueue = cacheQueue;
		mNetworkQueue = networkQueue;
		mCache = cache;
		mDelivery = delivery;
	}

	void quit() {
		mQuit = true;
		interrupt();
	}

	@Override
	public void run() {
		// Runs on this thread, so loading the cache never blocks the caller of start().
		mCache.initialize();
		while (true) {
			final Request<?> request;
			try {
				request = mCacheQueue.take();
			} catch (InterruptedException e) {
				// quit() sets mQuit before it interrupts. An interrupt without that flag is
				// ignored and the loop waits again.
				if (mQuit) {
					return;
				}
				continue;
			}
			if (request.isCanceled()) {
				request.finish();
				continue;
			}
			Cache.Entry entry = mCache.get(request.getCacheKey());
			if (entry == null || entry.isExpired()) {
				// A stale entry still travels with the request, so the network can ask only for
				// changes with If-None-Match or If-Modified-Since.
				request.setCacheEntry(entry);
				mNetworkQueue.add(request);
				continue;
			}
			Response<?> response = request.parseNetworkResponse(
					new NetworkResponse(200, entry.data, entry.responseHeaders, false));
			if (!entry.refreshNeeded()) {
				mDelivery.postResponse(request, response);
			} else {
				request.setCacheEntry(entry);
				response.intermediate = true;
				// The request joins the network queue only after the intermediate answer has
				// reached the listeners. That answer has already marked the request delivered, so
				// a later 304 is dropped.
				mDelivery.postResponse(request, response, new Runnable() {
					@Override
					public void run() {
						mNetworkQueue.add(request);
					}
				});
			}
		}
	}
}
