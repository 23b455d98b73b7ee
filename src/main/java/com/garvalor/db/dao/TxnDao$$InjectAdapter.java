/*
 * Dagger binding adapter that builds TxnDao instances. attach must run first, because it fills the
 * three binding fields that get and injectMembers read. It requests bindings for BGDBHelper and
 * Clock and a members-only binding for BaseDao. getDependencies reports the first two as
 * construction dependencies and the third as a member-injection dependency. get calls the
 * two-argument constructor and then hands the new object to injectMembers, which delegates to the
 * BaseDao members binding.
 */
package com.garvalor.db.dao;

import com.garvalor.db.BGDBHelper;
import com.garvalor.utils.Clock;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TxnDao$$InjectAdapter extends Binding<TxnDao> implements Provider<TxnDao>, MembersInjector<TxnDao> {
  private Binding<BGDBHelper> dbHelper;
  private Binding<Clock> clock;
  private Binding<BaseDao> supertype;

  public TxnDao$$InjectAdapter() {
    super("com.garvalor.db.dao.TxnDao", "members/com.garvalor.db.dao.TxnDao", true, TxnDao.class);
  }

  @Override public void attach(Linker linker) {
    dbHelper = (Binding<BGDBHelper>) linker.requestBinding("com.garvalor.db.BGDBHelper", TxnDao.class, getClass().getClassLoader());
    clock = (Binding<Clock>) linker.requestBinding("com.garvalor.utils.Clock", TxnDao.class, getClass().getClassLoader());
    // The members/ key and the extra flags ask for injection into fields inherited from BaseDao
    // rather than a provider of BaseDao itself.
    supertype = (Binding<BaseDao>) linker.requestBinding("members/com.garvalor.db.dao.BaseDao", TxnDao.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dbHelper);
    getBindings.add(clock);
    injectMembersBindings.add(supertype);
  }

  /**
   * The constructor runs first and supertype injection second, so inherited injected fields are
   * not yet set while the constructor executes.
   */
  @Override public TxnDao get() {
    TxnDao result = new TxnDao(dbHelper.get(), clock.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(TxnDao object) {
    supertype.injectMembers(object);
  }
}
