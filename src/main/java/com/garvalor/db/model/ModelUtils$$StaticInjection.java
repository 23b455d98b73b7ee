/*
 * Fills the two static fields of ModelUtils from the dependency graph: attach asks the linker for
 * both bindings, and inject then reads them into the static fields, so attach must run first.
 */
package com.garvalor.db.model;

import com.garvalor.db.dao.AccountDao;
import com.garvalor.utils.CountryCodeFinder;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

/**
 * Static injections for com.garvalor.db.model.ModelUtils.
 */
public final class ModelUtils$$StaticInjection extends StaticInjection {
  private Binding<AccountDao> accountDao;
  private Binding<CountryCodeFinder> countryCodeFinder;

  @Override public void attach(Linker linker) {
    countryCodeFinder = (Binding<CountryCodeFinder>) linker.requestBinding("com.garvalor.utils.CountryCodeFinder",
        ModelUtils.class, getClass().getClassLoader());
    accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao", ModelUtils.class,
        getClass().getClassLoader());
  }

  @Override public void inject() {
    // Until this runs, the static helpers in ModelUtils that reach these fields fail with a
    // NullPointerException.
    ModelUtils.countryCodeFinder = countryCodeFinder.get();
    ModelUtils.accountDao = accountDao.get();
  }
}
