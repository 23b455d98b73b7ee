/*
 * Dagger 1 binding for FieldHolderFactory that constructs it with no dependencies.
 */
package com.garvalor.factories;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class FieldHolderFactory$$InjectAdapter extends Binding<FieldHolderFactory> implements Provider<FieldHolderFactory> {

  public FieldHolderFactory$$InjectAdapter() {
    // True makes the linker cache one instance, matching the @Singleton on the class.
    super("com.garvalor.factories.FieldHolderFactory", "members/com.garvalor.factories.FieldHolderFactory", true, FieldHolderFactory.class);
  }

  @Override public FieldHolderFactory get() {
    FieldHolderFactory result = new FieldHolderFactory();
    return result;
  }
}
