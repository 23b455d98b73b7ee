package com.android.pvolley.toolbox;

import com.android.pvolley.AuthFailureError;
import com.android.pvolley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * An HTTP stack abstraction.
 */
public interface HttpStack {
	
	/**
	 * Transport failures are thrown as IOException and auth problems as AuthFailureError.
	 */
	public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
		throws IOException, AuthFailureError;
}
