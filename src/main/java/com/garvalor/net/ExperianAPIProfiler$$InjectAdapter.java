/*
 * Dagger binding that creates ExperianAPIProfiler with its no-argument constructor and sets its
 * serverApi field from the ServerApi binding resolved in attach. The dependency is reported as
 * members injection, and attach must come before get. The false flag means no singleton is kept,
 * so each get returns a new profiler.
 */
package com.garvalor.net;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object that can have its members injected.
 */
public final class ExperianAPIProfiler$$InjectAdapter extends Binding<ExperianAPIProfiler> implements Provider<ExperianAPIProfiler>, MembersInjector<ExperianAPIProfiler> {
  private Binding<ServerApi> serverApi;

  public ExperianAPIProfiler$$InjectAdapter() {
    super("com.garvalor.net.ExperianAPIProfiler", "members/com.garvalor.net.ExperianAPIProfiler", false, ExperianAPIProfiler.class);
  }

  @Override
  public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", ExperianAPIProfiler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(serverApi);
  }

  @Override
  public ExperianAPIProfiler get() {
    ExperianAPIProfiler result = new ExperianAPIProfiler();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ExperianAPIProfiler object) {
    object.serverApi = serverApi.get();
  }
}
