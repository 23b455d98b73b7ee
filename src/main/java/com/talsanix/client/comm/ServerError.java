/*
 * Error body the server returns, parsed with Gson in BlockingRequest; getErrorCode yields the code
 * compared against the Endpoints SRV_ERR_CODE constants.
 */
package com.talsanix.client.comm;

public class ServerError {
	private String result;
	private String details;
	private String error;
	private int error_code;
	
	public int getErrorCode() {
		return error_code;
	}
	public String getResult() {
		return result;
	}

	public String getError() {
		return error;
	}
	
	
	@Override
	public String toString() {
		return "ServerError{" +
				"result='" + result + '\'' +
				", details='" + details + '\'' +
				", error='" + error + '\'' +
				", error_code=" + error_code +
				'}';
	}

}
