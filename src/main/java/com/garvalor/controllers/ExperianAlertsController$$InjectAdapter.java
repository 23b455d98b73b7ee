/*
 * Dagger 1 binding that builds the singleton ExperianAlertsController. attach looks up the seven
 * constructor dependencies in the object graph by key. getDependencies reports those bindings to
 * the graph. get then builds a new controller from their current values. attach has to run before
 * get, because the binding fields stay null until attach sets them.
 */
package com.garvalor.controllers;

import com.garvalor.db.dao.ExperianAlertsDao;
import com.garvalor.net.ExperianClientFactory;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@code dagger.internal.Binding<ExperianAlertsController>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the ExperianAlertsController constructor <code>public ExperianAlertsController(com.garvalor.net.ServerApi, rx.Scheduler, com.garvalor.db.dao.ExperianAlertsDao, com.squareup.otto.Bus, com.garvalor.net.Tracker, com.garvalor.net.ExperianClientFactory, com.garvalor.utils.BGPreferences)</code>.</li>
 * <li>Injecting the ExperianAlertsController members.</li>
 * </ul>
 */
public final class ExperianAlertsController$$InjectAdapter extends Binding<ExperianAlertsController> implements Provider<ExperianAlertsController> {
  /**
   * Each field holds the graph binding for one constructor argument, in the same order as the
   * constructor.
   */
  private Binding<ServerApi> serverApi;
  private Binding<Scheduler> schedulerForIO;
  private Binding<ExperianAlertsDao> dao;
  private Binding<Bus> bus;
  private Binding<Tracker> tracker;
  private Binding<ExperianClientFactory> experianClientFactory;
  private Binding<BGPreferences> prefs;

  public ExperianAlertsController$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, the singleton flag and the
    // class that requires these bindings; the flag is true to match the controller's @Singleton.
    super("com.garvalor.controllers.ExperianAlertsController", "members/com.garvalor.controllers.ExperianAlertsController", true, ExperianAlertsController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", ExperianAlertsController.class, getClass().getClassLoader());
    // This key carries the @Named("io") qualifier from the constructor parameter, so it resolves
    // only to the Scheduler bound under that name, not to an unqualified one.
    schedulerForIO = (Binding<Scheduler>) linker.requestBinding("@javax.inject.Named(value=io)/rx.Scheduler", ExperianAlertsController.class, getClass().getClassLoader());
    dao = (Binding<ExperianAlertsDao>) linker.requestBinding("com.garvalor.db.dao.ExperianAlertsDao", ExperianAlertsController.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ExperianAlertsController.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", ExperianAlertsController.class, getClass().getClassLoader());
    experianClientFactory = (Binding<ExperianClientFactory>) linker.requestBinding("com.garvalor.net.ExperianClientFactory", ExperianAlertsController.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", ExperianAlertsController.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve the set of dependencies of this type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into getBindings and none into injectMembersBindings, because the
    // controller receives everything through its constructor and has no injected fields.
    getBindings.add(serverApi);
    getBindings.add(schedulerForIO);
    getBindings.add(dao);
    getBindings.add(bus);
    getBindings.add(tracker);
    getBindings.add(experianClientFactory);
    getBindings.add(prefs);
  }

  /**
   * Returns a fully injected instance of this binding.
   */
  @Override
  public ExperianAlertsController get() {
    // The get() calls must stay in the constructor's parameter order (ServerApi, io Scheduler,
    // dao, Bus, Tracker, client factory, prefs); reordering them would pass the wrong object or
    // fail to compile.
    ExperianAlertsController result = new ExperianAlertsController(serverApi.get(), schedulerForIO.get(), dao.get(), bus.get(), tracker.get(), experianClientFactory.get(), prefs.get());
    return result;
  }

}
