/*
 * Dagger 1 binding that creates ItemStatusPollerFactory by passing the resolved ServerApi into its
 * constructor. attach must run before get so the ServerApi binding is set.
 */
package com.garvalor.factories;

import com.garvalor.net.ServerApi;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ItemStatusPollerFactory$$InjectAdapter extends Binding<ItemStatusPollerFactory> implements Provider<ItemStatusPollerFactory> {
  private Binding<ServerApi> serverApi;

  public ItemStatusPollerFactory$$InjectAdapter() {
    // False means each get yields a new factory. The ServerApi instance depends on that binding's
    // own scope.
    super("com.garvalor.factories.ItemStatusPollerFactory", "members/com.garvalor.factories.ItemStatusPollerFactory", false, ItemStatusPollerFactory.class);
  }

  @Override public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", ItemStatusPollerFactory.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor argument is a get-time dependency, so it goes into getBindings rather than
    // the members set.
    getBindings.add(serverApi);
  }

  @Override public ItemStatusPollerFactory get() {
    ItemStatusPollerFactory result = new ItemStatusPollerFactory(serverApi.get());
    return result;
  }
}
