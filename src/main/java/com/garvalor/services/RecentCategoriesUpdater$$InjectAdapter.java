/*
 * Builds the singleton RecentCategoriesUpdater for Dagger. It links the RecentCategoriesModel, the
 * Otto Bus and the SubcategoryDao and passes them to the constructor. Because the binding is
 * singleton-scoped, the graph creates only one updater, so it registers on the bus once.
 */
package com.garvalor.services;

import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.model.RecentCategoriesModel;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RecentCategoriesUpdater$$InjectAdapter extends Binding<RecentCategoriesUpdater> implements Provider<RecentCategoriesUpdater> {
  private Binding<RecentCategoriesModel> model;
  private Binding<Bus> bus;
  private Binding<SubcategoryDao> subcategoryDao;

  public RecentCategoriesUpdater$$InjectAdapter() {
    // The true flag marks this binding as a singleton, to match the @Singleton annotation on
    // RecentCategoriesUpdater.
    super("com.garvalor.services.RecentCategoriesUpdater", "members/com.garvalor.services.RecentCategoriesUpdater", true, RecentCategoriesUpdater.class);
  }

  @Override
  public void attach(Linker linker) {
    model = (Binding<RecentCategoriesModel>) linker.requestBinding("com.garvalor.model.RecentCategoriesModel", RecentCategoriesUpdater.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", RecentCategoriesUpdater.class, getClass().getClassLoader());
    // All three bindings are requested while linking, so a missing one fails when the graph is
    // linked, not at the first get call.
    subcategoryDao = (Binding<SubcategoryDao>) linker.requestBinding("com.garvalor.db.dao.SubcategoryDao", RecentCategoriesUpdater.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(model);
    getBindings.add(bus);
    getBindings.add(subcategoryDao);
  }

  @Override
  public RecentCategoriesUpdater get() {
    // The argument order model, bus, subcategoryDao must match the constructor. Building the
    // object also registers it on the bus.
    RecentCategoriesUpdater result = new RecentCategoriesUpdater(model.get(), bus.get(), subcategoryDao.get());
    return result;
  }
}
