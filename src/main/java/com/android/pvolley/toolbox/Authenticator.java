package com.android.pvolley.toolbox;

import com.android.pvolley.AuthFailureError;

/**
 * An interface for retrieving auth tokens.
 */
 
public interface Authenticator {

	/**
	 * Failure to obtain a token is reported through AuthFailureError.
	 */
	public String getAuthToken() throws AuthFailureError;
	
	public void invalidateAuthToken(String token);
}
