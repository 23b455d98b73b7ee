/*
 * Injectable instance wrapper around the static BitmapDescriptorFactory.fromBitmap, so callers
 * receive it through Dagger instead of calling the static method.
 */
package com.garvalor.fragments;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import javax.inject.Inject;

public class BitmapDescriptorFactoryWrapper {

    @Inject
    public BitmapDescriptorFactoryWrapper(){}

    public BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
