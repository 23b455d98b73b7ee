package com.garvalor.controllers;

import com.garvalor.db.dao.IdAlertDao;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<IdAlertsController>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the IdAlertsController constructor <code>public IdAlertsController(com.garvalor.net.ServerApi, com.garvalor.db.dao.IdAlertDao, com.squareup.otto.Bus, com.garvalor.net.Tracker)</code>.</li>
 * <li>Injecting the IdAlertsController members.</li>
 * </ul>
 */
public final class IdAlertsController$$InjectAdapter extends Binding<IdAlertsController> implements Provider<IdAlertsController> {
  private Binding<ServerApi> serverApi;
  private Binding<IdAlertDao> dao;
  private Binding<Bus> bus;
  private Binding<Tracker> tracker;

  public IdAlertsController$$InjectAdapter() {
    // Binding keys and the singleton flag must match the IdAlertsController declaration for the
    // linker to resolve it.
    super("com.garvalor.controllers.IdAlertsController", "members/com.garvalor.controllers.IdAlertsController", true, IdAlertsController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each dependency is requested by its fully qualified type name with no qualifier; a renamed
    // type must also be renamed in this string.
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", IdAlertsController.class, getClass().getClassLoader());
    dao = (Binding<IdAlertDao>) linker.requestBinding("com.garvalor.db.dao.IdAlertDao", IdAlertsController.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", IdAlertsController.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", IdAlertsController.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve the set of dependencies of this type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(serverApi);
    getBindings.add(dao);
    getBindings.add(bus);
    getBindings.add(tracker);
  }

  /**
   * Returns a fully injected instance of this binding.
   */
  @Override
  public IdAlertsController get() {
    // Arguments follow the constructor order: serverApi, dao, bus, tracker.
    IdAlertsController result = new IdAlertsController(serverApi.get(), dao.get(), bus.get(), tracker.get());
    return result;
  }

}
