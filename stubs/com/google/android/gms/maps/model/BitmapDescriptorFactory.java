/*
 * Stand-in for Play Services maps' BitmapDescriptorFactory, which no registry here serves (only
 * AndroidX-based versions are): makes marker images from bitmaps.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Keeps a copy, so later changes to the bitmap don't change the marker.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return new BitmapDescriptor(image.copy(image.getConfig() != null ? image.getConfig() : Bitmap.Config.ARGB_8888, false));
    }
}
