package com.talsanix.client.entities;

/**
 * A place the server found in the user's locations. The field names are the JSON keys of the
 * server's places and of a place update; name and type are what the user can change.
 */
public class Place {
	private String id;
	private String name;
	private String type;
	private double latitude;
	private double longitude;
	private int visits;
	private long first_visit;
	private long last_visit;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getVisits() {
		return visits;
	}

	public long getFirstVisit() {
		return first_visit;
	}

	public long getLastVisit() {
		return last_visit;
	}
}
