/*
 * Runs a GET synchronously and returns the parsed body, or null once every attempt has failed.
 * performRequest first cancels queued UI-tagged requests, then makes up to three attempts. Each
 * attempt builds a GsonObjectRequest whose RequestFuture serves as both listeners, and blocks the
 * calling thread on future.get(). A server error code for a missing login or access token calls
 * PlacerService.loginNow and then waits two seconds, so the next attempt can carry the new token.
 */
package com.talsanix.client.comm;

import android.content.Context;

import com.android.pvolley.VolleyError;
import com.android.pvolley.toolbox.RequestFuture;
import com.talsanix.client.Placer;
import com.talsanix.client.PlacerLogger;
import com.talsanix.client.PlacerService;
import com.talsanix.client.internal.ParserProvider;

import java.util.Map;
import java.util.concurrent.ExecutionException;

public class BlockingRequest <T> {
	public BlockingRequest() {
	}

	public T performRequest(Context c, String url, Class<T> outputType, Map<String, String> params) {
		T ret = null;
		int max_retry = 3;
		int retries = 0;
		NetwrokRequestQuque.cancelTag(GsonObjectRequest.COMM_TAG.UI);
		while (retries < max_retry) {
			try {
				// Without a token it waits two seconds once and then sends anyway, without an
				// access_token header if no token arrived.
				if (GsonObjectRequest.isServerCommuncationAvaible() == false) {
					Thread.sleep(2000);
				}
				RequestFuture<T> future = RequestFuture.newFuture();
				GsonObjectRequest<Void, T> gsonRequest = 
					new GsonObjectRequest<Void, T>( 0, // GET
							GsonObjectRequest.constructURL(url, params),
							true,
							null // post Object
							,void.class, // input class for encoding
							outputType, // output type 
							future, 
							future
							);
				NetwrokRequestQuque.add(gsonRequest);	
				ret = future.get();
				break;
				
			} 
			catch (InterruptedException e) {
				// An interrupt ends the loop at once and returns whatever ret holds, normally
				// null.
				break;
			}
			catch (ExecutionException e) {	
				VolleyError ve = (VolleyError)e.getCause();
				if (ve != null && ve.networkResponse != null) {
					ServerError se = null;
					try {
						// Parse failures are swallowed; a null se then reports the raw body
						// instead.
						se = ParserProvider.getGson().fromJson(new String(ve.networkResponse.data), ServerError.class);	
					} catch (Exception ee) {
						
					}
					if (se == null) {
						String text = "Unable to parse:";
						if (ve.networkResponse != null) {
							text += new String(ve.networkResponse.data);
						}
						Placer.getReporter().reportEvent(text);
					} else {
						if ((se.getErrorCode() == Endpoints.SRV_ERR_CODE_USER_NOT_LOGGED_IN) ||
							(se.getErrorCode() == Endpoints.SRV_ERR_CODE_MISSING_ACCESS_TOKEN)){
							PlacerLogger.e("calling login after USER_NOT_LOGGED_IN error");
							try {
								PlacerService.loginNow(c);
								// wait for responce
								Thread.sleep(2 * 1000);
								
							} catch (InterruptedException e1) {
							}
						} 
						else
						{
							PlacerLogger.e(ve.networkResponse.toString());
							Placer.getReporter().reportEvent(ve.networkResponse.toString());
						}
					}
				} else {
					Placer.getReporter().reportEvent(ve.getMessage());
				}
			}
			// Each failed pass counts once; three errors in a row end the loop with null.
			retries++;
		} 
		return ret;
	}
}
