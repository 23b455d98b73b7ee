/*
 * Dagger binding that creates a FragmentReplacer with its no-argument constructor. The false flag
 * marks it as not a singleton, and get() builds a new instance on every call.
 */
package com.garvalor.fragments;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class FragmentReplacer$$InjectAdapter extends Binding<FragmentReplacer>
    implements Provider<FragmentReplacer> {

  public FragmentReplacer$$InjectAdapter() {
    super("com.garvalor.fragments.FragmentReplacer", "members/com.garvalor.fragments.FragmentReplacer", false, FragmentReplacer.class);
  }

  @Override public FragmentReplacer get() {
    FragmentReplacer result = new FragmentReplacer();
    return result;
  }
}
