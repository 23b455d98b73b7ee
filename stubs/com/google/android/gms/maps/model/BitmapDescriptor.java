/*
 * Stand-in for Play Services maps' BitmapDescriptor, which no registry here serves (only
 * AndroidX-based versions are): the image of a marker.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Not in Play Services.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
