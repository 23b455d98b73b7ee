/*
 * Tells Dagger 1 how to build and fill the single EagerSingletons instance. attach() resolves a
 * binding for each of its seven injected fields, and getDependencies() reports them so the graph
 * can be checked and linked. get() constructs the object and then copies each resolved instance
 * into its field. attach() must run before get() or injectMembers(), because until then the
 * binding fields are null.
 */
package com.garvalor.logic;

import com.garvalor.controllers.ExperianAlertsController;
import com.garvalor.controllers.IdAlertsController;
import com.garvalor.db.dao.TxnController;
import com.garvalor.net.CountryCodeSender;
import com.garvalor.net.Tracker;
import com.garvalor.services.RecentCategoriesUpdater;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EagerSingletons$$InjectAdapter extends Binding<EagerSingletons> implements Provider<EagerSingletons>, MembersInjector<EagerSingletons> {
  private Binding<CountryCodeSender> countryCodeSender;
  private Binding<TxnController> txnController;
  private Binding<ExperianAlertsController> experianAlertsController;
  private Binding<RecentCategoriesUpdater> recentCategoriesUpdater;
  private Binding<PicassoCacheWarmer> picassoCacheWarmer;
  private Binding<IdAlertsController> idAlertsController;
  private Binding<Tracker> tracker;

  public EagerSingletons$$InjectAdapter() {
    // The true argument marks the binding as a singleton, so the graph keeps the first
    // EagerSingletons it builds and returns that same object afterwards.
    super("com.garvalor.logic.EagerSingletons", "members/com.garvalor.logic.EagerSingletons", true, EagerSingletons.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name with no qualifier annotation. The class passed as
    // requiredBy lets Dagger report which type asked for a binding it cannot find.
    countryCodeSender = (Binding<CountryCodeSender>) linker.requestBinding("com.garvalor.net.CountryCodeSender", EagerSingletons.class, getClass().getClassLoader());
    txnController = (Binding<TxnController>) linker.requestBinding("com.garvalor.db.dao.TxnController", EagerSingletons.class, getClass().getClassLoader());
    experianAlertsController = (Binding<ExperianAlertsController>) linker.requestBinding("com.garvalor.controllers.ExperianAlertsController", EagerSingletons.class, getClass().getClassLoader());
    recentCategoriesUpdater = (Binding<RecentCategoriesUpdater>) linker.requestBinding("com.garvalor.services.RecentCategoriesUpdater", EagerSingletons.class, getClass().getClassLoader());
    picassoCacheWarmer = (Binding<PicassoCacheWarmer>) linker.requestBinding("com.garvalor.logic.PicassoCacheWarmer", EagerSingletons.class, getClass().getClassLoader());
    idAlertsController = (Binding<IdAlertsController>) linker.requestBinding("com.garvalor.controllers.IdAlertsController", EagerSingletons.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", EagerSingletons.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go only into the members set, because EagerSingletons is built with a no-argument
    // constructor and receives them through fields.
    injectMembersBindings.add(countryCodeSender);
    injectMembersBindings.add(txnController);
    injectMembersBindings.add(experianAlertsController);
    injectMembersBindings.add(recentCategoriesUpdater);
    injectMembersBindings.add(picassoCacheWarmer);
    injectMembersBindings.add(idAlertsController);
    injectMembersBindings.add(tracker);
  }

  @Override
  public EagerSingletons get() {
    EagerSingletons result = new EagerSingletons();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EagerSingletons object) {
    // Calling get() on each binding is what forces that dependency to be created, so this order is
    // the order in which these seven objects are obtained from the graph.
    object.countryCodeSender = countryCodeSender.get();
    object.txnController = txnController.get();
    object.experianAlertsController = experianAlertsController.get();
    object.recentCategoriesUpdater = recentCategoriesUpdater.get();
    object.picassoCacheWarmer = picassoCacheWarmer.get();
    object.idAlertsController = idAlertsController.get();
    object.tracker = tracker.get();
  }
}
