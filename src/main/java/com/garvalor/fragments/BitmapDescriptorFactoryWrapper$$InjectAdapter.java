/*
 * Dagger provider for BitmapDescriptorFactoryWrapper. It has no dependencies to link, so get just
 * calls the injectable constructor and returns a new, non-singleton instance each time.
 */
package com.garvalor.fragments;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class BitmapDescriptorFactoryWrapper$$InjectAdapter extends Binding<BitmapDescriptorFactoryWrapper> implements Provider<BitmapDescriptorFactoryWrapper> {
  public BitmapDescriptorFactoryWrapper$$InjectAdapter() {
    super("com.garvalor.fragments.BitmapDescriptorFactoryWrapper", "members/com.garvalor.fragments.BitmapDescriptorFactoryWrapper", false, BitmapDescriptorFactoryWrapper.class);
  }

  /**
   * Returns a fully injected instance of this binding.
   */
  @Override
  public BitmapDescriptorFactoryWrapper get() {
    BitmapDescriptorFactoryWrapper result = new BitmapDescriptorFactoryWrapper();

    return result;
  }

}
