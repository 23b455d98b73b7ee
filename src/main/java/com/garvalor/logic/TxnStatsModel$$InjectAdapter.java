/*
 * Builds TxnStatsModel instances for Dagger's object graph. The linker first calls attach, which
 * looks up a binding by key for each of the seven constructor dependencies. getDependencies then
 * reports those bindings so the graph can link and check them, and get resolves each one and
 * passes the values to the constructor. attach must run before get or getDependencies, because the
 * binding fields stay null until it does.
 */
package com.garvalor.logic;

import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.dao.RecurringTxnGroupDao;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Clock;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * JSR 330 Adapter
 */
public final class TxnStatsModel$$InjectAdapter extends Binding<TxnStatsModel>
    implements Provider<TxnStatsModel> {
  /**
   * Each field holds the binding for one constructor argument, filled only by attach.
   */
  private Binding<Bus> bus;
  private Binding<TxnDao> txnDao;
  private Binding<RecurringTxnGroupDao> recDao;
  private Binding<BGPreferences> prefs;
  private Binding<Clock> clock;
  private Binding<SubcategoryDao> subcategoryDao;
  private Binding<AccountDao> accountDao;

  public TxnStatsModel$$InjectAdapter() {
    // The keys are the class's fully qualified name and its members key. The true flag marks the
    // binding as a singleton, matching the @Singleton annotation on the model, so the graph keeps
    // one instance.
    super("com.garvalor.logic.TxnStatsModel", "members/com.garvalor.logic.TxnStatsModel", true, TxnStatsModel.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", TxnStatsModel.class, getClass().getClassLoader());
    txnDao = (Binding<TxnDao>) linker.requestBinding("com.garvalor.db.dao.TxnDao", TxnStatsModel.class, getClass().getClassLoader());
    recDao = (Binding<RecurringTxnGroupDao>) linker.requestBinding("com.garvalor.db.dao.RecurringTxnGroupDao", TxnStatsModel.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", TxnStatsModel.class, getClass().getClassLoader());
    clock = (Binding<Clock>) linker.requestBinding("com.garvalor.utils.Clock", TxnStatsModel.class, getClass().getClassLoader());
    subcategoryDao = (Binding<SubcategoryDao>) linker.requestBinding("com.garvalor.db.dao.SubcategoryDao", TxnStatsModel.class, getClass().getClassLoader());
    accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao", TxnStatsModel.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a get binding and none is a members binding, because the model receives
    // all of them through its constructor.
    getBindings.add(bus);
    getBindings.add(txnDao);
    getBindings.add(recDao);
    getBindings.add(prefs);
    getBindings.add(clock);
    getBindings.add(subcategoryDao);
    getBindings.add(accountDao);
  }

  @Override
  public TxnStatsModel get() {
    // The argument order must match the constructor's parameter order. Building the model also
    // schedules a background recalculation and registers it on the bus.
    TxnStatsModel result = new TxnStatsModel(bus.get(), txnDao.get(), recDao.get(), prefs.get(), clock.get(), subcategoryDao.get(), accountDao.get());
    return result;
  }
}
