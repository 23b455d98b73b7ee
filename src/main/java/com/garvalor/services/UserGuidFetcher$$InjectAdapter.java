/*
 * Supplies UserGuidFetcher through field injection. get builds the object with its no-argument
 * constructor and then sets the package-private serverApi field.
 */
package com.garvalor.services;

import com.garvalor.net.ServerApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UserGuidFetcher$$InjectAdapter extends Binding<UserGuidFetcher> implements Provider<UserGuidFetcher>, MembersInjector<UserGuidFetcher> {
  private Binding<ServerApi> serverApi;

  public UserGuidFetcher$$InjectAdapter() {
    // The false flag means this binding is not singleton-scoped, so each get call gives a new
    // fetcher.
    super("com.garvalor.services.UserGuidFetcher", "members/com.garvalor.services.UserGuidFetcher", false, UserGuidFetcher.class);
  }

  @Override
  public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", UserGuidFetcher.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // ServerApi goes into the members set, not the get set, because it is injected into a field
    // rather than through the constructor.
    injectMembersBindings.add(serverApi);
  }

  @Override
  public UserGuidFetcher get() {
    UserGuidFetcher result = new UserGuidFetcher();
    // The field is filled after construction, so it is set by the time get returns.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserGuidFetcher object) {
    object.serverApi = serverApi.get();
  }
}
