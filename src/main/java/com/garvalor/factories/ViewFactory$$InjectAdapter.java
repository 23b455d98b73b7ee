/*
 * Dagger binding for ViewFactory that links no dependencies and returns a newly constructed
 * factory from every get() call, since the factory holds no state.
 */
package com.garvalor.factories;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class ViewFactory$$InjectAdapter extends Binding<ViewFactory> implements Provider<ViewFactory> {

  public ViewFactory$$InjectAdapter() {
    super("com.garvalor.factories.ViewFactory", "members/com.garvalor.factories.ViewFactory", false, com.garvalor.factories.ViewFactory.class);
  }

  @Override public com.garvalor.factories.ViewFactory get() {
    com.garvalor.factories.ViewFactory result = new com.garvalor.factories.ViewFactory();
    return result;
  }

}
