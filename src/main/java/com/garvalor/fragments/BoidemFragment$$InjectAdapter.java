/*
 * Dagger binding that creates BoidemFragment instances and fills in their injected fields. attach
 * must run first; it resolves one binding for each of the twelve field types by class-name key,
 * plus the members-only binding of BGBaseFragment. getDependencies reports all thirteen to the
 * linker so the graph can be checked as a whole. get builds a fragment with the no-arg constructor
 * and hands it to injectMembers. injectMembers copies each binding's instance into the fragment's
 * package-private fields and then lets the superclass binding fill BGBaseFragment's own fields.
 * Until attach has run every field is null, so calling get or injectMembers earlier throws
 * NullPointerException.
 */
package com.garvalor.fragments;

import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.services.AddCardFlowManager;
import com.garvalor.services.ItemsRefresher;
import com.garvalor.ui.BoidemSectionizer;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Clock;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injector for com.garvalor.fragments.BoidemFragment.
 */
public final class BoidemFragment$$InjectAdapter extends Binding<BoidemFragment> implements Provider<BoidemFragment>, MembersInjector<BoidemFragment> {
  private Binding<AccountDao> accountDao;
  private Binding<AccountController> accountController;
  private Binding<BoidemSectionizer> sectionizer;
  private Binding<TxnStatsModel> txnStatsModel;
  private Binding<Clock> clock;
  private Binding<ItemsRefresher> itemsRefresher;
  private Binding<Tracker> tracker;
  private Binding<BGPreferences> prefs;
  private Binding<ServerApi> serverApi;
  private Binding<ActiveAccountModel> activeAccountModel;
  private Binding<AddCardFlowManager> addCardFlowManager;
  private Binding<AccountDisconnectedHandler> accountDisconnectedHandler;
  /**
   * Members-only binding of the superclass; it is used only to inject BGBaseFragment's fields and
   * never to construct anything.
   */
  private Binding<BGBaseFragment> supertype;

  public BoidemFragment$$InjectAdapter() {
    // The provide key is the plain class name and the members key adds the "members/" prefix; the
    // false flag makes this binding non-singleton, so each get returns a new fragment.
    super("com.garvalor.fragments.BoidemFragment", "members/com.garvalor.fragments.BoidemFragment", false, BoidemFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each request is keyed by the fully qualified type name, names BoidemFragment as the requirer
    // in linker errors, and resolves classes through the loader that loaded this adapter.
    accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao", BoidemFragment.class, getClass().getClassLoader());
    accountController = (Binding<AccountController>) linker.requestBinding("com.garvalor.db.dao.AccountController", BoidemFragment.class, getClass().getClassLoader());
    sectionizer = (Binding<BoidemSectionizer>) linker.requestBinding("com.garvalor.ui.BoidemSectionizer", BoidemFragment.class, getClass().getClassLoader());
    txnStatsModel = (Binding<TxnStatsModel>) linker.requestBinding("com.garvalor.logic.TxnStatsModel", BoidemFragment.class, getClass().getClassLoader());
    clock = (Binding<Clock>) linker.requestBinding("com.garvalor.utils.Clock", BoidemFragment.class, getClass().getClassLoader());
    itemsRefresher = (Binding<ItemsRefresher>) linker.requestBinding("com.garvalor.services.ItemsRefresher", BoidemFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", BoidemFragment.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", BoidemFragment.class, getClass().getClassLoader());
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", BoidemFragment.class, getClass().getClassLoader());
    activeAccountModel = (Binding<ActiveAccountModel>) linker.requestBinding("com.garvalor.preferences.ActiveAccountModel", BoidemFragment.class, getClass().getClassLoader());
    addCardFlowManager = (Binding<AddCardFlowManager>) linker.requestBinding("com.garvalor.services.AddCardFlowManager", BoidemFragment.class, getClass().getClassLoader());
    accountDisconnectedHandler = (Binding<AccountDisconnectedHandler>) linker.requestBinding("com.garvalor.fragments.AccountDisconnectedHandler", BoidemFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the superclass, not for its
    // construction; the trailing flags keep the linker from demanding that BGBaseFragment have
    // injectable members of its own.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", BoidemFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into injectMembersBindings and none into getBindings, because all of
    // them arrive through fields rather than constructor parameters.
    injectMembersBindings.add(accountDao);
    injectMembersBindings.add(accountController);
    injectMembersBindings.add(sectionizer);
    injectMembersBindings.add(txnStatsModel);
    injectMembersBindings.add(clock);
    injectMembersBindings.add(itemsRefresher);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(activeAccountModel);
    injectMembersBindings.add(addCardFlowManager);
    injectMembersBindings.add(accountDisconnectedHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BoidemFragment get() {
    // The constructor takes no arguments, so injectMembers is the only place dependencies reach
    // the new fragment.
    BoidemFragment result = new BoidemFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BoidemFragment object) {
    // Each get call returns whatever the bound type's own binding yields, which may be a shared or
    // a fresh instance depending on how that type is bound.
    object.accountDao = accountDao.get();
    object.accountController = accountController.get();
    object.sectionizer = sectionizer.get();
    object.txnStatsModel = txnStatsModel.get();
    object.clock = clock.get();
    object.itemsRefresher = itemsRefresher.get();
    object.tracker = tracker.get();
    object.prefs = prefs.get();
    object.serverApi = serverApi.get();
    object.activeAccountModel = activeAccountModel.get();
    object.addCardFlowManager = addCardFlowManager.get();
    object.accountDisconnectedHandler = accountDisconnectedHandler.get();
    // The superclass fields are filled last, so both class levels have their @Inject fields set
    // once this method returns.
    supertype.injectMembers(object);
  }

}
