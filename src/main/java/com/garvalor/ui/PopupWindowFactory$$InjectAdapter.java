/*
 * Lets the dependency graph build PopupWindowFactory through its no-argument constructor; no
 * members are injected.
 */
package com.garvalor.ui;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class PopupWindowFactory$$InjectAdapter extends Binding<PopupWindowFactory> implements Provider<PopupWindowFactory> {

  public PopupWindowFactory$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching the class's @Singleton annotation.
    super("com.garvalor.ui.PopupWindowFactory", "members/com.garvalor.ui.PopupWindowFactory", true, PopupWindowFactory.class);
  }

  @Override
  public PopupWindowFactory get() {
    PopupWindowFactory result = new PopupWindowFactory();

    return result;
  }
}
