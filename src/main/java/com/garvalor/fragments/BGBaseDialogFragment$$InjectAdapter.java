package com.garvalor.fragments;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger adapter that injects the Bus field of BGBaseDialogFragment.
 */
public final class BGBaseDialogFragment$$InjectAdapter extends Binding<BGBaseDialogFragment> implements Provider<BGBaseDialogFragment>, MembersInjector<BGBaseDialogFragment> {
  private Binding<Bus> bus;

  public BGBaseDialogFragment$$InjectAdapter() {
    // The members key here is what subclass adapters request as their supertype.
    super("com.garvalor.fragments.BGBaseDialogFragment", "members/com.garvalor.fragments.BGBaseDialogFragment", false, BGBaseDialogFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The Bus binding comes from whatever module provides com.squareup.otto.Bus; a missing
    // provider fails at link time.
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", BGBaseDialogFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  /**
   * Returns a fully injected instance of this binding.
   */
  @Override
  public BGBaseDialogFragment get() {
    BGBaseDialogFragment result = new BGBaseDialogFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(BGBaseDialogFragment object) {
    // Only member injection happens here; no constructor dependencies exist.
    object.bus = bus.get();
  }

}
