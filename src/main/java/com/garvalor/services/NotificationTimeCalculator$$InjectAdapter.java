/*
 * Builds NotificationTimeCalculator for the Dagger object graph. It resolves the Clock binding
 * during linking and hands that clock to the calculator's constructor on each get call.
 */
package com.garvalor.services;

import com.garvalor.utils.Clock;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NotificationTimeCalculator$$InjectAdapter extends Binding<NotificationTimeCalculator> implements Provider<NotificationTimeCalculator> {
  private Binding<Clock> clock;

  public NotificationTimeCalculator$$InjectAdapter() {
    // The false flag means this binding is not singleton-scoped, so each get call builds a new
    // calculator.
    super("com.garvalor.services.NotificationTimeCalculator", "members/com.garvalor.services.NotificationTimeCalculator", false, NotificationTimeCalculator.class);
  }

  @Override
  public void attach(Linker linker) {
    // Requesting the binding here lets the linker report a missing Clock while the graph is
    // linked, rather than at the first get call.
    clock = (Binding<Clock>) linker.requestBinding("com.garvalor.utils.Clock", NotificationTimeCalculator.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(clock);
  }

  @Override
  public NotificationTimeCalculator get() {
    // The Clock binding must have been attached before this line runs.
    NotificationTimeCalculator result = new NotificationTimeCalculator(clock.get());
    return result;
  }
}
