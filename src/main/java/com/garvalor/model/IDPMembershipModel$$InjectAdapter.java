/*
 * Supplies IDPMembershipModel to a Dagger object graph. attach looks up bindings for the
 * preferences and the account DAO, getDependencies reports them to the graph, and get calls the
 * constructor with their values. attach has to run before get, because get reads the fields that
 * attach sets.
 */
package com.garvalor.model;

import com.garvalor.db.dao.AccountDao;
import com.garvalor.utils.BGPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class IDPMembershipModel$$InjectAdapter extends Binding<IDPMembershipModel> implements Provider<IDPMembershipModel> {
  private Binding<BGPreferences> preferences;
  private Binding<AccountDao> accountDao;

  public IDPMembershipModel$$InjectAdapter() {
    // The true flag declares the binding a singleton, in line with the @Singleton annotation on
    // the model class.
    super("com.garvalor.model.IDPMembershipModel", "members/com.garvalor.model.IDPMembershipModel", true, IDPMembershipModel.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    preferences = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", IDPMembershipModel.class,
        getClass().getClassLoader());
    accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao", IDPMembershipModel.class,
        getClass().getClassLoader());
  }

  /**
   * Used internally to add dependencies to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(preferences);
    // Only constructor dependencies are added, and the members-injection set is left untouched,
    // since the model has no injected fields.
    getBindings.add(accountDao);
  }

  /**
   * The object provided by this Provider.
   */
  @Override
  public IDPMembershipModel get() {
    IDPMembershipModel result = new IDPMembershipModel(preferences.get(), accountDao.get());
    return result;
  }

}
