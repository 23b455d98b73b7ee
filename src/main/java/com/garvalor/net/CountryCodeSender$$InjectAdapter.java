/*
 * Dagger binding that creates CountryCodeSender with its no-argument constructor and then fills
 * its three fields. attach resolves the Bus, ServerApi and CountryCodeFinder bindings, and
 * getDependencies lists them as members-injection dependencies. injectMembers copies each
 * binding's instance into the matching field. attach must run before get or injectMembers, because
 * the binding fields stay null until then.
 */
package com.garvalor.net;

import com.garvalor.utils.CountryCodeFinder;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object that can have its members injected.
 */
public final class CountryCodeSender$$InjectAdapter extends Binding<CountryCodeSender> implements Provider<CountryCodeSender>, MembersInjector<CountryCodeSender> {
  private Binding<Bus> bus;
  private Binding<ServerApi> serverApi;
  private Binding<CountryCodeFinder> countryCodeFinder;

  public CountryCodeSender$$InjectAdapter() {
    // The true flag matches @Singleton on CountryCodeSender, so the graph keeps one instance.
    super("com.garvalor.net.CountryCodeSender", "members/com.garvalor.net.CountryCodeSender", true, CountryCodeSender.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CountryCodeSender.class, getClass().getClassLoader());
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", CountryCodeSender.class, getClass().getClassLoader());
    countryCodeFinder = (Binding<CountryCodeFinder>) linker.requestBinding("com.garvalor.utils.CountryCodeFinder", CountryCodeSender.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(countryCodeFinder);
  }

  @Override
  public CountryCodeSender get() {
    // The constructor itself calls Injector.inject and registers on the bus, so the fields are
    // already set before injectMembers assigns them again here.
    CountryCodeSender result = new CountryCodeSender();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CountryCodeSender object) {
    object.bus = bus.get();
    object.serverApi = serverApi.get();
    object.countryCodeFinder = countryCodeFinder.get();
  }
}
