package com.talsanix.client.comm;

/**
 * pay attention that monitor data is compressed - think about it
 *
 */
public class MonitorRequest extends StringRequest {
	public MonitorRequest(String monitorJSON) {
		super(monitorJSON);
	}
}
