package com.talsanix.client.comm;

/**
 * Answer to /2/monitor/report: the serial numbers of the monitors the server stored.
 */
public class MonitorResponse extends DataResponseBase<Integer> {
}
