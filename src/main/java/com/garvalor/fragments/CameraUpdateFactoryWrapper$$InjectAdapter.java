/*
 * Dagger binding for CameraUpdateFactoryWrapper, which has no injected fields or constructor
 * parameters, so there is no attach or members step.
 */
package com.garvalor.fragments;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * Injector for com.garvalor.fragments.CameraUpdateFactoryWrapper.
 */
public final class CameraUpdateFactoryWrapper$$InjectAdapter extends Binding<CameraUpdateFactoryWrapper> implements Provider<CameraUpdateFactoryWrapper> {

  public CameraUpdateFactoryWrapper$$InjectAdapter() {
    // The false flag marks the binding as non-singleton, so get returns a new wrapper on every
    // call.
    super("com.garvalor.fragments.CameraUpdateFactoryWrapper", "members/com.garvalor.fragments.CameraUpdateFactoryWrapper", false, CameraUpdateFactoryWrapper.class);
  }

  @Override
  public CameraUpdateFactoryWrapper get() {
    CameraUpdateFactoryWrapper result = new CameraUpdateFactoryWrapper();
    return result;
  }

}
