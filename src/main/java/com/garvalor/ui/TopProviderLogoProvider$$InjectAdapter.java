/*
 * Dagger binding that supplies TopProviderLogoProvider by calling its no-argument constructor,
 * with no dependencies to link.
 */
package com.garvalor.ui;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class TopProviderLogoProvider$$InjectAdapter extends Binding<TopProviderLogoProvider> implements Provider<TopProviderLogoProvider> {

  public TopProviderLogoProvider$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get() builds a new instance.
    super("com.garvalor.ui.TopProviderLogoProvider", "members/com.garvalor.ui.TopProviderLogoProvider", false, TopProviderLogoProvider.class);
  }

  @Override
  public TopProviderLogoProvider get() {
    TopProviderLogoProvider result = new TopProviderLogoProvider();
    return result;
  }

}
