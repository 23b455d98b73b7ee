package com.garvalor.model;

import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger provider for EnabledCategoriesModel. Each get() builds a new instance, and that
 * constructor registers the instance on the bus.
 */
public final class EnabledCategoriesModel$$InjectAdapter extends Binding<EnabledCategoriesModel> implements Provider<EnabledCategoriesModel> {
  private Binding<BGPreferences> prefs;
  private Binding<Bus> bus;

  public EnabledCategoriesModel$$InjectAdapter() {
    // The true argument marks the binding as singleton, matching @Singleton on the class.
    super("com.garvalor.model.EnabledCategoriesModel", "members/com.garvalor.model.EnabledCategoriesModel", true, EnabledCategoriesModel.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key strings must equal the constructor parameter type names for the linker to resolve
    // them.
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", EnabledCategoriesModel.class,
        getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EnabledCategoriesModel.class,
        getClass().getClassLoader());
  }

  /**
   * Used internally to add dependencies to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(prefs);
    getBindings.add(bus);
  }

  /**
   * The object provided by this Provider.
   */
  @Override
  public EnabledCategoriesModel get() {
    // The argument order follows the constructor: prefs, then bus.
    EnabledCategoriesModel result = new EnabledCategoriesModel(prefs.get(), bus.get());
    return result;
  }

}
