/*
 * Supplies PhoneCaller to Dagger. It has no dependencies and is not singleton-scoped, so each get
 * call returns a new instance.
 */
package com.garvalor.services;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class PhoneCaller$$InjectAdapter extends Binding<PhoneCaller> implements Provider<PhoneCaller> {
  public PhoneCaller$$InjectAdapter() {
    super("com.garvalor.services.PhoneCaller", "members/com.garvalor.services.PhoneCaller", false, PhoneCaller.class);
  }

  @Override
  public PhoneCaller get() {
    PhoneCaller result = new PhoneCaller();
    return result;
  }
}
