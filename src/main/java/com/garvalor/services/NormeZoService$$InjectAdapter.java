package com.garvalor.services;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * Dagger binding for NormeZoService, which has no dependencies.
 */
public final class NormeZoService$$InjectAdapter extends Binding<NormeZoService> implements Provider<NormeZoService> {
  public NormeZoService$$InjectAdapter() {
    // The true flag matches the Singleton annotation on NormeZoService.
    super("com.garvalor.services.NormeZoService", "members/com.garvalor.services.NormeZoService", true, NormeZoService.class);
  }

  @Override
  public NormeZoService get() {
    NormeZoService result = new NormeZoService();
    return result;
  }
}
