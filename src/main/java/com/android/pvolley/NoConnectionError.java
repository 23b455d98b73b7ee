package com.android.pvolley;

/**
 * A NetworkError subtype, so handlers of NetworkError also catch it.
 */
public class NoConnectionError extends NetworkError {
	
	public NoConnectionError(){
		super();
	}
	
	public NoConnectionError(Throwable reason){
		super(reason);
	}
}
