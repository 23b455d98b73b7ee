/*
 * Supplies UserStats to the dependency graph. attach resolves the Context binding, getDependencies
 * reports it, and get builds a UserStats from that Context. attach must run before get, because
 * context stays null until then.
 */
package com.garvalor.net;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This class is generated with Dagger. Do not modify this file.
 */
public final class UserStats$$InjectAdapter extends Binding<UserStats> implements Provider<UserStats> {
  private Binding<Context> context;

  public UserStats$$InjectAdapter() {
    // The true argument marks the binding as a singleton, matching the @Singleton on UserStats.
    super("com.garvalor.net.UserStats", "members/com.garvalor.net.UserStats", true, UserStats.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", UserStats.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public UserStats get() {
    UserStats result = new UserStats(context.get());
    return result;
  }

}
