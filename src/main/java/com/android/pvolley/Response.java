package com.android.pvolley;

public class Response<T> {

	/**
	 * Mutable and false by default. Neither factory method sets it.
	 */
	public boolean intermediate = false;
	
	public interface Listener <T>{
		void onResponse(T response);
	}

	public interface ErrorListener {
		void onErrorResponse(VolleyError error);
	}
	
	public static <T> Response<T> success(T result, Cache.Entry cacheEntry){
		return new Response<T>(result, cacheEntry);
	}

	public static <T> Response<T> error(VolleyError error){
		return new Response<T>(error);
	}
	
	public final T result;
	
	public final Cache.Entry cacheEntry;
	
	public final VolleyError error;
	
	/**
	 * Success is decided only by error being null. result can still be null on success.
	 */
	public boolean isSuccess(){
		return error == null;
	}

	private Response(T result, Cache.Entry cacheEntry){
		this.result = result;
		this.cacheEntry = cacheEntry;
		this.error = null;
	}

	private Response(VolleyError error){
		this.result = null;
		this.cacheEntry = null;
		this.error = error;
	}
}
