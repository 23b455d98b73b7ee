/*
 * Dagger 1 binding that creates CyberAgentModelFactory through its injected constructor, using the
 * server API and the tracker resolved in attach.
 */
package com.garvalor.factories;

import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CyberAgentModelFactory$$InjectAdapter extends Binding<CyberAgentModelFactory> implements Provider<CyberAgentModelFactory> {
  private Binding<ServerApi> serverApi;
  private Binding<Tracker> tracker;

  public CyberAgentModelFactory$$InjectAdapter() {
    // False means not a singleton, so every get builds a new factory. Both arguments still come
    // from their own bindings, which may themselves be shared.
    super("com.garvalor.factories.CyberAgentModelFactory", "members/com.garvalor.factories.CyberAgentModelFactory", false, CyberAgentModelFactory.class);
  }

  @Override public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", CyberAgentModelFactory.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", CyberAgentModelFactory.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These go into getBindings because the constructor needs them, and the linker must have them
    // ready before get is called.
    getBindings.add(serverApi);
    getBindings.add(tracker);
  }

  @Override public CyberAgentModelFactory get() {
    CyberAgentModelFactory result = new CyberAgentModelFactory(serverApi.get(), tracker.get());
    return result;
  }
}
