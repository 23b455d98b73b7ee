/*
 * Dagger 1 binding that supplies BGPicasso with the application Context. attach resolves the
 * Context binding, getDependencies lists it for members injection, and get constructs the object
 * and sets its context field.
 */
package com.garvalor.services;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BGPicasso$$InjectAdapter extends Binding<BGPicasso> implements Provider<BGPicasso>, MembersInjector<BGPicasso> {
  private Binding<Context> context;

  public BGPicasso$$InjectAdapter() {
    // The false argument makes this binding unscoped, so each get returns a new BGPicasso.
    super("com.garvalor.services.BGPicasso", "members/com.garvalor.services.BGPicasso", false, BGPicasso.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", BGPicasso.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
  }

  @Override
  public BGPicasso get() {
    BGPicasso result = new BGPicasso();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BGPicasso object) {
    // BGPicasso has no constructor injection, so its context comes only from this assignment.
    object.context = context.get();
  }

}
