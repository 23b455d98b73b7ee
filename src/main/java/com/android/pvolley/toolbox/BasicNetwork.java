package com.android.pvolley.toolbox;

import com.android.pvolley.AuthFailureError;
import com.android.pvolley.Cache;
import com.android.pvolley.Network;
import com.android.pvolley.NetworkResponse;
import com.android.pvolley.NoConnectionError;
import com.android.pvolley.Request;
import com.android.pvolley.RetryPolicy;
import com.android.pvolley.ServerError;
import com.android.pvolley.TimeoutError;
import com.android.pvolley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * Performs a request through an HttpStack. Timeouts and 401/403 answers are tried again while the
 * request's RetryPolicy allows; no connection and other error codes fail at once.
 */
public class BasicNetwork implements Network {

	private final HttpStack mHttpStack;

	public BasicNetwork(HttpStack httpStack) {
		mHttpStack = httpStack;
	}

	@Override
	public NetworkResponse performRequest(Request<?> request) throws VolleyError {
		// Loops only to retry. Each pass returns, throws, or goes round because the retry policy
		// allowed another attempt.
		while (true) {
			HttpResponse httpResponse = null;
			byte[] responseContents = null;
			// Case-insensitive, so a lookup of "Date" also finds a header sent as "date".
			Map<String, String> responseHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			try {
				Map<String, String> headers = new HashMap<String, String>();
				// Headers from a stale cache entry let the server answer 304 instead of sending
				// the full body.
				addCacheHeaders(headers, request.getCacheEntry());
				httpResponse = mHttpStack.performRequest(request, headers);
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				for (Header header : httpResponse.getAllHeaders()) {
					responseHeaders.put(header.getName(), header.getValue());
				}
				// The body comes from the cached entry, not the network. It is null if the request
				// had no entry.
				if (statusCode == 304) {
					Cache.Entry entry = request.getCacheEntry();
					return new NetworkResponse(statusCode, entry == null ? null : entry.data, responseHeaders, true);
				}
				// Read before the status check, so error answers keep their body for ServerError
				// or AuthFailureError.
				responseContents = entityToBytes(httpResponse.getEntity());
				if (statusCode < 200 || statusCode > 299) {
					// Thrown so the catch below sorts the answer by status while httpResponse is
					// set.
					throw new IOException("HTTP " + statusCode);
				}
				return new NetworkResponse(statusCode, responseContents, responseHeaders, false);
			} catch (SocketTimeoutException e) {
				attemptRetryOnException(request, new TimeoutError());
			} catch (MalformedURLException e) {
				// Not a VolleyError. NetworkDispatcher wraps it in a plain VolleyError.
				throw new RuntimeException("Bad URL " + request.getUrl(), e);
			} catch (IOException e) {
				// No answer at all means the connection itself failed, and this is not retried.
				if (httpResponse == null) {
					throw new NoConnectionError(e);
				}
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				NetworkResponse networkResponse = new NetworkResponse(statusCode, responseContents, responseHeaders, false);
				if (statusCode == 401 || statusCode == 403) {
					// Retried like a timeout. The policy rethrows this error once the retries run
					// out.
					attemptRetryOnException(request, new AuthFailureError(networkResponse));
				} else {
					throw new ServerError(networkResponse);
				}
			}
		}
	}

	private static void attemptRetryOnException(Request<?> request, VolleyError exception) throws VolleyError {
		RetryPolicy retryPolicy = request.getRetryPolicy();
		// Returns when another attempt is allowed, and the loop goes round. Otherwise it throws
		// the given error.
		retryPolicy.retry(exception);
	}

	private static void addCacheHeaders(Map<String, String> headers, Cache.Entry entry) {
		if (entry == null) {
			return;
		}
		if (entry.etag != null) {
			headers.put("If-None-Match", entry.etag);
		}
		// A serverDate of 0 means the Date header was missing or unreadable.
		if (entry.serverDate > 0) {
			headers.put("If-Modified-Since", HttpHeaderParser.newRfc1123Format().format(new Date(entry.serverDate)));
		}
	}

	private static byte[] entityToBytes(HttpEntity entity) throws IOException {
		if (entity == null) {
			// A missing body gives an empty array, never null.
			return new byte[0];
		}
		InputStream in = entity.getContent();
		if (in == null) {
			return new byte[0];
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			return bytes.toByteArray();
		} finally {
			in.close();
		}
	}
}
