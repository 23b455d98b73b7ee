/*
 * Supplies BudgetModel instances to a Dagger object graph. The linker first calls attach, which
 * looks up a binding for each of the four constructor dependencies by its type key.
 * getDependencies reports those bindings so the graph knows what this binding needs, and get
 * builds a BudgetModel from their values. attach must run before get, because get reads the fields
 * that attach sets.
 */
package com.garvalor.model;

import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BudgetModel$$InjectAdapter extends Binding<BudgetModel> implements Provider<BudgetModel> {
  private Binding<BGPreferences> prefs;
  private Binding<ServerApi> serverApi;
  private Binding<Bus> bus;
  private Binding<Tracker> tracker;

  public BudgetModel$$InjectAdapter() {
    // The true flag marks the binding as a singleton, in line with the @Singleton annotation on
    // BudgetModel.
    super("com.garvalor.model.BudgetModel", "members/com.garvalor.model.BudgetModel", true, BudgetModel.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified name of a constructor parameter type. BudgetModel.class is
    // passed as the requester, and this class's loader is used to resolve the type.
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", BudgetModel.class,
        getClass().getClassLoader());
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", BudgetModel.class,
        getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BudgetModel.class,
        getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", BudgetModel.class,
        getClass().getClassLoader());
  }

  /**
   * Used internally to add dependencies to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are added, and injectMembersBindings is left untouched, since
    // BudgetModel has no injected fields.
    getBindings.add(prefs);
    getBindings.add(serverApi);
    getBindings.add(bus);
    getBindings.add(tracker);
  }

  /**
   * The object provided by this Provider.
   */
  @Override
  public BudgetModel get() {
    // The arguments follow the constructor's order: preferences, server API, bus, then tracker.
    BudgetModel result = new BudgetModel(prefs.get(), serverApi.get(), bus.get(), tracker.get());
    return result;
  }

}
