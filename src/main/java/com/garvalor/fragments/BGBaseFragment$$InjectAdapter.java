package com.garvalor.fragments;

import com.garvalor.services.NormeZoService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger adapter that injects Bus and NormeZoService into BGBaseFragment.
 */
public final class BGBaseFragment$$InjectAdapter extends Binding<BGBaseFragment> implements Provider<BGBaseFragment>, MembersInjector<BGBaseFragment> {
  private Binding<Bus> bus;
  private Binding<NormeZoService> normeZoService;

  public BGBaseFragment$$InjectAdapter() {
    super("com.garvalor.fragments.BGBaseFragment", "members/com.garvalor.fragments.BGBaseFragment", false, BGBaseFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", BGBaseFragment.class, getClass().getClassLoader());
    // NormeZoService must be bound in the graph or linking fails for every BGBaseFragment
    // subclass.
    normeZoService = (Binding<NormeZoService>)linker.requestBinding("com.garvalor.services.NormeZoService", BGBaseFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(normeZoService);
  }

  /**
   * Returns a fully injected instance of this binding.
   */
  @Override
  public BGBaseFragment get() {
    BGBaseFragment result = new BGBaseFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(BGBaseFragment object) {
    // Fields are set only when Injector.inject runs in onCreate; before that they are null.
    object.bus = bus.get();
    object.normeZoService = normeZoService.get();
  }

}
