/*
 * Supplies AccountDao instances to Dagger 1. attach looks up the BGDBHelper binding needed by the
 * constructor and the members binding of BaseDao. get builds the DAO with the helper and then runs
 * BaseDao's field injection on the new object.
 */
package com.garvalor.db.dao;

import com.garvalor.db.BGDBHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AccountDao$$InjectAdapter extends Binding<AccountDao> implements Provider<AccountDao>, MembersInjector<AccountDao> {
  private Binding<BGDBHelper> dbHelper;
  private Binding<BaseDao> supertype;

  public AccountDao$$InjectAdapter() {
    super("com.garvalor.db.dao.AccountDao", "members/com.garvalor.db.dao.AccountDao", true, AccountDao.class);
  }

  @Override
  public void attach(Linker linker) {
    dbHelper = (Binding<BGDBHelper>) linker.requestBinding("com.garvalor.db.BGDBHelper", AccountDao.class, getClass().getClassLoader());
    // The members key asks only for BaseDao's field injection, not for a way to construct a
    // BaseDao.
    supertype = (Binding<BaseDao>) linker.requestBinding("members/com.garvalor.db.dao.BaseDao", AccountDao.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dbHelper);
    // The supertype binding fills fields on an existing object, so it belongs in the members set
    // rather than the get set.
    injectMembersBindings.add(supertype);
  }

  @Override
  public AccountDao get() {
    AccountDao result = new AccountDao(dbHelper.get());
    // Injection happens after construction, so BaseDao's injected fields are still unset while the
    // constructor runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AccountDao object) {
    supertype.injectMembers(object);
  }

}
