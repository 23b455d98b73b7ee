/*
 * Dagger binding for TxnListListenerFactory that links no dependencies; get() returns a new
 * factory on each call through the package-private constructor, which is reachable because the
 * binding is in the same package.
 */
package com.garvalor.factories;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class TxnListListenerFactory$$InjectAdapter extends Binding<TxnListListenerFactory> implements Provider<TxnListListenerFactory> {

  public TxnListListenerFactory$$InjectAdapter() {
    super("com.garvalor.factories.TxnListListenerFactory", "members/com.garvalor.factories.TxnListListenerFactory", false, com.garvalor.factories.TxnListListenerFactory.class);
  }

  @Override public com.garvalor.factories.TxnListListenerFactory get() {
    com.garvalor.factories.TxnListListenerFactory result = new com.garvalor.factories.TxnListListenerFactory();
    return result;
  }

}
