/*
 * Binding the injector uses to create CountryCodeFinder and fill its three @Inject fields.
 * attach() looks up one binding per field by fully qualified type name, getDependencies() reports
 * them, and injectMembers() copies each binding's instance into the matching field. attach() must
 * run before get() or injectMembers(), since the binding fields stay null until then.
 */
package com.garvalor.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CountryCodeFinder$$InjectAdapter extends Binding<CountryCodeFinder> implements Provider<CountryCodeFinder>, MembersInjector<CountryCodeFinder> {

  private Binding<TelephonyManager> telephonyManager;
  private Binding<Context> context;
  private Binding<BGPreferences> preferences;

  public CountryCodeFinder$$InjectAdapter() {
    super("com.garvalor.utils.CountryCodeFinder", "members/com.garvalor.utils.CountryCodeFinder", false, CountryCodeFinder.class);
  }

  @Override
  public void attach(Linker linker) {
    telephonyManager = (Binding<TelephonyManager>) linker.requestBinding("android.telephony.TelephonyManager", CountryCodeFinder.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", CountryCodeFinder.class, getClass().getClassLoader());
    preferences = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", CountryCodeFinder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are reported as members-injection dependencies, none as constructor ones, because
    // CountryCodeFinder is filled through fields after its no-argument constructor.
    injectMembersBindings.add(telephonyManager);
    injectMembersBindings.add(context);
    injectMembersBindings.add(preferences);
  }

  @Override
  public CountryCodeFinder get() {
    // The no-argument constructor itself calls Injector.inject(this) before the fields are
    // assigned again here.
    CountryCodeFinder result = new CountryCodeFinder();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CountryCodeFinder object) {
    // Direct assignment works because the fields are package-private and this class is in the same
    // package.
    object.telephonyManager = telephonyManager.get();
    object.context = context.get();
    object.preferences = preferences.get();
  }

}
