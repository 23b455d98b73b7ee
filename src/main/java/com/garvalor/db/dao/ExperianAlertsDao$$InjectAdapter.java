/*
 * Lets the Dagger object graph build and inject ExperianAlertsDao. attach resolves the BGDBHelper
 * binding and the BaseDao members binding. getDependencies reports both so the graph can check
 * them. get constructs the DAO with the helper and then runs BaseDao's member injection on it.
 * attach must run before get or injectMembers, because both binding fields stay null until then.
 */
package com.garvalor.db.dao;

import com.garvalor.db.BGDBHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a Type that can be injected or provided.
 */
public final class ExperianAlertsDao$$InjectAdapter extends Binding<ExperianAlertsDao>
    implements Provider<ExperianAlertsDao>, MembersInjector<ExperianAlertsDao> {
  private Binding<BGDBHelper> dbHelper;
  private Binding<BaseDao> supertype;

  public ExperianAlertsDao$$InjectAdapter() {
    // The true flag marks the binding as a singleton, in line with the @Singleton annotation on
    // the DAO.
    super("com.garvalor.db.dao.ExperianAlertsDao", "members/com.garvalor.db.dao.ExperianAlertsDao", true, ExperianAlertsDao.class);
  }
  @Override public void attach(Linker linker) {
    dbHelper = (Binding<BGDBHelper>) linker.requestBinding("com.garvalor.db.BGDBHelper", ExperianAlertsDao.class, getClass().getClassLoader());
    supertype = (Binding<BaseDao>) linker.requestBinding("members/com.garvalor.db.dao.BaseDao", ExperianAlertsDao.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dbHelper);
    injectMembersBindings.add(supertype);
  }
  @Override public ExperianAlertsDao get() {
    ExperianAlertsDao result = new ExperianAlertsDao(dbHelper.get());
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(ExperianAlertsDao object) {
    supertype.injectMembers(object);
  }
}
