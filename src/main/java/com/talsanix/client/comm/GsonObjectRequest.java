/*
 * Volley request that turns an outgoing object into a JSON body and parses the JSON reply into a
 * given class with Gson. The constructor matches the URL by prefix against Endpoints to choose a
 * tag, priority, retry policy and caching. The tag then decides whether bodies are masked in logs
 * and lets callers such as BlockingRequest cancel a whole group. A single static access token,
 * shared by all requests, is sent as a header and also gates whether callers send at all. Large
 * monitor reports are gzip-compressed, with getBodyContentType and getBody applying the same
 * 200-character test so that header and body agree.
 */
package com.talsanix.client.comm;

import android.text.TextUtils;

import com.android.pvolley.AuthFailureError;
import com.android.pvolley.DefaultRetryPolicy;
import com.android.pvolley.NetworkResponse;
import com.android.pvolley.ParseError;
import com.android.pvolley.Request;
import com.android.pvolley.Response;
import com.android.pvolley.toolbox.HttpHeaderParser;
import com.google.igson.Gson;
import com.google.igson.JsonSyntaxException;
import com.talsanix.client.PlacerLogger;
import com.talsanix.client.internal.ParserProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

public class GsonObjectRequest<R,T> extends Request<T> {
	/**
	 * Static, so setting it affects every request sent afterwards; null or empty means no token.
	 */
	private static String ACCESS_TOKEN = null;
	private static final String PROTOCOL_CHARSET = "utf-8";
	private Class<R> mInputType;
    private Class<T> mOutputType;
    private R mObject;
    private Response.Listener<T> mListener;
    private Priority mPriority = Priority.LOW;
    private boolean mOutgoingToJson = true;
    private AtomicInteger ID_GENERATOR = new AtomicInteger();
    private int mRequestId;

    protected Gson mGsonSender;
    protected Gson mGsonReceiver;

	public enum COMM_TAG {
		CREATE,	
		USER_MGMT,
		MONITOR,
		UI
	}
	
