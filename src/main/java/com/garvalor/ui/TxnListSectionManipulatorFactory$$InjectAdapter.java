/*
 * Dagger binding that supplies TxnListSectionManipulatorFactory by calling its no-argument
 * constructor; it has no dependencies to attach.
 */
package com.garvalor.ui;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class TxnListSectionManipulatorFactory$$InjectAdapter extends Binding<TxnListSectionManipulatorFactory> implements Provider<TxnListSectionManipulatorFactory> {

  public TxnListSectionManipulatorFactory$$InjectAdapter() {
    // Not a singleton, so each request builds a new, stateless factory.
    super("com.garvalor.ui.TxnListSectionManipulatorFactory", "members/com.garvalor.ui.TxnListSectionManipulatorFactory", false, TxnListSectionManipulatorFactory.class);
  }

  @Override
  public TxnListSectionManipulatorFactory get() {
    TxnListSectionManipulatorFactory result = new TxnListSectionManipulatorFactory();
    return result;
  }

}
