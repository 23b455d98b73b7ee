/*
 * Dagger binding that creates ExperianClientFactory through its no-argument constructor and then
 * injects its three fields. attach resolves the ExperianAPI, ExperianHost and ServerApi bindings,
 * and getDependencies reports them as members-injection dependencies. injectMembers copies each
 * instance into the matching field, so get must follow attach.
 */
package com.garvalor.net;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object that can have its members injected.
 */
public final class ExperianClientFactory$$InjectAdapter extends Binding<ExperianClientFactory> implements Provider<ExperianClientFactory>, MembersInjector<ExperianClientFactory> {
  private Binding<ExperianAPI> experianAPI;
  private Binding<ExperianHost> experianHost;
  private Binding<ServerApi> serverApi;

  public ExperianClientFactory$$InjectAdapter() {
    // The true flag matches @Singleton on the factory, so one instance is shared.
    super("com.garvalor.net.ExperianClientFactory", "members/com.garvalor.net.ExperianClientFactory", true, ExperianClientFactory.class);
  }

  @Override
  public void attach(Linker linker) {
    experianAPI = (Binding<ExperianAPI>) linker.requestBinding("com.garvalor.net.ExperianAPI", ExperianClientFactory.class, getClass().getClassLoader());
    experianHost = (Binding<ExperianHost>) linker.requestBinding("com.garvalor.net.ExperianHost", ExperianClientFactory.class, getClass().getClassLoader());
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", ExperianClientFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(experianAPI);
    injectMembersBindings.add(experianHost);
    injectMembersBindings.add(serverApi);
  }

  @Override
  public ExperianClientFactory get() {
    // The constructor also runs Injector.inject, so the fields are already set before
    // injectMembers assigns them again.
    ExperianClientFactory result = new ExperianClientFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ExperianClientFactory object) {
    object.experianAPI = experianAPI.get();
    object.experianHost = experianHost.get();
    object.serverApi = serverApi.get();
  }
}
