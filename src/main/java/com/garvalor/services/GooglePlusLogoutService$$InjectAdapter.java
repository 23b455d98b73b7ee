package com.garvalor.services;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GooglePlusLogoutService$$InjectAdapter extends Binding<GooglePlusLogoutService> implements Provider<GooglePlusLogoutService> {
  private Binding<Context> ctx;

  public GooglePlusLogoutService$$InjectAdapter() {
    // The third argument is true because the class is a singleton, so one instance is shared.
    super("com.garvalor.services.GooglePlusLogoutService", "members/com.garvalor.services.GooglePlusLogoutService", true, GooglePlusLogoutService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The context is resolved through the linker and later passed to the constructor.
    ctx = (Binding<Context>) linker.requestBinding("android.content.Context", GooglePlusLogoutService.class, getClass().getClassLoader());
  }

  /**
   * Used internally get dependencies once all Binding objects, linked and not linked,
   * have been created.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(ctx);
  }

  @Override
  public GooglePlusLogoutService get() {
    // Constructor injection: the context is supplied here, not assigned as a field.
    GooglePlusLogoutService result = new GooglePlusLogoutService(ctx.get());
    return result;
  }
}
