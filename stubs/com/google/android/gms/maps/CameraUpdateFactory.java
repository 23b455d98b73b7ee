/*
 * Stand-in for Play Services maps' CameraUpdateFactory, which no registry here serves (only
 * AndroidX-based versions are): makes camera moves to a point and zoom or to fit bounds.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Needs no MapsInitializer here, unlike Play Services.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    /**
     * The padding is in pixels, on every side. The map must have its size when the update is
     * applied.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
