/*
 * Dagger binding for ActionBoxFragmentProvider that links no dependencies; each get() call returns
 * a new provider built by the no-argument constructor.
 */
package com.garvalor.fragments;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class ActionBoxFragmentProvider$$InjectAdapter extends Binding<ActionBoxFragmentProvider> implements Provider<ActionBoxFragmentProvider> {

  public ActionBoxFragmentProvider$$InjectAdapter() {
    super("com.garvalor.fragments.ActionBoxFragmentProvider", "members/com.garvalor.fragments.ActionBoxFragmentProvider", false, com.garvalor.fragments.ActionBoxFragmentProvider.class);
  }

  @Override public com.garvalor.fragments.ActionBoxFragmentProvider get() {
    com.garvalor.fragments.ActionBoxFragmentProvider result = new com.garvalor.fragments.ActionBoxFragmentProvider();
    return result;
  }

}
