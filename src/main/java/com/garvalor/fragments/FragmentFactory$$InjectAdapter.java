/*
 * Dagger binding that supplies FragmentFactory by calling its no-argument constructor; the true
 * flag passed to the superclass marks it as a singleton, matching the class's @Singleton
 * annotation.
 */
package com.garvalor.fragments;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class FragmentFactory$$InjectAdapter extends Binding<FragmentFactory>
    implements Provider<FragmentFactory> {

  public FragmentFactory$$InjectAdapter() {
    super("com.garvalor.fragments.FragmentFactory", "members/com.garvalor.fragments.FragmentFactory", true, FragmentFactory.class);
  }

  @Override public FragmentFactory get() {
    FragmentFactory result = new FragmentFactory();
    return result;
  }
}
