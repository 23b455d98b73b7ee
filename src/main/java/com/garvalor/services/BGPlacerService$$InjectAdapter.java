/*
 * Dagger 1 binding that supplies BGPlacerService with its Context. attach resolves the Context
 * binding, getDependencies lists it for members injection, and get constructs the service and then
 * assigns the field.
 */
package com.garvalor.services;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BGPlacerService$$InjectAdapter extends Binding<BGPlacerService> implements Provider<BGPlacerService>, MembersInjector<BGPlacerService> {
  private Binding<Context> context;

  public BGPlacerService$$InjectAdapter() {
    // The true argument marks this binding as a singleton, which matches the class's @Singleton
    // annotation.
    super("com.garvalor.services.BGPlacerService", "members/com.garvalor.services.BGPlacerService", true, BGPlacerService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", BGPlacerService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
  }

  @Override
  public BGPlacerService get() {
    BGPlacerService result = new BGPlacerService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BGPlacerService object) {
    object.context = context.get();
  }

}
