/*
 * Lets the Dagger object graph create IdAlertDao. attach looks up the BGDBHelper binding and the
 * BaseDao members binding, and getDependencies reports them for graph validation. get passes the
 * helper to the @Inject constructor and then applies BaseDao member injection. Both fields are
 * null until attach runs.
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
public final class IdAlertDao$$InjectAdapter extends Binding<IdAlertDao>
    implements Provider<IdAlertDao>, MembersInjector<IdAlertDao> {
  private Binding<BGDBHelper> dbHelper;
  private Binding<BaseDao> supertype;

  public IdAlertDao$$InjectAdapter() {
    super("com.garvalor.db.dao.IdAlertDao", "members/com.garvalor.db.dao.IdAlertDao", true, IdAlertDao.class);
  }
  @Override public void attach(Linker linker) {
    dbHelper = (Binding<BGDBHelper>) linker.requestBinding("com.garvalor.db.BGDBHelper", IdAlertDao.class, getClass().getClassLoader());
    // The false argument lets BaseDao have no injected members of its own without making the link
    // fail.
    supertype = (Binding<BaseDao>) linker.requestBinding("members/com.garvalor.db.dao.BaseDao", IdAlertDao.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dbHelper);
    injectMembersBindings.add(supertype);
  }
  @Override public IdAlertDao get() {
    IdAlertDao result = new IdAlertDao(dbHelper.get());
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(IdAlertDao object) {
    supertype.injectMembers(object);
  }
}
