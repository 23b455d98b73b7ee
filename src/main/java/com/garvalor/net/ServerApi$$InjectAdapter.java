/*
 * Dagger binding that builds ServerApi through its constructor. attach looks up one binding per
 * constructor parameter by key string, getDependencies reports those same eight bindings to the
 * graph, and get asks each one for a value and passes the values in constructor order. attach must
 * run before get, because get dereferences the fields that attach fills.
 */
package com.garvalor.net;

import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.Linker;

import info.metadude.android.typedpreferences.StringPreference;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class ServerApi$$InjectAdapter extends Binding<ServerApi>
    implements Provider<ServerApi> {
  private Binding<RemoteApiService> remoteApiService;
  private Binding<Bus> bus;
  private Binding<BGPreferences> preferences;
  private Binding<Scheduler> schedulerForIO;
  private Binding<Lazy<Tracker>> lazyTracker;
  private Binding<SubcategoryDao> subcategoryDao;
  private Binding<StringPreference> userEmail;
  private Binding<StringPreference> authToken;

  public ServerApi$$InjectAdapter() {
    // Passes the provide key, the members key, false for the singleton flag and ServerApi as the
    // class requiring the binding. With the flag false, each get call builds a fresh instance.
    super("com.garvalor.net.ServerApi", "members/com.garvalor.net.ServerApi", false, ServerApi.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    remoteApiService = (Binding<RemoteApiService>) linker.requestBinding("com.garvalor.net.RemoteApiService", ServerApi.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ServerApi.class, getClass().getClassLoader());
    preferences = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", ServerApi.class, getClass().getClassLoader());
    // Keys for qualified types put the annotation before the slash, so this resolves the Scheduler
    // marked @Named("io") rather than an unqualified Scheduler. The two StringPreference keys
    // below separate the email from the token the same way.
    schedulerForIO = (Binding<Scheduler>) linker.requestBinding("@javax.inject.Named(value=io)/rx.Scheduler", ServerApi.class, getClass().getClassLoader());
    lazyTracker = (Binding<Lazy<Tracker>>) linker.requestBinding("dagger.Lazy<com.garvalor.net.Tracker>", ServerApi.class, getClass().getClassLoader());
    subcategoryDao = (Binding<SubcategoryDao>) linker.requestBinding("com.garvalor.db.dao.SubcategoryDao", ServerApi.class, getClass().getClassLoader());
    userEmail = (Binding<StringPreference>) linker.requestBinding("@com.garvalor.preferences.UserEmail()/info.metadude.android.typedpreferences.StringPreference", ServerApi.class, getClass().getClassLoader());
    authToken = (Binding<StringPreference>) linker.requestBinding("@com.garvalor.preferences.AuthToken()/info.metadude.android.typedpreferences.StringPreference", ServerApi.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings this binding depends on.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(remoteApiService);
    getBindings.add(bus);
    getBindings.add(preferences);
    getBindings.add(schedulerForIO);
    getBindings.add(lazyTracker);
    getBindings.add(subcategoryDao);
    getBindings.add(userEmail);
    getBindings.add(authToken);
  }

  @Override public ServerApi get() {
    // The argument order must match the order of the ServerApi constructor's parameters.
    // lazyTracker.get() here yields the Lazy wrapper, not a Tracker.
    ServerApi result = new ServerApi(remoteApiService.get(), bus.get(), preferences.get(), schedulerForIO.get(), lazyTracker.get(), subcategoryDao.get(), userEmail.get(), authToken.get());
    return result;
  }

}
