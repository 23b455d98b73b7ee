/*
 * Dagger binding that creates AllTxnListFragment and fills its nine injected fields, which cover
 * data access, preferences, adapters, click and swipe handling and the active account. attach has
 * to run before anything else: it fetches from the Linker the binding for each field and a
 * members-only binding for BaseBGListFragment, and stores them in the fields below.
 * getDependencies reports those ten bindings so the graph can validate and link them. get
 * constructs a fragment through the no-argument constructor and passes it to injectMembers, which
 * pulls one value from each stored binding into the matching fragment field before handing the
 * object to the superclass binding.
 */
package com.garvalor.fragments;

import com.garvalor.adapters.AdapterFactory;
import com.garvalor.db.dao.TxnController;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.factories.TxnListListenerFactory;
import com.garvalor.logic.AggregatedTxnSwipeTracker;
import com.garvalor.logic.EventSendingTxnClickHandler;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.ui.UnsureDialogPresenterFactory;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides and injects {@link AllTxnListFragment}.
 */
public final class AllTxnListFragment$$InjectAdapter extends Binding<AllTxnListFragment> implements Provider<AllTxnListFragment>, MembersInjector<AllTxnListFragment> {
  private Binding<TxnDao> txnDao;
  private Binding<BGPreferences> prefs;
  private Binding<AdapterFactory> adapterFactory;
  private Binding<TxnController> txnController;
  private Binding<UnsureDialogPresenterFactory> unsureDialogPresenterFactory;
  private Binding<EventSendingTxnClickHandler> txnClickHandler;
  private Binding<TxnListListenerFactory> txnListListenerFactory;
  private Binding<AggregatedTxnSwipeTracker> swipeTracker;
  private Binding<ActiveAccountModel> activeAccount;
  private Binding<BaseBGListFragment> supertype;

  public AllTxnListFragment$$InjectAdapter() {
    // Not a singleton, so every get returns a new fragment; the members key names the binding used
    // when only field injection is wanted.
    super("com.garvalor.fragments.AllTxnListFragment", "members/com.garvalor.fragments.AllTxnListFragment", false, AllTxnListFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    txnDao = (Binding<TxnDao>) linker.requestBinding("com.garvalor.db.dao.TxnDao", AllTxnListFragment.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", AllTxnListFragment.class, getClass().getClassLoader());
    adapterFactory = (Binding<AdapterFactory>) linker.requestBinding("com.garvalor.adapters.AdapterFactory", AllTxnListFragment.class, getClass().getClassLoader());
    txnController = (Binding<TxnController>) linker.requestBinding("com.garvalor.db.dao.TxnController", AllTxnListFragment.class, getClass().getClassLoader());
    unsureDialogPresenterFactory = (Binding<UnsureDialogPresenterFactory>) linker.requestBinding("com.garvalor.ui.UnsureDialogPresenterFactory", AllTxnListFragment.class, getClass().getClassLoader());
    txnClickHandler = (Binding<EventSendingTxnClickHandler>) linker.requestBinding("com.garvalor.logic.EventSendingTxnClickHandler", AllTxnListFragment.class, getClass().getClassLoader());
    txnListListenerFactory = (Binding<TxnListListenerFactory>) linker.requestBinding("com.garvalor.factories.TxnListListenerFactory", AllTxnListFragment.class, getClass().getClassLoader());
    swipeTracker = (Binding<AggregatedTxnSwipeTracker>) linker.requestBinding("com.garvalor.logic.AggregatedTxnSwipeTracker", AllTxnListFragment.class, getClass().getClassLoader());
    activeAccount = (Binding<ActiveAccountModel>) linker.requestBinding("com.garvalor.preferences.ActiveAccountModel", AllTxnListFragment.class, getClass().getClassLoader());
    // Unlike the other requests, this one uses the members/ key, so it yields injection of
    // BaseBGListFragment's fields rather than a provider of that class.
    supertype = (Binding<BaseBGListFragment>) linker.requestBinding("members/com.garvalor.fragments.BaseBGListFragment", AllTxnListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given {@code Binding<T>}.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding, including the supertype, is added to the members set, and this method adds
    // nothing to getBindings.
    injectMembersBindings.add(txnDao);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(adapterFactory);
    injectMembersBindings.add(txnController);
    injectMembersBindings.add(unsureDialogPresenterFactory);
    injectMembersBindings.add(txnClickHandler);
    injectMembersBindings.add(txnListListenerFactory);
    injectMembersBindings.add(swipeTracker);
    injectMembersBindings.add(activeAccount);
    injectMembersBindings.add(supertype);
  }

  @Override public AllTxnListFragment get() {
    // The fragment is built with the plain constructor, so no constructor arguments come from the
    // graph.
    AllTxnListFragment result = new AllTxnListFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AllTxnListFragment object) {
    // These assignments reach the fragment's fields directly, which is why those fields are
    // package-visible and not private.
    object.txnDao = txnDao.get();
    object.prefs = prefs.get();
    object.adapterFactory = adapterFactory.get();
    object.txnController = txnController.get();
    object.unsureDialogPresenterFactory = unsureDialogPresenterFactory.get();
    object.txnClickHandler = txnClickHandler.get();
    object.txnListListenerFactory = txnListListenerFactory.get();
    object.swipeTracker = swipeTracker.get();
    object.activeAccount = activeAccount.get();
    // This runs after the subclass fields are set, so BaseBGListFragment's own injected fields are
    // filled last.
    supertype.injectMembers(object);
  }

}
