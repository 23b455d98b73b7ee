/*
 * Dagger binding that supplies ExperianHost through its no-argument constructor; the true flag
 * matches its @Singleton annotation, and nothing needs linking.
 */
package com.garvalor.net;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding representing an object that can be provided.
 */
public final class ExperianHost$$InjectAdapter extends Binding<ExperianHost> implements Provider<ExperianHost> {

  public ExperianHost$$InjectAdapter() {
    super("com.garvalor.net.ExperianHost", "members/com.garvalor.net.ExperianHost", true, ExperianHost.class);
  }

  @Override
  public ExperianHost get() {
    ExperianHost result = new ExperianHost();
    return result;
  }
}
