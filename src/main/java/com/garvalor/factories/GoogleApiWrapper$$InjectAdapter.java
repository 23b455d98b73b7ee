/*
 * Dagger 1 binding for GoogleApiWrapper. It has no dependencies, and the false flag gives a fresh
 * instance on every get.
 */
package com.garvalor.factories;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class GoogleApiWrapper$$InjectAdapter extends Binding<GoogleApiWrapper> implements Provider<GoogleApiWrapper> {

  public GoogleApiWrapper$$InjectAdapter() {
    super("com.garvalor.factories.GoogleApiWrapper", "members/com.garvalor.factories.GoogleApiWrapper", false, GoogleApiWrapper.class);
  }

  @Override public GoogleApiWrapper get() {
    GoogleApiWrapper result = new GoogleApiWrapper();
    return result;
  }
}
