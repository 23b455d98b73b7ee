/*
 * Supplies and fills `Tracker` instances for a Dagger object graph. `attach` looks up one binding
 * for each of the fourteen dependencies through the `Linker`, keyed by type name, plus a qualifier
 * for the email preference. `getDependencies` then reports these bindings to the graph. `get`
 * builds a `Tracker` and passes it to `injectMembers`, which copies each binding's value into the
 * matching package-visible field. The binding fields stay null until `attach` has run, so `get`
 * and `injectMembers` depend on it having run first.
 */
package com.garvalor.net;

import com.garvalor.logic.ExperianUserModel;
import com.garvalor.preferences.UserUtils;
import com.garvalor.services.BGLocationService;
import com.garvalor.utils.AdjustWrapper;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Clock;
import com.garvalor.utils.CountryCodeFinder;
import com.garvalor.utils.TrackingValuesConverter;
import com.eightysteve.KISSmetrics.KISSmetricsAPI;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import info.metadude.android.typedpreferences.StringPreference;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves as the binding for `Tracker`, as its provider, and as its members injector.
 */
public final class Tracker$$InjectAdapter extends Binding<Tracker> implements Provider<Tracker>, MembersInjector<Tracker> {
  /**
   * Each field holds the resolved binding for the `Tracker` field of the same name; all are set
   * only in `attach`.
   */
  private Binding<BGPreferences> preferences;
  private Binding<StringPreference> userEmail;
  private Binding<KISSmetricsAPI> kissMetricsAPI;
  private Binding<SegmentIoTracker> segmentIoTracker;
  private Binding<CountryCodeFinder> countryCodeFinder;
  private Binding<BGLocationService> locationService;
  private Binding<AdjustWrapper> adjustWrapper;
  private Binding<Clock> clock;
  private Binding<TrackingValuesConverter> trackingValueConverter;
  private Binding<UserUtils> userUtils;
  private Binding<ExperianUserModel> experianUserModel;
  private Binding<ServerApi> serverApi;
  private Binding<Bus> bus;
  private Binding<AmplitudeMigrationHandler> amplitudeMigrationHandler;

  public Tracker$$InjectAdapter() {
    // The two keys register this adapter both for `Tracker` instances and for member injection
    // into an existing `Tracker`; `true` makes the binding a singleton, matching `@Singleton` on
    // the class.
    super("com.garvalor.net.Tracker", "members/com.garvalor.net.Tracker", true, Tracker.class);
  }

  @Override
  public void attach(Linker linker) {
    preferences = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", Tracker.class, getClass().getClassLoader());
    // The key carries the `@UserEmail` qualifier, so this resolves the qualified
    // `StringPreference` rather than an unqualified one of the same type.
    userEmail = (Binding<StringPreference>) linker.requestBinding("@com.garvalor.preferences.UserEmail()/info.metadude.android.typedpreferences.StringPreference", Tracker.class, getClass().getClassLoader());
    kissMetricsAPI = (Binding<KISSmetricsAPI>) linker.requestBinding("com.eightysteve.KISSmetrics.KISSmetricsAPI", Tracker.class, getClass().getClassLoader());
    segmentIoTracker = (Binding<SegmentIoTracker>) linker.requestBinding("com.garvalor.net.SegmentIoTracker", Tracker.class, getClass().getClassLoader());
    countryCodeFinder = (Binding<CountryCodeFinder>) linker.requestBinding("com.garvalor.utils.CountryCodeFinder", Tracker.class, getClass().getClassLoader());
    locationService = (Binding<BGLocationService>) linker.requestBinding("com.garvalor.services.BGLocationService", Tracker.class, getClass().getClassLoader());
    adjustWrapper = (Binding<AdjustWrapper>) linker.requestBinding("com.garvalor.utils.AdjustWrapper", Tracker.class, getClass().getClassLoader());
    clock = (Binding<Clock>) linker.requestBinding("com.garvalor.utils.Clock", Tracker.class, getClass().getClassLoader());
    trackingValueConverter = (Binding<TrackingValuesConverter>) linker.requestBinding("com.garvalor.utils.TrackingValuesConverter", Tracker.class, getClass().getClassLoader());
    userUtils = (Binding<UserUtils>) linker.requestBinding("com.garvalor.preferences.UserUtils", Tracker.class, getClass().getClassLoader());
    experianUserModel = (Binding<ExperianUserModel>) linker.requestBinding("com.garvalor.logic.ExperianUserModel", Tracker.class, getClass().getClassLoader());
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", Tracker.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", Tracker.class, getClass().getClassLoader());
    amplitudeMigrationHandler = (Binding<AmplitudeMigrationHandler>) linker.requestBinding("com.garvalor.net.AmplitudeMigrationHandler", Tracker.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set and none into the get set, because `Tracker` is
    // built with its no-argument constructor and receives everything through fields.
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(userEmail);
    injectMembersBindings.add(kissMetricsAPI);
    injectMembersBindings.add(segmentIoTracker);
    injectMembersBindings.add(countryCodeFinder);
    injectMembersBindings.add(locationService);
    injectMembersBindings.add(adjustWrapper);
    injectMembersBindings.add(clock);
    injectMembersBindings.add(trackingValueConverter);
    injectMembersBindings.add(userUtils);
    injectMembersBindings.add(experianUserModel);
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(amplitudeMigrationHandler);
  }

  @Override
  public Tracker get() {
    // `Tracker`'s constructor also calls `Injector.inject(this)` and registers on the bus, so the
    // fields are assigned during construction and then assigned again below.
    Tracker result = new Tracker();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(Tracker object) {
    // Each `get()` yields the graph's instance for that key; the order of assignment follows the
    // field declarations.
    object.preferences = preferences.get();
    object.userEmail = userEmail.get();
    object.kissMetricsAPI = kissMetricsAPI.get();
    object.segmentIoTracker = segmentIoTracker.get();
    object.countryCodeFinder = countryCodeFinder.get();
    object.locationService = locationService.get();
    object.adjustWrapper = adjustWrapper.get();
    object.clock = clock.get();
    object.trackingValueConverter = trackingValueConverter.get();
    object.userUtils = userUtils.get();
    object.experianUserModel = experianUserModel.get();
    object.serverApi = serverApi.get();
    object.bus = bus.get();
    object.amplitudeMigrationHandler = amplitudeMigrationHandler.get();
  }
}
