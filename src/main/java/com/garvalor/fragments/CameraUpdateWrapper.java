/*
 * Holder for a maps CameraUpdate; actual is public and mutable, and it stays null after the no-arg
 * constructor.
 */
package com.garvalor.fragments;

import com.google.android.gms.maps.CameraUpdate;

public class CameraUpdateWrapper {
  public CameraUpdate actual;

  public CameraUpdateWrapper() {}

  public CameraUpdateWrapper(CameraUpdate actual) {
    this.actual = actual;
  }
}
