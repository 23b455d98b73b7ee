package com.garvalor.net;

import com.garvalor.db.dao.AccountDao;
import com.garvalor.services.BGLocationService;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.CountryCodeFinder;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation which uses Dagger
 * to inject instances of the {@link SegmentIoTracker} type.
 */
public final class SegmentIoTracker$$InjectAdapter extends Binding<SegmentIoTracker>
    implements Provider<SegmentIoTracker> {

  private Binding<BGPreferences> prefs;
  private Binding<CountryCodeFinder> countryCodeFinder;
  private Binding<AccountDao> accountDao;
  private Binding<Lazy<SegmentIoWrapper>> lazySegmentWrapper;
  private Binding<Bus> bus;
  /**
   * Named "stats" here, but it feeds the constructor's userStats parameter by position in get().
   */
  private Binding<UserStats> stats;
  private Binding<ExecutorService> backgroundExecutor;
  private Binding<BGLocationService> locationService;
  private Binding<String> userEmail;

  /**
   * Constructs a new {@link com.garvalor.net.SegmentIoTracker$$InjectAdapter} instance.
   * Note: this constructor is intended for use only by Dagger's generated
   * code, which property instantiates this class.
   */
  public SegmentIoTracker$$InjectAdapter() {
    // The key is the class name, and the members key is also supplied. Passing true marks the
    // binding as a singleton, matching @Singleton on the class.
    super("com.garvalor.net.SegmentIoTracker", "members/com.garvalor.net.SegmentIoTracker", true, SegmentIoTracker.class);
  }

  /**
   * Attaches the dependency on this {@link dagger.internal.Binding} to the
   * object graph so it can be injected.
   * Note: this method is intended for use only by Dagger's generated
   * code, which property instantiates this class.
   */
  @Override public void attach(Linker linker) {
    // Each key must match the type string Dagger uses for the provider. A mismatch fails when the
    // graph is linked, not when it is compiled.
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", SegmentIoTracker.class, getClass().getClassLoader());
    countryCodeFinder = (Binding<CountryCodeFinder>) linker.requestBinding("com.garvalor.utils.CountryCodeFinder", SegmentIoTracker.class, getClass().getClassLoader());
    accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao", SegmentIoTracker.class, getClass().getClassLoader());
    // The binding is requested for Lazy<SegmentIoWrapper> rather than the wrapper itself, so the
    // wrapper is not built when the tracker is.
    lazySegmentWrapper = (Binding<Lazy<SegmentIoWrapper>>) linker.requestBinding("dagger.Lazy<com.garvalor.net.SegmentIoWrapper>", SegmentIoTracker.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SegmentIoTracker.class, getClass().getClassLoader());
    stats = (Binding<UserStats>) linker.requestBinding("com.garvalor.net.UserStats", SegmentIoTracker.class, getClass().getClassLoader());
    backgroundExecutor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", SegmentIoTracker.class, getClass().getClassLoader());
    locationService = (Binding<BGLocationService>) linker.requestBinding("com.garvalor.services.BGLocationService", SegmentIoTracker.class, getClass().getClassLoader());
    // The key includes the @UserEmail qualifier. Without it, the key would resolve to an
    // unqualified String binding.
    userEmail = (Binding<String>) linker.requestBinding("@com.garvalor.preferences.UserEmail()/java.lang.String", SegmentIoTracker.class, getClass().getClassLoader());
  }

  /**
   * Retrieves the {@link java.util.Set} of dependencies of this {@code Binding}.
   * Note: this method is intended for use only by Dagger's generated
   * code, which property instantiates this class.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    getBindings.add(prefs);
    getBindings.add(countryCodeFinder);
    getBindings.add(accountDao);
    getBindings.add(lazySegmentWrapper);
    getBindings.add(bus);
    getBindings.add(stats);
    getBindings.add(backgroundExecutor);
    getBindings.add(locationService);
    getBindings.add(userEmail);
  }

  /**
   * Returns a fully-injected instance of the {@link com.garvalor.net.SegmentIoTracker}.
   * Note: this method is intended for use only by Dagger's generated
   * code, which property instantiates this class.
   */
  @Override public SegmentIoTracker get() {
    // Arguments must stay in the same order as the SegmentIoTracker constructor parameters. The
    // two Strings and other same-typed slots would not be caught if swapped.
    SegmentIoTracker result = new SegmentIoTracker(prefs.get(), countryCodeFinder.get(), accountDao.get(), lazySegmentWrapper.get(), bus.get(), stats.get(), backgroundExecutor.get(), locationService.get(), userEmail.get());
    return result;
  }

}
