/*
 * Dagger binding that builds GcmWrapper and injects its Context field. attach() resolves the
 * Context binding. get() constructs the wrapper and copies the resolved Context into it through
 * injectMembers().
 */
package com.garvalor.services;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link GcmWrapper}.
 */
public final class GcmWrapper$$InjectAdapter extends Binding<GcmWrapper>
  implements Provider<GcmWrapper>, MembersInjector<GcmWrapper> {
private Binding<Context> context;

public GcmWrapper$$InjectAdapter() {
  super("com.garvalor.services.GcmWrapper", "members/com.garvalor.services.GcmWrapper", false, GcmWrapper.class);
}

@Override
public void attach(Linker linker) {
  context = (Binding<Context>) linker.requestBinding("android.content.Context", GcmWrapper.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
  // Listed for members injection only, since GcmWrapper has a no-arg constructor.
  injectMembersBindings.add(context);
}

@Override
public GcmWrapper get() {
  GcmWrapper result = new GcmWrapper();
  injectMembers(result);
  return result;
}

@Override
public void injectMembers(GcmWrapper object) {
  // Fails with a null binding if attach() has not run.
  object.context = context.get();
}

}
