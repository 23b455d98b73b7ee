/*
 * Dagger binding that builds AmplitudeMigrationHandler through its injected constructor. attach
 * looks up the AmplitudeClient binding, getDependencies reports it as a constructor dependency,
 * and get passes its instance to the constructor. attach must run before get, since amplitude
 * stays null until then.
 */
package com.garvalor.net;

import com.amplitude.api.AmplitudeClient;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object that can be provided.
 */
public final class AmplitudeMigrationHandler$$InjectAdapter extends Binding<AmplitudeMigrationHandler> implements Provider<AmplitudeMigrationHandler> {
  private Binding<AmplitudeClient> amplitude;

  public AmplitudeMigrationHandler$$InjectAdapter() {
    // The false flag matches the class having no @Singleton annotation, so each get call builds a
    // new handler.
    super("com.garvalor.net.AmplitudeMigrationHandler", "members/com.garvalor.net.AmplitudeMigrationHandler", false, AmplitudeMigrationHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    amplitude = (Binding<AmplitudeClient>) linker.requestBinding("com.amplitude.api.AmplitudeClient", AmplitudeMigrationHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(amplitude);
  }

  @Override
  public AmplitudeMigrationHandler get() {
    AmplitudeMigrationHandler result = new AmplitudeMigrationHandler(amplitude.get());
    return result;
  }
}
