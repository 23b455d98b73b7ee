/*
 * Binding the injector uses to supply Clock; Clock has no dependencies, so get() only calls the
 * no-argument constructor.
 */
package com.garvalor.utils;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class Clock$$InjectAdapter extends Binding<Clock>
    implements Provider<Clock> {

  public Clock$$InjectAdapter() {
    super("com.garvalor.utils.Clock", "members/com.garvalor.utils.Clock", false, Clock.class);
  }

  @Override
  public Clock get() {
    Clock result = new Clock();
    return result;
  }
}
