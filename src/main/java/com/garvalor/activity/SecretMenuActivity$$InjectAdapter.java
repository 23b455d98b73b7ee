/*
 * Dagger 1 binding that both creates SecretMenuActivity and fills its injected fields. The linker
 * first calls attach, which looks up one Binding per dependency plus the members binding of
 * BGBaseActivity. getDependencies then reports all of them so the graph can link and check them.
 * After that, get builds a new activity with its no-argument constructor and hands it to
 * injectMembers, which copies each dependency's current instance into the matching package-visible
 * field and then delegates to the superclass binding. Calling get or injectMembers before attach
 * fails with a NullPointerException, because the Binding fields are still null.
 */
package com.garvalor.activity;

import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.ServerApi;
import com.garvalor.services.AppLockManager;
import com.garvalor.services.BGLocationService;
import com.garvalor.services.ItemNeedsFixingNotifier;
import com.garvalor.services.NotificationPresenter;
import com.garvalor.services.NotificationScheduler;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import info.metadude.android.typedpreferences.StringPreference;

import java.util.Set;

import javax.inject.Provider;

public final class SecretMenuActivity$$InjectAdapter extends Binding<SecretMenuActivity> implements Provider<SecretMenuActivity>, MembersInjector<SecretMenuActivity> {
  /**
   * Each Binding field here stays null until attach runs, and injectMembers reads it to fill the
   * activity field of the same name.
   */
  private Binding<NotificationPresenter> notificationPresenter;
  private Binding<BGPreferences> prefs;
  private Binding<TxnStatsModel> txnStatsModel;
  private Binding<ServerApi> serverApi;
  private Binding<AccountDao> accountDao;
  private Binding<ItemNeedsFixingNotifier> itemNeedsFixingNotifier;
  private Binding<NotificationScheduler> notificationScheduler;
  private Binding<SubcategoryDao> subcategoriesDao;
  private Binding<TxnDao> txnDao;
  private Binding<BGLocationService> locationService;
  private Binding<StringPreference> userEmail;
  private Binding<AppLockManager> appLockManager;
  /**
   * Members-only binding for BGBaseActivity, so the superclass's own injected fields are filled on
   * the same object.
   */
  private Binding<BGBaseActivity> supertype;

  public SecretMenuActivity$$InjectAdapter() {
    // Passes the provide key and the members key, which carries the members/ prefix. It also
    // passes false, so no instance is cached and every get call makes a new activity, and the
    // requiring class, which is named in linking errors.
    super("com.garvalor.activity.SecretMenuActivity", "members/com.garvalor.activity.SecretMenuActivity", false, SecretMenuActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    notificationPresenter = (Binding<NotificationPresenter>) linker.requestBinding("com.garvalor.services.NotificationPresenter", SecretMenuActivity.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", SecretMenuActivity.class, getClass().getClassLoader());
    txnStatsModel = (Binding<TxnStatsModel>) linker.requestBinding("com.garvalor.logic.TxnStatsModel", SecretMenuActivity.class, getClass().getClassLoader());
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", SecretMenuActivity.class, getClass().getClassLoader());
    accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao", SecretMenuActivity.class, getClass().getClassLoader());
    itemNeedsFixingNotifier = (Binding<ItemNeedsFixingNotifier>) linker.requestBinding("com.garvalor.services.ItemNeedsFixingNotifier", SecretMenuActivity.class, getClass().getClassLoader());
    notificationScheduler = (Binding<NotificationScheduler>) linker.requestBinding("com.garvalor.services.NotificationScheduler", SecretMenuActivity.class, getClass().getClassLoader());
    subcategoriesDao = (Binding<SubcategoryDao>) linker.requestBinding("com.garvalor.db.dao.SubcategoryDao", SecretMenuActivity.class, getClass().getClassLoader());
    txnDao = (Binding<TxnDao>) linker.requestBinding("com.garvalor.db.dao.TxnDao", SecretMenuActivity.class, getClass().getClassLoader());
    locationService = (Binding<BGLocationService>) linker.requestBinding("com.garvalor.services.BGLocationService", SecretMenuActivity.class, getClass().getClassLoader());
    // The key begins with the UserEmail qualifier, so this resolves the qualified StringPreference
    // rather than an unqualified one.
    userEmail = (Binding<StringPreference>) linker.requestBinding("@com.garvalor.preferences.UserEmail()/info.metadude.android.typedpreferences.StringPreference", SecretMenuActivity.class, getClass().getClassLoader());
    appLockManager = (Binding<AppLockManager>) linker.requestBinding("com.garvalor.services.AppLockManager", SecretMenuActivity.class, getClass().getClassLoader());
    // The two extra flags ask for the superclass binding without requiring it to have injections
    // of its own, and mark it as a library binding.
    supertype = (Binding<BGBaseActivity>) linker.requestBinding("members/com.garvalor.activity.BGBaseActivity", SecretMenuActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and none into the get set, because the
    // activity receives them through fields rather than constructor parameters.
    injectMembersBindings.add(notificationPresenter);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(txnStatsModel);
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(accountDao);
    injectMembersBindings.add(itemNeedsFixingNotifier);
    injectMembersBindings.add(notificationScheduler);
    injectMembersBindings.add(subcategoriesDao);
    injectMembersBindings.add(txnDao);
    injectMembersBindings.add(locationService);
    injectMembersBindings.add(userEmail);
    injectMembersBindings.add(appLockManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SecretMenuActivity get() {
    // The no-argument constructor leaves all injected fields empty; only the following
    // injectMembers call fills them.
    SecretMenuActivity result = new SecretMenuActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SecretMenuActivity object) {
    object.notificationPresenter = notificationPresenter.get();
    object.prefs = prefs.get();
    object.txnStatsModel = txnStatsModel.get();
    object.serverApi = serverApi.get();
    object.accountDao = accountDao.get();
    object.itemNeedsFixingNotifier = itemNeedsFixingNotifier.get();
    object.notificationScheduler = notificationScheduler.get();
    object.subcategoriesDao = subcategoriesDao.get();
    object.txnDao = txnDao.get();
    object.locationService = locationService.get();
    object.userEmail = userEmail.get();
    object.appLockManager = appLockManager.get();
    // Runs after the subclass fields are assigned, so BGBaseActivity's injected fields are filled
    // last.
    supertype.injectMembers(object);
  }

}
