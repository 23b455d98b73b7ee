/*
 * Stand-in for Play Services maps' Marker, which no registry here serves (only AndroidX-based
 * versions are): a marker placed on a GoogleMap, with the position and image it was added with.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Not in Play Services.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
