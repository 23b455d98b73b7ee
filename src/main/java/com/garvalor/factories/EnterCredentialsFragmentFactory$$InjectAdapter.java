/*
 * Dagger 1 binding for EnterCredentialsFragmentFactory. The factory takes nothing in its
 * constructor, so get simply creates it, and the false flag means it is not cached.
 */
package com.garvalor.factories;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class EnterCredentialsFragmentFactory$$InjectAdapter extends Binding<EnterCredentialsFragmentFactory> implements Provider<EnterCredentialsFragmentFactory> {

  public EnterCredentialsFragmentFactory$$InjectAdapter() {
    super("com.garvalor.factories.EnterCredentialsFragmentFactory", "members/com.garvalor.factories.EnterCredentialsFragmentFactory", false, EnterCredentialsFragmentFactory.class);
  }

  @Override public EnterCredentialsFragmentFactory get() {
    EnterCredentialsFragmentFactory result = new EnterCredentialsFragmentFactory();
    return result;
  }
}
