/*
 * Lets Dagger 1 construct the single ExperianUserModel by passing the resolved preferences and
 * account DAO to its constructor. attach() resolves both bindings, and getDependencies() lists
 * them as constructor dependencies so the graph can be validated before get() runs.
 */
package com.garvalor.logic;

import com.garvalor.db.dao.AccountDao;
import com.garvalor.utils.BGPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ExperianUserModel$$InjectAdapter extends Binding<ExperianUserModel> implements Provider<ExperianUserModel> {
  private Binding<BGPreferences> prefs;
  private Binding<AccountDao> accountDao;

  public ExperianUserModel$$InjectAdapter() {
    // True makes this a singleton binding, so consumers in the same graph share one
    // ExperianUserModel.
    super("com.garvalor.logic.ExperianUserModel", "members/com.garvalor.logic.ExperianUserModel", true, ExperianUserModel.class);
  }

  @Override
  public void attach(Linker linker) {
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", ExperianUserModel.class, getClass().getClassLoader());
    accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao", ExperianUserModel.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(prefs);
    getBindings.add(accountDao);
  }

  @Override
  public ExperianUserModel get() {
    // The arguments follow the constructor's order: preferences first, the DAO second.
    ExperianUserModel result = new ExperianUserModel(prefs.get(), accountDao.get());
    return result;
  }
}
