/*
 * Lets the Dagger object graph create RecurringTxnGroupDao from a TxnDao binding instead of from
 * the database helper. attach resolves the TxnDao binding and the BaseDao members binding, and
 * getDependencies reports both. get builds the DAO with the TxnDao instance and then runs BaseDao
 * member injection on it.
 */
package com.garvalor.db.dao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a Type that can be injected or provided.
 */
public final class RecurringTxnGroupDao$$InjectAdapter extends Binding<RecurringTxnGroupDao>
    implements Provider<RecurringTxnGroupDao>, MembersInjector<RecurringTxnGroupDao> {
  private Binding<TxnDao> txnDao;
  private Binding<BaseDao> supertype;

  public RecurringTxnGroupDao$$InjectAdapter() {
    // The true flag marks a singleton binding, in line with the @Singleton annotation on the
    // class.
    super("com.garvalor.db.dao.RecurringTxnGroupDao", "members/com.garvalor.db.dao.RecurringTxnGroupDao", true, RecurringTxnGroupDao.class);
  }
  @Override public void attach(Linker linker) {
    txnDao = (Binding<TxnDao>) linker.requestBinding("com.garvalor.db.dao.TxnDao", RecurringTxnGroupDao.class, getClass().getClassLoader());
    supertype = (Binding<BaseDao>) linker.requestBinding("members/com.garvalor.db.dao.BaseDao", RecurringTxnGroupDao.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(txnDao);
    injectMembersBindings.add(supertype);
  }
  @Override public RecurringTxnGroupDao get() {
    // txnDao.get() supplies the DAO whose connection source the new instance reuses.
    RecurringTxnGroupDao result = new RecurringTxnGroupDao(txnDao.get());
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(RecurringTxnGroupDao object) {
    supertype.injectMembers(object);
  }
}
