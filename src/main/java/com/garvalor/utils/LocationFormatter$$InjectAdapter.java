/*
 * Binds LocationFormatter into the Dagger graph under its class-name key, unscoped, so get returns
 * a new instance on every call and injects no members.
 */
package com.garvalor.utils;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class LocationFormatter$$InjectAdapter extends Binding<LocationFormatter>
    implements Provider<LocationFormatter> {

  public LocationFormatter$$InjectAdapter() {
    super("com.garvalor.utils.LocationFormatter", "members/com.garvalor.utils.LocationFormatter", false,
        LocationFormatter.class);
  }

  @Override
  public LocationFormatter get() {
    LocationFormatter result = new LocationFormatter();
    return result;
  }

}
