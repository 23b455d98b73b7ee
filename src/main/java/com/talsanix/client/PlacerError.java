package com.talsanix.client;

import org.json.JSONObject;

/**
 * The exception object for Placer.
 */
public class PlacerError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private int mErrorCode = 0;
	private String mErrorType;

	private String mServerResponse = null;
	private JSONObject mServerJsonResponse = null;

	/**
	 * With only a message, the error code stays 0 and the type and both server responses stay
	 * null.
	 */
	public PlacerError(String message) {
		super(message);
	}

	/** <p>Placer errors have an error type, message, error code and optional response from the server.</p>
	 *
	 * @param message the error message
	 * @param errorType the error type
	 * @param errorCode the error code associated with this error
	 * @param errorReponse the string response from the server
	 * @param jsonResponse the json response from the server
	 */
	public PlacerError(String message, String errorType, int errorCode, String errorReponse, JSONObject jsonResponse) {
		super(message);
		mErrorType = errorType;
		mErrorCode = errorCode;

		mServerResponse = errorReponse;
		mServerJsonResponse = jsonResponse;
	}

	/** Gets the error code.
	 *
	 * @return the error code */
	public int getErrorCode() {
		return mErrorCode;
	}

	/** Gets the error type for the Placer error.
	 *
	 * @return the error type */
	public String getErrorType() {
		return mErrorType;
	}

	/** json PlacerError data from server.
	 *
	 * @return JSONObject of the json data from the server */
	public JSONObject getJsonResponse(){
		return mServerJsonResponse;
	}

	/** string response from server.
	 *
	 * @return the string from the server */
	public String getServerReponse() {
		return mServerResponse;
	}

}
