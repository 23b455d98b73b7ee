/*
 * Dagger binding that builds a CSIDPhoneCaller through its constructor. attach looks up the
 * PhoneCaller binding, and getDependencies lists it among the get dependencies because it is a
 * constructor argument. get then passes its current value to the constructor, so attach must run
 * before get.
 */
package com.garvalor.services;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.garvalor.services.CSIDPhoneCaller}.
 */
public final class CSIDPhoneCaller$$InjectAdapter extends Binding<CSIDPhoneCaller>
    implements Provider<CSIDPhoneCaller> {
  private Binding<PhoneCaller> phoneCaller;

  public CSIDPhoneCaller$$InjectAdapter() {
    // The false flag marks the binding as unscoped, so each get returns a new instance.
    super("com.garvalor.services.CSIDPhoneCaller", "members/com.garvalor.services.CSIDPhoneCaller", false, CSIDPhoneCaller.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    phoneCaller = (Binding<PhoneCaller>) linker.requestBinding("com.garvalor.services.PhoneCaller", CSIDPhoneCaller.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(phoneCaller);
  }

  @Override
  public CSIDPhoneCaller get() {
    CSIDPhoneCaller result = new CSIDPhoneCaller(phoneCaller.get());
    return result;
  }
}
