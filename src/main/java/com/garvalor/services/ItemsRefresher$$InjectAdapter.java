/*
 * Dagger binding that builds a new ItemsRefresher on each get by passing the ServerApi, Bus and
 * Tracker bindings to its constructor. attach must run before getDependencies or get, because it
 * fills the three binding fields from the Linker. getDependencies reports them as constructor
 * dependencies, and the false flag given to super marks the type as unscoped.
 */
package com.garvalor.services;

import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ItemsRefresher$$InjectAdapter extends Binding<ItemsRefresher> implements Provider<ItemsRefresher> {
  private Binding<ServerApi> serverApi;
  private Binding<Bus> bus;
  private Binding<Tracker> tracker;

  public ItemsRefresher$$InjectAdapter() {
    super("com.garvalor.services.ItemsRefresher", "members/com.garvalor.services.ItemsRefresher", false, ItemsRefresher.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", ItemsRefresher.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ItemsRefresher.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", ItemsRefresher.class, getClass().getClassLoader());
  }

  /**
   * Used internally get dependencies once all Binding objects, linked and not linked,
   * have been created.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(serverApi);
    getBindings.add(bus);
    getBindings.add(tracker);
  }

  @Override
  public ItemsRefresher get() {
    // Arguments are resolved in the constructor's order: serverApi, bus, tracker.
    ItemsRefresher result = new ItemsRefresher(serverApi.get(), bus.get(), tracker.get());
    return result;
  }
}
