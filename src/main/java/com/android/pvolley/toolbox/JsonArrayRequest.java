package com.android.pvolley.toolbox;

import com.android.pvolley.NetworkResponse;
import com.android.pvolley.ParseError;
import com.android.pvolley.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A request for retrieving a {@link JSONArray} response body at a given URL.
 */
public class JsonArrayRequest extends JsonRequest<JSONArray>{

	/**
	 * Always a GET with a null body. Callers cannot choose either.
	 */
	public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener){
		// method 0 is GET
		super(0, url, null, listener, errorListener);
	}
	
	@Override
	protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
		Response<JSONArray> result;
		try {
			// The charset comes from the response headers. An unknown charset name throws
			// UnsupportedEncodingException.
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			result = Response.success(new JSONArray(jsonString), 
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Decoding and JSON failures both become an error response instead of escaping the
			// method.
			result = Response.error(new ParseError(e));
		} catch (JSONException je){
			result = Response.error(new ParseError(je));
		}
		return result;
	}

}
