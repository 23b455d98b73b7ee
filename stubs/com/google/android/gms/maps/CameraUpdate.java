/*
 * Stand-in for Play Services maps' CameraUpdate, which no registry here serves (only AndroidX-based
 * versions are): a camera move that a GoogleMap applies, either to a point and zoom or to fit a
 * LatLngBounds into the map's size less a padding (Web Mercator, a 256 dp world at zoom 0).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = null;
        this.padding = 0;
    }

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.target = null;
        this.zoom = 0;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * The camera this update gives on a map of the given size in pixels.
     */
    CameraPosition apply(int widthPx, int heightPx, float density) {
        if (bounds == null) {
            return new CameraPosition(target, clampZoom(zoom));
        }
        if (widthPx <= 0 || heightPx <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                + "Most likely, layout has not yet occured for the map view.");
        }
        int innerWidth = widthPx - 2 * padding;
        int innerHeight = heightPx - 2 * padding;
        if (innerWidth <= 0 || innerHeight <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): "
                + "View size is too small after padding is applied.");
        }
        double south = mercatorY(bounds.southwest.latitude);
        double north = mercatorY(bounds.northeast.latitude);
        double west = bounds.southwest.longitude;
        double east = bounds.northeast.longitude;
        double lngFraction = (((east - west) % 360.0 + 360.0) % 360.0) / 360.0;
        double latFraction = (north - south) / (2 * Math.PI);
        double worldPx = 256.0 * density;
        double zoomX = lngFraction > 0 ? log2(innerWidth / (worldPx * lngFraction)) : MAX_ZOOM;
        double zoomY = latFraction > 0 ? log2(innerHeight / (worldPx * latFraction)) : MAX_ZOOM;
        LatLng center = new LatLng(inverseMercatorY((south + north) / 2.0), bounds.getCenter().longitude);
        return new CameraPosition(center, clampZoom((float) Math.min(zoomX, zoomY)));
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double inverseMercatorY(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(y)) - Math.PI / 2);
    }
}
