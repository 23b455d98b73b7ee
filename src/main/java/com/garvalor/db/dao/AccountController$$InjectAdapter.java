/*
 * Supplies AccountController instances to the Dagger 1 object graph. The Linker first calls
 * attach, which looks up one binding per constructor argument by its key. getDependencies then
 * reports those nine bindings so the graph can check and link them. Finally get resolves each
 * binding and passes the values to the constructor in its declared order. The fields hold bindings
 * rather than values, so get depends on attach having run first; until then every field is null.
 */
package com.garvalor.db.dao;

import com.garvalor.controllers.ExperianAlertsController;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Serves both as the binding registered under AccountController's key and as the Provider handed
 * to any class that injects an AccountController.
 */
public final class AccountController$$InjectAdapter extends Binding<AccountController> implements Provider<AccountController> {
  private Binding<AccountDao> accountDao;
  private Binding<AccountSyncer> accountSyncer;
  private Binding<ServerApi> serverApi;
  private Binding<Bus> bus;
  private Binding<Scheduler> schedulerForIO;
  private Binding<BGPreferences> prefs;
  private Binding<Tracker> tracker;
  private Binding<ExperianAlertsController> experianAlertsController;
  private Binding<ActiveAccountModel> activeAccountPref;

  public AccountController$$InjectAdapter() {
    // Consumers look the class up by the first key, and member-injection requests use the second.
    // The true flag marks the binding as singleton, so the graph keeps and reuses one instance.
    super("com.garvalor.db.dao.AccountController", "members/com.garvalor.db.dao.AccountController", true, AccountController.class);
  }

  @Override
  public void attach(Linker linker) {
    accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao", AccountController.class, getClass().getClassLoader());
    accountSyncer = (Binding<AccountSyncer>) linker.requestBinding("com.garvalor.db.dao.AccountSyncer", AccountController.class, getClass().getClassLoader());
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", AccountController.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AccountController.class, getClass().getClassLoader());
    // The key carries the Named("io") qualifier, so this resolves only the scheduler bound under
    // that name, not an unqualified Scheduler.
    schedulerForIO = (Binding<Scheduler>) linker.requestBinding("@javax.inject.Named(value=io)/rx.Scheduler", AccountController.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", AccountController.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", AccountController.class, getClass().getClassLoader());
    experianAlertsController = (Binding<ExperianAlertsController>) linker.requestBinding("com.garvalor.controllers.ExperianAlertsController", AccountController.class, getClass().getClassLoader());
    activeAccountPref = (Binding<ActiveAccountModel>) linker.requestBinding("com.garvalor.preferences.ActiveAccountModel", AccountController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into getBindings and none into injectMembersBindings, because
    // AccountController receives all of them through its constructor.
    getBindings.add(accountDao);
    getBindings.add(accountSyncer);
    getBindings.add(serverApi);
    getBindings.add(bus);
    getBindings.add(schedulerForIO);
    getBindings.add(prefs);
    getBindings.add(tracker);
    getBindings.add(experianAlertsController);
    getBindings.add(activeAccountPref);
  }

  @Override
  public AccountController get() {
    // The argument order must match the AccountController constructor signature. The order of the
    // requestBinding calls in attach does not matter, but this order does.
    AccountController result = new AccountController(accountDao.get(), accountSyncer.get(), serverApi.get(), bus.get(), schedulerForIO.get(), prefs.get(), tracker.get(), experianAlertsController.get(), activeAccountPref.get());
    return result;
  }

}
