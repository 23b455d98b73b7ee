/*
 * Lets Dagger build DrawableProvider through its injected constructor. attach looks up the Context
 * binding, and getDependencies lists it as needed by get. get passes the resolved Context to the
 * constructor, and no fields are filled after construction.
 */
package com.garvalor.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link DrawableProvider}.
 */
public final class DrawableProvider$$InjectAdapter extends Binding<DrawableProvider>
    implements Provider<DrawableProvider> {
  private Binding<Context> context;

  public DrawableProvider$$InjectAdapter() {
    // The false flag means this is not a singleton, so each get builds a new DrawableProvider.
    super("com.garvalor.utils.DrawableProvider", "members/com.garvalor.utils.DrawableProvider",
        false, DrawableProvider.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context",
        DrawableProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public DrawableProvider get() {
    DrawableProvider result = new DrawableProvider(context.get());
    return result;
  }
}
