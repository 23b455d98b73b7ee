package com.talsanix.client.entities;

/**
 * A stay at a place, as the server's events list gives it; times are epoch milliseconds.
 */
public class Event {
	private String id;
	private String place_id;
	private long start_time;
	private long end_time;

	public String getId() {
		return id;
	}

	public String getPlaceId() {
		return place_id;
	}

	public long getStartTime() {
		return start_time;
	}

	public long getEndTime() {
		return end_time;
	}
}
