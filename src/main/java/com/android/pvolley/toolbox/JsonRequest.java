package com.android.pvolley.toolbox;

import com.android.pvolley.NetworkResponse;
import com.android.pvolley.Request;
import com.android.pvolley.Response;

import java.io.UnsupportedEncodingException;

/**
 * A request whose body, if any, is a JSON string sent as utf-8, and whose answer is parsed into T.
 */
public abstract class JsonRequest<T> extends Request<T> {

	private static final String PROTOCOL_CHARSET = "utf-8";

	private final Response.Listener<T> mListener;
	private final String mRequestBody;

	public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mListener = listener;
		mRequestBody = requestBody;
	}

	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}

	@Override
	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

	@Override
	public String getBodyContentType() {
		// Replaces the form content type from Request.
		return "application/json; charset=" + PROTOCOL_CHARSET;
	}

	@Override
	public byte[] getBody() {
		try {
			// A null body sends the POST with no body and no Content-Type.
			return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports utf-8, so this branch is not reached.
			return null;
		}
	}
}
