/*
 * Dagger binding for TimelineBarsModelFactory that links no dependencies; each get() call builds a
 * new factory through the no-argument constructor.
 */
package com.garvalor.factories;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class TimelineBarsModelFactory$$InjectAdapter extends Binding<TimelineBarsModelFactory> implements Provider<TimelineBarsModelFactory> {

  public TimelineBarsModelFactory$$InjectAdapter() {
    // Registers the provide key and the members-injection key for the class; the false flag
    // declares the binding unscoped.
    super("com.garvalor.factories.TimelineBarsModelFactory", "members/com.garvalor.factories.TimelineBarsModelFactory", false, com.garvalor.factories.TimelineBarsModelFactory.class);
  }

  @Override public com.garvalor.factories.TimelineBarsModelFactory get() {
    com.garvalor.factories.TimelineBarsModelFactory result = new com.garvalor.factories.TimelineBarsModelFactory();
    return result;
  }

}
