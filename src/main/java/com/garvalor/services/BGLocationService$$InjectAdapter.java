/*
 * Dagger 1 binding that injects the five field dependencies of BGLocationService: the placer
 * service, preferences, user utilities, GUID fetcher factory and event bus. attach resolves each
 * of them by its plain type key. getDependencies lists them all as members-injection dependencies.
 * get constructs the service and then assigns each field.
 */
package com.garvalor.services;

import com.garvalor.preferences.UserUtils;
import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BGLocationService$$InjectAdapter extends Binding<BGLocationService> implements Provider<BGLocationService>, MembersInjector<BGLocationService> {
  private Binding<BGPlacerService> placerService;
  private Binding<BGPreferences> prefs;
  private Binding<UserUtils> userUtils;
  private Binding<UserGuidFetcherFactory> userGuidFetcherFactory;
  private Binding<Bus> bus;

  public BGLocationService$$InjectAdapter() {
    // The true argument marks this binding as a singleton, which matches the class's @Singleton
    // annotation.
    super("com.garvalor.services.BGLocationService", "members/com.garvalor.services.BGLocationService", true, BGLocationService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // None of these keys has a qualifier, so each resolves to the single binding for its type.
    placerService = (Binding<BGPlacerService>) linker.requestBinding("com.garvalor.services.BGPlacerService", BGLocationService.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", BGLocationService.class, getClass().getClassLoader());
    userUtils = (Binding<UserUtils>) linker.requestBinding("com.garvalor.preferences.UserUtils", BGLocationService.class, getClass().getClassLoader());
    userGuidFetcherFactory = (Binding<UserGuidFetcherFactory>) linker.requestBinding("com.garvalor.services.UserGuidFetcherFactory", BGLocationService.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BGLocationService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(placerService);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(userUtils);
    injectMembersBindings.add(userGuidFetcherFactory);
    injectMembersBindings.add(bus);
  }

  @Override
  public BGLocationService get() {
    BGLocationService result = new BGLocationService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BGLocationService object) {
    // Assigns the fields after the constructor has already injected them and registered the
    // service on the bus.
    object.placerService = placerService.get();
    object.prefs = prefs.get();
    object.userUtils = userUtils.get();
    object.userGuidFetcherFactory = userGuidFetcherFactory.get();
    object.bus = bus.get();
  }

}
