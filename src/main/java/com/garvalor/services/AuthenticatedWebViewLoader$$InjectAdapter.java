/*
 * Dagger 1 binding that gives AuthenticatedWebViewLoader its three field dependencies. attach
 * resolves each dependency by key through the linker. getDependencies reports them as
 * members-injection dependencies. get and injectMembers then read a value from each one. attach
 * must run before get or injectMembers, because the three binding fields stay null until it does.
 */
package com.garvalor.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import info.metadude.android.typedpreferences.StringPreference;

import java.util.Set;

import javax.inject.Provider;

public final class AuthenticatedWebViewLoader$$InjectAdapter extends Binding<AuthenticatedWebViewLoader> implements Provider<AuthenticatedWebViewLoader>, MembersInjector<AuthenticatedWebViewLoader> {
  private Binding<String> serverHost;
  private Binding<StringPreference> userEmail;
  private Binding<StringPreference> authToken;

  public AuthenticatedWebViewLoader$$InjectAdapter() {
    // The false argument makes this binding unscoped, so get builds a new loader on every request.
    super("com.garvalor.services.AuthenticatedWebViewLoader", "members/com.garvalor.services.AuthenticatedWebViewLoader", false, AuthenticatedWebViewLoader.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key joins a qualifier annotation to a type. That lets the two StringPreference fields
    // resolve to different bindings even though their type is the same.
    serverHost = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=server_host)/java.lang.String", AuthenticatedWebViewLoader.class, getClass().getClassLoader());
    userEmail = (Binding<StringPreference>) linker.requestBinding("@com.garvalor.preferences.UserEmail()/info.metadude.android.typedpreferences.StringPreference", AuthenticatedWebViewLoader.class, getClass().getClassLoader());
    authToken = (Binding<StringPreference>) linker.requestBinding("@com.garvalor.preferences.AuthToken()/info.metadude.android.typedpreferences.StringPreference", AuthenticatedWebViewLoader.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(serverHost);
    injectMembersBindings.add(userEmail);
    injectMembersBindings.add(authToken);
  }

  @Override
  public AuthenticatedWebViewLoader get() {
    AuthenticatedWebViewLoader result = new AuthenticatedWebViewLoader();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AuthenticatedWebViewLoader object) {
    // Each get call reads from the linked binding, and these values overwrite any that the
    // constructor's own injection set.
    object.serverHost = serverHost.get();
    object.userEmail = userEmail.get();
    object.authToken = authToken.get();
  }

}
