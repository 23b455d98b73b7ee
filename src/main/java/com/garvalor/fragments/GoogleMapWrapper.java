/*
 * Forwards camera moves, marker additions and clearing to the wrapped GoogleMap. Camera calls take
 * a CameraUpdateWrapper and pass on its actual field, so callers work only with wrappers for
 * camera updates.
 */
package com.garvalor.fragments;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/*
 * Hides GoogleMap from clients
 */
public class GoogleMapWrapper {
	/**
	 * Set once in the constructor. If it is null, all four methods throw NullPointerException.
	 */
	private GoogleMap googleMap;

	public GoogleMapWrapper(GoogleMap googleMap) {
		this.googleMap = googleMap;
	}

	public void animateCamera(CameraUpdateWrapper cameraUpdate) {
		googleMap.animateCamera(cameraUpdate.actual);
	}

	public void moveCamera(CameraUpdateWrapper cameraUpdate) {
		googleMap.moveCamera(cameraUpdate.actual);
	}

	public Marker addMarker(MarkerOptions markerOptions) {
		return googleMap.addMarker(markerOptions);
	}

	public void clear() {
		googleMap.clear();
	}
}
