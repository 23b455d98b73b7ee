/*
 * Lets the object graph create DueDateFormatter objects. attach resolves the Clock binding, and
 * each get passes a fresh clock.get() result to the constructor.
 */
package com.garvalor.ui;

import com.garvalor.utils.Clock;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DueDateFormatter$$InjectAdapter extends Binding<DueDateFormatter> implements Provider<DueDateFormatter> {
  private Binding<Clock> clock;

  public DueDateFormatter$$InjectAdapter() {
    super("com.garvalor.ui.DueDateFormatter", "members/com.garvalor.ui.DueDateFormatter", false, DueDateFormatter.class);
  }

  @Override
  public void attach(Linker linker) {
    clock = (Binding<Clock>) linker.requestBinding("com.garvalor.utils.Clock", DueDateFormatter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Clock is a constructor argument, so it goes in the get set and must be ready before any
    // instance is built.
    getBindings.add(clock);
  }

  @Override
  public DueDateFormatter get() {
    DueDateFormatter result = new DueDateFormatter(clock.get());
    return result;
  }

}
