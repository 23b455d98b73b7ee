package com.android.pvolley;

import java.util.concurrent.Executor;

/**
 * Hands results and errors to the request's listeners on the given Executor, then removes the
 * request from its queue.
 */
public class ExecutorDelivery implements ResponseDelivery {

	private final Executor mResponsePoster;

	public ExecutorDelivery(Executor executor) {
		mResponsePoster = executor;
	}

	@Override
	public void postResponse(Request<?> request, Response<?> response) {
		postResponse(request, response, null);
	}

	@Override
	public void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
		// The request is marked before posting, so a network thread sees the mark even while the
		// executor has not yet run the delivery.
		request.markDelivered();
		mResponsePoster.execute(new DeliveryRunnable(request, response, runnable));
	}

	@Override
	public void postError(Request<?> request, VolleyError error) {
		// Errors do not mark the request delivered.
		Response<?> response = Response.error(error);
		mResponsePoster.execute(new DeliveryRunnable(request, response, null));
	}

	private static class DeliveryRunnable implements Runnable {
		private final Request mRequest;
		private final Response mResponse;
		private final Runnable mRunnable;

		DeliveryRunnable(Request<?> request, Response<?> response, Runnable runnable) {
			mRequest = request;
			mResponse = response;
			mRunnable = runnable;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void run() {
			// A cancel can arrive after posting. The listeners are then skipped, but the request
			// still leaves its queue.
			if (mRequest.isCanceled()) {
				mRequest.finish();
				return;
			}
			if (mResponse.isSuccess()) {
				mRequest.deliverResponse(mResponse.result);
			} else {
				mRequest.deliverError(mResponse.error);
			}
			// An intermediate answer keeps the request alive until the network answers.
			if (!mResponse.intermediate) {
				mRequest.finish();
			}
			// Runs after the listeners. When the request is cancelled it is skipped together with
			// them.
			if (mRunnable != null) {
				mRunnable.run();
			}
		}
	}
}
