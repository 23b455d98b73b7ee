package com.talsanix.client.comm;

import com.android.pvolley.ExecutorDelivery;
import com.android.pvolley.Request;
import com.android.pvolley.RequestQueue;
import com.android.pvolley.toolbox.BasicNetwork;
import com.android.pvolley.toolbox.HurlStack;
import com.android.pvolley.toolbox.MemoryCache;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The SDK's one request queue, started on first use. Answers are delivered on a thread of the
 * queue's own, never the main thread, so a caller may wait for them anywhere but there.
 */
public class NetwrokRequestQuque {
	private static final int NETWORK_THREADS = 2;
	private static RequestQueue sQueue = null;

	private static synchronized RequestQueue getQueue() {
		if (sQueue == null) {
			Executor deliveryThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "PlacerDelivery");
					t.setDaemon(true);
					return t;
				}
			});
			sQueue = new RequestQueue(new MemoryCache(), new BasicNetwork(new HurlStack()), NETWORK_THREADS,
					new ExecutorDelivery(deliveryThread));
			sQueue.start();
		}
		return sQueue;
	}

	public static void add(Request<?> request) {
		getQueue().add(request);
	}

	/**
	 * Cancelled requests get neither an answer nor an error.
	 */
	public static void cancelTag(Object tag) {
		getQueue().cancelAll(tag);
	}
}
