/*
 * Lets the Dagger object graph create SubcategoryDao, which needs two dependencies. attach
 * resolves bindings for BGDBHelper and TxnDao plus the BaseDao members binding. getDependencies
 * reports the two constructor dependencies apart from the members binding. get calls the @Inject
 * constructor with both instances and then runs BaseDao member injection. The binding fields stay
 * null until attach is called.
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
public final class SubcategoryDao$$InjectAdapter extends Binding<SubcategoryDao>
    implements Provider<SubcategoryDao>, MembersInjector<SubcategoryDao> {
  private Binding<BGDBHelper> bgdbHelper;
  private Binding<TxnDao> txnDao;
  private Binding<BaseDao> supertype;

  public SubcategoryDao$$InjectAdapter() {
    super("com.garvalor.db.dao.SubcategoryDao", "members/com.garvalor.db.dao.SubcategoryDao", true, SubcategoryDao.class);
  }
  @Override public void attach(Linker linker) {
    bgdbHelper = (Binding<BGDBHelper>) linker.requestBinding("com.garvalor.db.BGDBHelper", SubcategoryDao.class, getClass().getClassLoader());
    txnDao = (Binding<TxnDao>) linker.requestBinding("com.garvalor.db.dao.TxnDao", SubcategoryDao.class, getClass().getClassLoader());
    // The false argument allows BaseDao to contribute no injected fields without making the link
    // fail.
    supertype = (Binding<BaseDao>) linker.requestBinding("members/com.garvalor.db.dao.BaseDao", SubcategoryDao.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bgdbHelper);
    getBindings.add(txnDao);
    injectMembersBindings.add(supertype);
  }
  @Override public SubcategoryDao get() {
    // The argument order must match the constructor: the helper comes first, then the TxnDao.
    SubcategoryDao result = new SubcategoryDao(bgdbHelper.get(), txnDao.get());
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(SubcategoryDao object) {
    supertype.injectMembers(object);
  }
}
