/*
 * Stand-in for Play Services maps' GoogleMap, which no registry here serves (only AndroidX-based
 * versions are): a map that draws nothing but records its markers and its camera, which camera
 * updates move at once (animated or not). Its size is that of the view that shows it.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    private final View view;
    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), CameraUpdate.MIN_ZOOM);

    GoogleMap(View view) {
        this.view = view;
    }

    /**
     * Any thread may call this here, while Play Services maps throws unless called on the main
     * thread.
     */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * The markers on the map, oldest first. Not in the real API: this stand-in's way to show what
     * the map would draw.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<Marker>(markers));
    }

    public void clear() {
        markers.clear();
    }
}
