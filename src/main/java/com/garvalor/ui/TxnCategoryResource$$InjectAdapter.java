/*
 * Dagger binding that builds TxnCategoryResource through its no-argument constructor. The true
 * flag marks it as a singleton, so one instance is shared.
 */
package com.garvalor.ui;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class TxnCategoryResource$$InjectAdapter extends Binding<TxnCategoryResource> implements Provider<TxnCategoryResource> {

  public TxnCategoryResource$$InjectAdapter() {
    super("com.garvalor.ui.TxnCategoryResource", "members/com.garvalor.ui.TxnCategoryResource", true, TxnCategoryResource.class);
  }

  @Override
  public TxnCategoryResource get() {
    TxnCategoryResource result = new TxnCategoryResource();
    return result;
  }

}
