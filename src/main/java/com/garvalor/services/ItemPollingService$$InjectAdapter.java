/*
 * Dagger binding that creates ItemPollingService with its no-argument constructor and then fills
 * its three package-visible injected fields. attach must run first to get the factory, Bus and
 * NotificationPresenter bindings from the Linker. The dependencies arrive through fields, not the
 * constructor, so getDependencies lists them as members-injection dependencies and get calls
 * injectMembers right after construction. The false singleton flag means each get returns a new
 * instance.
 */
package com.garvalor.services;

import com.garvalor.factories.ItemStatusPollerFactory;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ItemPollingService$$InjectAdapter extends Binding<ItemPollingService> implements Provider<ItemPollingService>, MembersInjector<ItemPollingService> {
  private Binding<ItemStatusPollerFactory> itemStatusPollerFactory;
  private Binding<Bus> bus;
  private Binding<NotificationPresenter> notifPresenter;

  public ItemPollingService$$InjectAdapter() {
    super("com.garvalor.services.ItemPollingService", "members/com.garvalor.services.ItemPollingService", false, ItemPollingService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    itemStatusPollerFactory = (Binding<ItemStatusPollerFactory>) linker.requestBinding("com.garvalor.factories.ItemStatusPollerFactory", ItemPollingService.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ItemPollingService.class, getClass().getClassLoader());
    notifPresenter = (Binding<NotificationPresenter>) linker.requestBinding("com.garvalor.services.NotificationPresenter", ItemPollingService.class, getClass().getClassLoader());
  }

  /**
   * Used internally get dependencies once all Binding objects, linked and not linked,
   * have been created.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(itemStatusPollerFactory);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(notifPresenter);
  }

  @Override
  public ItemPollingService get() {
    ItemPollingService result = new ItemPollingService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ItemPollingService object) {
    object.itemStatusPollerFactory = itemStatusPollerFactory.get();
    object.bus = bus.get();
    object.notifPresenter = notifPresenter.get();
  }
}
