/*
 * Dagger binding that builds a BackgroundService and fills its nine injected fields. The linker
 * first calls attach, which looks up one binding per dependency by its type's key. getDependencies
 * then reports every one of them as a members-injection dependency so the graph can check them.
 * get and injectMembers afterwards read each binding and assign the result straight into the
 * service's package-private fields. attach must run before get or injectMembers, since until then
 * every binding field is null.
 */
package com.garvalor.services;

import com.garvalor.db.dao.AccountDao;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.Tracker;
import com.garvalor.preferences.UserUtils;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Clock;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code members/com.garvalor.services.BackgroundService}.
 */
public final class BackgroundService$$InjectAdapter extends Binding<BackgroundService>
    implements Provider<BackgroundService>, MembersInjector<BackgroundService> {
  /**
   * One resolved binding per injected field of BackgroundService, each null until attach runs.
   */
  private Binding<BGPreferences> prefs;
  private Binding<NotificationPresenter> notificationPresenter;
  private Binding<Tracker> tracker;
  private Binding<NotificationScheduler> notificationScheduler;
  private Binding<AccountDao> accountDao;
  private Binding<Clock> clock;
  private Binding<TxnStatsModel> statsModel;
  private Binding<ItemNeedsFixingNotifier> itemNeedsFixingNotifier;
  private Binding<UserUtils> userUtils;

  public BackgroundService$$InjectAdapter() {
    // Registers the provide key and the members key for BackgroundService. The false flag marks
    // the binding as not scoped, which fits get building a new instance on every call.
    super("com.garvalor.services.BackgroundService", "members/com.garvalor.services.BackgroundService", false, BackgroundService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names BackgroundService as the class that requires the binding, and passes this
    // class's loader so the key's type can be found.
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences",
        BackgroundService.class, getClass().getClassLoader());
    notificationPresenter = (Binding<NotificationPresenter>) linker.requestBinding("com.garvalor.services.NotificationPresenter",
        BackgroundService.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker",
        BackgroundService.class, getClass().getClassLoader());
    notificationScheduler = (Binding<NotificationScheduler>) linker.requestBinding("com.garvalor.services.NotificationScheduler",
        BackgroundService.class, getClass().getClassLoader());
    accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao",
        BackgroundService.class, getClass().getClassLoader());
    clock = (Binding<Clock>) linker.requestBinding("com.garvalor.utils.Clock",
        BackgroundService.class, getClass().getClassLoader());
    statsModel = (Binding<TxnStatsModel>) linker.requestBinding("com.garvalor.logic.TxnStatsModel",
        BackgroundService.class, getClass().getClassLoader());
    itemNeedsFixingNotifier = (Binding<ItemNeedsFixingNotifier>) linker.requestBinding("com.garvalor.services.ItemNeedsFixingNotifier",
        BackgroundService.class, getClass().getClassLoader());
    userUtils = (Binding<UserUtils>) linker.requestBinding("com.garvalor.preferences.UserUtils",
        BackgroundService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine go into the members-injection set rather than the get set, because the service is
    // built with its no-argument constructor and receives them only through fields.
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(notificationPresenter);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(notificationScheduler);
    injectMembersBindings.add(accountDao);
    injectMembersBindings.add(clock);
    injectMembersBindings.add(statsModel);
    injectMembersBindings.add(itemNeedsFixingNotifier);
    injectMembersBindings.add(userUtils);
  }

  @Override
  public BackgroundService get() {
    BackgroundService result = new BackgroundService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BackgroundService object) {
    // Each binding's get supplies the value at this moment, in the same order as the fields and
    // the attach requests; if attach has not run, the first call throws NullPointerException.
    object.prefs = prefs.get();
    object.notificationPresenter = notificationPresenter.get();
    object.tracker = tracker.get();
    object.notificationScheduler = notificationScheduler.get();
    object.accountDao = accountDao.get();
    object.clock = clock.get();
    object.statsModel = statsModel.get();
    object.itemNeedsFixingNotifier = itemNeedsFixingNotifier.get();
    object.userUtils = userUtils.get();
  }
}
