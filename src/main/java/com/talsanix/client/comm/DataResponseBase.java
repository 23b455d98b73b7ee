/*
 * Envelope holding an error, a result and a list of data items. checkHeader tests error first, so
 * any error text throws even when result is SUCCESS; otherwise a result other than SUCCESS
 * (case-insensitive) throws.
 */
package com.talsanix.client.comm;

import com.talsanix.client.PlacerError;

import java.util.ArrayList;

public abstract class DataResponseBase <T> {
	private String error = null;
	private String result = null;
	ArrayList<T> data; 
	
	DataResponseBase () {
		
	}
	
	public boolean isError() {
		return error != null;
	}
	
	public boolean isResultSuccess() {
		return result != null && result.equalsIgnoreCase("SUCCESS");
	}
	
	public ArrayList<T> getData() {
		return data;
	}

	public String getError() {
		return error;	
	}

	public void checkHeader() {
		if (isError()) {
			throw new PlacerError(getError(), "error", 0, null, null);
		} 
		if (!isResultSuccess()){
			throw new PlacerError("Placer request failed", "error", 0, null, null);
		}
	}
}
