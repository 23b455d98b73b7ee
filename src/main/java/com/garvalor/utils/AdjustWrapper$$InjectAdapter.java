/*
 * Dagger binding that creates AdjustWrapper with its no-argument constructor. It has no
 * dependencies to attach, and the true flag marks the binding as a singleton.
 */
package com.garvalor.utils;

import dagger.internal.Binding;

public final class AdjustWrapper$$InjectAdapter extends Binding<AdjustWrapper> implements javax.inject.Provider<AdjustWrapper> {

  public AdjustWrapper$$InjectAdapter() {
    super("com.garvalor.utils.AdjustWrapper", "members/com.garvalor.utils.AdjustWrapper", true, AdjustWrapper.class);
  }

  @Override
  public AdjustWrapper get() {
    AdjustWrapper result = new AdjustWrapper();
    return result;
  }

}
