/*
 * Dagger binding for LogoutService, marked as a singleton by the true flag given to super. The
 * service gets its eight dependencies through package-visible fields. attach first fetches each
 * binding from the Linker, getDependencies reports all of them as members-injection dependencies,
 * and get builds the object with the no-argument constructor before passing it to injectMembers.
 */
package com.garvalor.services;

import android.content.Context;

import com.garvalor.db.BGDBHelper;
import com.garvalor.net.UserStats;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LogoutService$$InjectAdapter extends Binding<LogoutService> implements Provider<LogoutService>, MembersInjector<LogoutService> {
  private Binding<BGPreferences> prefs;
  private Binding<UserStats> userStats;
  private Binding<BGDBHelper> bgDBHelper;
  private Binding<NotificationScheduler> notificationScheduler;
  private Binding<Context> context;
  private Binding<GooglePlusLogoutService> plusLogoutService;
  private Binding<GcmRegistrationService> gcmRegistrationService;
  private Binding<BGLocationService> locationService;

  public LogoutService$$InjectAdapter() {
    // The first string is the key under which this type is provided and the second the key for
    // injecting its members; LogoutService.class is recorded as the type that requires them.
    super("com.garvalor.services.LogoutService", "members/com.garvalor.services.LogoutService", true, LogoutService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each lookup names a dependency's key and LogoutService as the type that needs it. The casts
    // are unchecked because requestBinding returns an untyped Binding.
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", LogoutService.class, getClass().getClassLoader());
    userStats = (Binding<UserStats>) linker.requestBinding("com.garvalor.net.UserStats", LogoutService.class, getClass().getClassLoader());
    bgDBHelper = (Binding<BGDBHelper>) linker.requestBinding("com.garvalor.db.BGDBHelper", LogoutService.class, getClass().getClassLoader());
    notificationScheduler = (Binding<NotificationScheduler>) linker.requestBinding("com.garvalor.services.NotificationScheduler", LogoutService.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", LogoutService.class, getClass().getClassLoader());
    plusLogoutService = (Binding<GooglePlusLogoutService>) linker.requestBinding("com.garvalor.services.GooglePlusLogoutService", LogoutService.class, getClass().getClassLoader());
    gcmRegistrationService = (Binding<GcmRegistrationService>) linker.requestBinding("com.garvalor.services.GcmRegistrationService", LogoutService.class, getClass().getClassLoader());
    locationService = (Binding<BGLocationService>) linker.requestBinding("com.garvalor.services.BGLocationService", LogoutService.class, getClass().getClassLoader());
  }

  /**
   * Used internally get dependencies once all Binding objects, linked and not linked,
   * have been created.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight go to injectMembersBindings, not getBindings, because none of them is a
    // constructor argument.
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(userStats);
    injectMembersBindings.add(bgDBHelper);
    injectMembersBindings.add(notificationScheduler);
    injectMembersBindings.add(context);
    injectMembersBindings.add(plusLogoutService);
    injectMembersBindings.add(gcmRegistrationService);
    injectMembersBindings.add(locationService);
  }

  @Override
  public LogoutService get() {
    // The no-argument constructor is used because no constructor parameters are injected.
    LogoutService result = new LogoutService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LogoutService object) {
    // Each field is filled from its binding at the time of the call, so attach must have linked
    // all eight bindings before this runs.
    object.prefs = prefs.get();
    object.userStats = userStats.get();
    object.bgDBHelper = bgDBHelper.get();
    object.notificationScheduler = notificationScheduler.get();
    object.context = context.get();
    object.plusLogoutService = plusLogoutService.get();
    object.gcmRegistrationService = gcmRegistrationService.get();
    object.locationService = locationService.get();
  }
}
