/*
 * Dagger binding that creates GcmRegistrationRetryPolicy by field injection. attach() resolves the
 * preferences, context and clock bindings by key. getDependencies() lists them as
 * members-injection needs. get() calls the no-arg constructor and then injectMembers(), which
 * writes one instance from each binding into the policy's package-private fields.
 */
package com.garvalor.services;

import android.content.Context;

import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Clock;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link GcmRegistrationRetryPolicy}.
 */
public final class GcmRegistrationRetryPolicy$$InjectAdapter extends Binding<GcmRegistrationRetryPolicy>
  implements Provider<GcmRegistrationRetryPolicy>, MembersInjector<GcmRegistrationRetryPolicy> {
private Binding<BGPreferences> prefs;
private Binding<Context> context;
private Binding<Clock> clock;

public GcmRegistrationRetryPolicy$$InjectAdapter() {
  // The false flag means each get() builds a new policy. The backoff state still lives in the
  // injected preferences, so instances share it.
  super("com.garvalor.services.GcmRegistrationRetryPolicy", "members/com.garvalor.services.GcmRegistrationRetryPolicy", false, GcmRegistrationRetryPolicy.class);
}

@Override
public void attach(Linker linker) {
  prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", GcmRegistrationRetryPolicy.class, getClass().getClassLoader());
  context = (Binding<Context>) linker.requestBinding("android.content.Context", GcmRegistrationRetryPolicy.class, getClass().getClassLoader());
  clock = (Binding<Clock>) linker.requestBinding("com.garvalor.utils.Clock", GcmRegistrationRetryPolicy.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
  // Nothing goes into getBindings because construction takes no arguments.
  injectMembersBindings.add(prefs);
  injectMembersBindings.add(context);
  injectMembersBindings.add(clock);
}

@Override
public GcmRegistrationRetryPolicy get() {
  GcmRegistrationRetryPolicy result = new GcmRegistrationRetryPolicy();
  injectMembers(result);
  return result;
}

@Override
public void injectMembers(GcmRegistrationRetryPolicy object) {
  // attach() must have run, or these binding fields are null.
  object.prefs = prefs.get();
  object.context = context.get();
  object.clock = clock.get();
}

}
