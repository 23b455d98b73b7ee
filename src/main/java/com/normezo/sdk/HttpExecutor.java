/*
 * Sends ApiRequests through an HTTP transport chosen by Android version, and retries failed ones.
 * execute starts at attempt 1. A non-success result or an IOException on an enabled request sleeps
 * one second and tries again, up to three attempts. Other failures are logged with the URL cut
 * before its query string. A BufferPool sized at 2048 is passed to every send.
 */
package com.normezo.sdk;

import android.annotation.TargetApi;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import java.io.EOFException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

class HttpExecutor {

	private HttpTransport transport;
	private BufferPool cache;
	private static int bufferSize = 2048;
	
	@TargetApi(Build.VERSION_CODES.FROYO)
	HttpExecutor() {
			
		// Above Froyo the URL-connection transport is used, Froyo gets AndroidHttpClient, and
		// older versions build an Apache client by hand.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			transport = new UrlConnectionTransport();
		} else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
			transport = new ApacheHttpTransport(AndroidHttpClient.newInstance("examplesdk/0"));
		} else {
	        // 30 s connect and read timeouts, no stale checking, an 8 KB socket buffer and no
	        // redirects.
	        BasicHttpParams params = new BasicHttpParams();
	        HttpConnectionParams.setStaleCheckingEnabled(params, false);
	        HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
	        HttpConnectionParams.setSoTimeout(params, 30 * 1000);
	        HttpConnectionParams.setSocketBufferSize(params, 8192);
	        HttpClientParams.setRedirecting(params, false);
	        HttpProtocolParams.setUserAgent(params, "examplesdk/0");
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			// Plain HTTP on port 80 and TLS on 443 use the platform socket factories; the
			// thread-safe connection manager lets several threads share the client.
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			HttpClientParams.setRedirecting(params, false);
			ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
			DefaultHttpClient httpClient = new DefaultHttpClient(cm, params);
			transport = new ApacheHttpTransport(httpClient);
		}
		cache = new BufferPool(bufferSize);
		
	}

	HttpResult execute(ApiRequest request) {
		return executeWithRetry(request, 1);
	}

	/**
	 * Request URL without its query string, which may carry credentials.
	 */
	private static String loggableUrl(ApiRequest request) {
		String url = request.getUrl();
		if(url == null) {
			return null;
		}
		int query = url.indexOf('?');
		return query < 0 ? url : url.substring(0, query);
	}
	
	private HttpResult executeWithRetry(ApiRequest request, int retries) {
		HttpResult result = null;
		try {
			result = transport.send(request, cache);
			// A null from the transport becomes an empty HttpResult, so null reaches callers only
			// after an exception or an interrupted retry.
			if(result == null) {
				result = new HttpResult();
			} else if(!result.isSuccess()){
				// retries counts attempts so far: starting at 1, the check allows attempts 2 and
				// 3, so at most three sends happen.
				if(retries < 3 && request.isEnabled()) {
					try {
						if(Logger2.isDebugEnabled()) {
							Logger2.debug(new StringBuilder(String.valueOf(result.getStatusCode())).append('-').append(loggableUrl(request)).append(", going to sleep on retry ").append(retries).toString(), null);
						}
						Thread.sleep(1000L);
						retries++;
						result = executeWithRetry(request, retries);
					} catch (InterruptedException e) {
						// An interrupted sleep ends retrying and returns null.
						result = null;
					}
				} else {
					Logger2.reportMessage(new StringBuilder(String.valueOf(result.getStatusCode())).append('-').append(loggableUrl(request)).toString());
				}
			}
		} catch(MalformedURLException e) {
			Logger2.reportError(loggableUrl(request), e);
		} catch(Throwable e) {
			if(e instanceof IOException) {
				if(retries < 3 && request.isEnabled()) {
					try {
						result = null;
						if(Logger2.isDebugEnabled()) {
							Logger2.debug(new StringBuilder(e.getClass().getName()).append('-').append(loggableUrl(request)).append(", retry ").append(retries).append(" going to sleep").toString(), null);
						}
						Thread.sleep(1000L);
						retries++;
						result = executeWithRetry(request, retries);			
					} catch (InterruptedException e1) {
						;
					}
				} else {
					// After the last attempt, common network failures are only logged in debug
					// mode; SSL errors are reported with their message, and other IOExceptions
					// with the exception itself.
					if(e instanceof UnknownHostException ||
						e instanceof SocketTimeoutException ||
						e instanceof ConnectTimeoutException ||
						e instanceof SocketException ||
						e instanceof EOFException ) {
						if(Logger2.isDebugEnabled()) {
							Logger2.debugException(e);
						}
					} else if (e instanceof SSLException) {
						Logger2.reportError(new StringBuilder(e.getClass().getName()).append('-').append(e.getMessage()).append('-').append(loggableUrl(request)).toString(), null);
					} else {
						Logger2.reportError(new StringBuilder(e.getClass().getName()).append('-').append(loggableUrl(request)).toString(), e);
					}
				}
			} else {
				Logger2.reportError(loggableUrl(request), e);
			}
		}

		return result;
	}

	void close() {
		// Delegates shutdown to whichever transport the constructor chose.
		transport.close();
		return;
	}

}
