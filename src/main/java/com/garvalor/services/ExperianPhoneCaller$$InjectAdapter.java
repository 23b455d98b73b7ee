/*
 * Dagger binding that builds a new ExperianPhoneCaller through its constructor. attach() must run
 * first: it resolves the three dependency bindings by key through the Linker. getDependencies()
 * reports them as constructor needs. get() then asks each binding for an instance and passes them
 * in. Called before attach(), get() would dereference null fields.
 */
package com.garvalor.services;

import com.garvalor.logic.ExperianUserModel;
import com.garvalor.net.Tracker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ExperianPhoneCaller}.
 */
public final class ExperianPhoneCaller$$InjectAdapter extends Binding<ExperianPhoneCaller>
  implements Provider<ExperianPhoneCaller> {
private Binding<PhoneCaller> phoneCaller;
private Binding<Tracker> tracker;
private Binding<ExperianUserModel> experianUserModel;

public ExperianPhoneCaller$$InjectAdapter() {
  // The false flag marks the binding as not a singleton, so each get() builds a fresh
  // ExperianPhoneCaller.
  super("com.garvalor.services.ExperianPhoneCaller", "members/com.garvalor.services.ExperianPhoneCaller", false, ExperianPhoneCaller.class);
}

@Override
public void attach(Linker linker) {
  // Keys are fully qualified type names and must match the keys under which the providing bindings
  // are registered.
  phoneCaller = (Binding<PhoneCaller>) linker.requestBinding("com.garvalor.services.PhoneCaller", ExperianPhoneCaller.class, getClass().getClassLoader());
  tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", ExperianPhoneCaller.class, getClass().getClassLoader());
  experianUserModel = (Binding<ExperianUserModel>) linker.requestBinding("com.garvalor.logic.ExperianUserModel", ExperianPhoneCaller.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
  // Added to getBindings, not injectMembersBindings, because all three feed the constructor and no
  // fields are injected.
  getBindings.add(phoneCaller);
  getBindings.add(tracker);
  getBindings.add(experianUserModel);
}

@Override
public ExperianPhoneCaller get() {
  // Argument order must follow the constructor's parameter order.
  ExperianPhoneCaller result = new ExperianPhoneCaller(phoneCaller.get(), tracker.get(), experianUserModel.get());
  return result;
}

}
