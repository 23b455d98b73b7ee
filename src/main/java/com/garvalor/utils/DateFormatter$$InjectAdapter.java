/*
 * Wires DateFormatter into Dagger's object graph. attach looks up bindings for the country code
 * finder and the clock, and getDependencies reports both as members-injection dependencies. get
 * builds an instance with the no-argument constructor and then fills its fields through
 * injectMembers. attach must run before get or injectMembers, because both read the bindings it
 * stores.
 */
package com.garvalor.utils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link DateFormatter}.
 */
public final class DateFormatter$$InjectAdapter extends Binding<DateFormatter>
    implements Provider<DateFormatter>, MembersInjector<DateFormatter> {
  private Binding<CountryCodeFinder> countryCodeFinder;
  private Binding<Clock> clock;

  public DateFormatter$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching the @Singleton on DateFormatter.
    super("com.garvalor.utils.DateFormatter", "members/com.garvalor.utils.DateFormatter", true,
        DateFormatter.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    countryCodeFinder = (Binding<CountryCodeFinder>) linker.requestBinding(
        "com.garvalor.utils.CountryCodeFinder", DateFormatter.class, getClass().getClassLoader());
    clock = (Binding<Clock>) linker.requestBinding("com.garvalor.utils.Clock",
        DateFormatter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(countryCodeFinder);
    injectMembersBindings.add(clock);
  }

  @Override
  public DateFormatter get() {
    DateFormatter result = new DateFormatter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DateFormatter object) {
    // Each assignment overwrites the field, so calling this on an existing DateFormatter replaces
    // whatever the field held.
    object.countryCodeFinder = countryCodeFinder.get();
    object.clock = clock.get();
  }
}
