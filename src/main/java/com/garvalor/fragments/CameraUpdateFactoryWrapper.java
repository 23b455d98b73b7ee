/*
 * Injectable object front for the maps library's static CameraUpdateFactory. Each method forwards
 * its arguments to the matching static call and boxes the resulting CameraUpdate in a
 * CameraUpdateWrapper.
 */
package com.garvalor.fragments;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import javax.inject.Inject;

public class CameraUpdateFactoryWrapper {

  @Inject public CameraUpdateFactoryWrapper() {}

  public CameraUpdateWrapper newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdateWrapper(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
  }

  public CameraUpdateWrapper newLatLngBounds(LatLngBounds latLngBounds, int rectPadding) {
    // Per the maps API, rectPadding is the pixel gap kept between the bounds and the map's edges.
    return new CameraUpdateWrapper(CameraUpdateFactory.newLatLngBounds(latLngBounds, rectPadding));
  }
}