    /**
     * Make a request and return a parsed object from JSON.
     * @param method HTTP method of the request
     * @param url URL of the request to make
     * @param runGsonOnRequest whether the post object is serialized with Gson or sent as its toString()
     * @param outgoingInfo post object for serialization
     * @param inputType type Class of the object to serialize
     * @param clazz Relevant class object, for Gson's reflection
     * @param listener Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors.
     */
	public GsonObjectRequest(int method, 
				 String url,
				 boolean runGsonOnRequest,
				 R outgoingInfo, 
				 Class<R> inputType,
				 Class<T> clazz, 
				 Response.Listener<T> listener, 
				 Response.ErrorListener errorListener) {
		// errorListener goes to the base Request, which routes network and parse errors to it.
		super(method, url, errorListener);
		mListener = listener;
		mInputType= inputType;
		mOutputType = clazz;
		mObject = outgoingInfo;
		mOutgoingToJson = runGsonOnRequest;
		mGsonSender = ParserProvider.getGson();
		mGsonReceiver = ParserProvider.getGson();
		// Branch order matters: the first matching prefix wins, and a URL matching none keeps the
		// base class defaults, LOW priority and no tag.
		if (url.startsWith(Endpoints.USER_CREATE)){
			// Arguments are initial timeout in milliseconds, retry count and backoff multiplier;
			// creation gets five retries, more than any other branch.
			setRetryPolicy(new DefaultRetryPolicy(30000,5,2f));
			setTag(COMM_TAG.CREATE);
			mPriority = Priority.IMMEDIATE;
			setShouldCache(false);
			
		} else if (url.startsWith(Endpoints.USER_LOGIN) || url.startsWith(Endpoints.USER_UPDATE)) {
			setRetryPolicy(new DefaultRetryPolicy(10000,3,3f));
			setTag(COMM_TAG.USER_MGMT);
			mPriority = Priority.HIGH;
			setShouldCache(false);
		}
		else if (url.startsWith(Endpoints.MONITOR_RPORT)) {
			setTag(COMM_TAG.MONITOR);
			mPriority = Priority.LOW;
			// Zero retries, so a failed report is not resent by the queue.
			setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
			setShouldCache(false);
		}
		else if (url.startsWith(Endpoints.PLACES_GET) ||
				 url.startsWith(Endpoints.EVENTS_GET) 
				 ) {
			setTag(COMM_TAG.UI);
			mPriority = Priority.NORMAL;
			setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1));
			setShouldCache(true);
		}
		mRequestId = ID_GENERATOR.incrementAndGet();
		PlacerLogger.d("Reqeust (" + mRequestId + "): " + url);
		
	}
	
	public static void setAccessToken(String access_token) {
		ACCESS_TOKEN = access_token;
	}
	
	public static boolean isServerCommuncationAvaible() {
		// True for any non-empty token.
		return (TextUtils.isEmpty(ACCESS_TOKEN) == false);
	}
	
	
	public static byte[] compress(String str) throws IOException {
	    ByteArrayOutputStream obj = new ByteArrayOutputStream(str.length());
	    GZIPOutputStream gzip = new GZIPOutputStream(obj);
	    gzip.write(str.getBytes());
	    // Closing before toByteArray finishes the GZIP stream so its trailer is in the output.
	    gzip.close();
	    byte [] result = obj.toByteArray();
	    obj.close();
	    return result;
	}
	
	/**
	 * Example: base "u" with {q: "a b"} yields "u?q=a+b&". Values are form-encoded and keys are
	 * not, every pair ends with '&', and pairs follow the map's iteration order. A null or empty
	 * map returns the base unchanged.
	 */
	public static String constructURL(String baseUrl, Map<String, String> params) {
		StringBuilder url = new StringBuilder(baseUrl);
		if (params != null && params.size() > 0) {
			url.append("?");
			for (Map.Entry<String, String> entry : params.entrySet()) {
				url.append(entry.getKey());
				url.append("=");
				url.append(URLEncoder.encode(entry.getValue()));
				url.append("&");
			}
		}
		return url.toString();
	}

	// User create/login/update bodies and responses carry keys and tokens
	private boolean carriesCredentials() {
		return getTag() == COMM_TAG.CREATE || getTag() == COMM_TAG.USER_MGMT;
	}

    @Override
    public String getBodyContentType() {
    	
    	// we compress only bodies with sizes recuired minimum characters. to not burn cycles when not required
    	String ret = "application/json";
    	
    	// Must match the test in getBody: a 250-character monitor string gives json-gzip, and a
    	// 150-character one gives plain json.
    	if (getUrl().startsWith(Endpoints.MONITOR_RPORT)) {
    		if (mObject.toString().length() > 200) {
    			ret = "application/json-gzip";
    		}
    	} 
  
    	return ret;
    }
    
    @Override
    public Priority getPriority() {
    	return mPriority;
    }
    
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
          Map<String,String> headers = new HashMap<String, String>();
          // Appends the SDK marker to the platform http.agent property.
          headers.put("User-Agent",System.getProperties().getProperty("http.agent") + " PlacerAndroidSDK" );
          headers.put("Accept", "application/json");
  
          // The token is read when headers are built, so one set after construction but before
          // sending is still used.
          if (TextUtils.isEmpty(ACCESS_TOKEN) == false) {
        	  headers.put("access_token" , ACCESS_TOKEN);
          }
          
          boolean bUseKeepAlive = true;
          
          // monitor reports don't keep the connection alive
          if (getUrl().startsWith(Endpoints.MONITOR_RPORT)) {
        	  bUseKeepAlive= false;
          }
          if (bUseKeepAlive) {
        	  headers.put("Connection", "Keep-Alive");
          }
          
          if (headers == null) {
        	   headers = super.getHeaders();
          } 
          return headers;
    }
    
    @Override
    public byte[] getBody() {
    	byte[] ret = null;
    	// A null object sends no body, as in BlockingRequest's GET.
    	if (mObject == null) {
    		return null;
    	}
    	else 
	    {
	    	String jsonString; 
			if (mOutgoingToJson) {
	    		// Serializes with the declared input type rather than the runtime class.
	    		jsonString = mGsonSender.toJson(mObject, mInputType);
	    	} else {
	    		jsonString = mObject.toString();
	    	}
			
			PlacerLogger.d("Request (id=" + mRequestId + ", url= " + getUrl() + "): " + (carriesCredentials() ? "<omitted>" : jsonString));
			
			// We compress only bodies with sizes recuired minimum characters. to not burn cycles when not required
			if (getUrl().startsWith(Endpoints.MONITOR_RPORT) && mObject.toString().length() > 200) {
				// we just want the complete monitoring POJO json)
	    		 try {
					// Compresses mObject.toString() rather than jsonString, so a
					// StringRequest-based payload goes out as its raw text.
					byte[] asBytes = compress(mObject.toString());
					 ret = asBytes;
				} catch (IOException e) {
					// A compression failure leaves the body null.
					ret = null;
				} 
			}			
			else {
				// Encode the body as utf-8
				try {
					ret = jsonString.getBytes( PROTOCOL_CHARSET );
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
	    	

	    }

        return ret;
    }

    @Override
    protected void deliverResponse(T response) {
    	mListener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response)
    {
        try {
            // Decodes with the charset taken from the response headers.
            String json = new String (response.data, HttpHeaderParser.parseCharset(response.headers));
            PlacerLogger.d("Response (id=" + mRequestId + ") code=" + response.statusCode + " data: " + (carriesCredentials() ? "<omitted>" : json));
            // The cache entry is built from the response's cache headers.
            return Response.success(mGsonReceiver.fromJson(json, mOutputType), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
        	PlacerLogger.e(e);
            // Decode and syntax errors both become ParseError, which reaches the error listener.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
        	PlacerLogger.e(e);
            return Response.error(new ParseError(e));
        }
    }
    
}
