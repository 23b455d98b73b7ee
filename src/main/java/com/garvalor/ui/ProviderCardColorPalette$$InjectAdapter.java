/*
 * Lets the dependency graph build ProviderCardColorPalette through its no-argument constructor,
 * without member injection.
 */
package com.garvalor.ui;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class ProviderCardColorPalette$$InjectAdapter extends Binding<ProviderCardColorPalette> implements Provider<ProviderCardColorPalette> {

  public ProviderCardColorPalette$$InjectAdapter() {
    // The false flag leaves the binding unscoped, so each request yields a new palette, unlike the
    // singleton PopupWindowFactory binding.
    super("com.garvalor.ui.ProviderCardColorPalette", "members/com.garvalor.ui.ProviderCardColorPalette", false, ProviderCardColorPalette.class);
  }

  @Override
  public ProviderCardColorPalette get() {
    ProviderCardColorPalette result = new ProviderCardColorPalette();

    return result;
  }
}
