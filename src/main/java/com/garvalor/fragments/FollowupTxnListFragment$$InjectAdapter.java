/*
 * Supplies and fills a FollowupTxnListFragment for Dagger. attach requests from the Linker one
 * binding per injected field type, nine in all, plus the members binding of BaseBGListFragment.
 * getDependencies reports all ten as members-injection dependencies so the graph can link and
 * check them. injectMembers assigns each binding's current value to the matching fragment field
 * and then delegates to the supertype binding. get constructs a new fragment with its no-argument
 * constructor and injects it, so calling get or injectMembers before attach dereferences null
 * bindings.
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

public final class FollowupTxnListFragment$$InjectAdapter extends Binding<FollowupTxnListFragment>
    implements Provider<FollowupTxnListFragment>, MembersInjector<FollowupTxnListFragment> {
  /**
   * Each Binding field stays null until attach runs, and then holds the Linker's binding for its
   * key.
   */
  private Binding<TxnDao> txnDao;
  private Binding<TxnController> txnController;
  private Binding<BGPreferences> prefs;
  private Binding<UnsureDialogPresenterFactory> unsureDialogPresenterFactory;
  private Binding<AdapterFactory> adapterFactory;
  private Binding<EventSendingTxnClickHandler> txnClickHandler;
  private Binding<TxnListListenerFactory> txnListListenerFactory;
  private Binding<ActiveAccountModel> activeAccount;
  private Binding<AggregatedTxnSwipeTracker> swipeTracker;

  private Binding<BaseBGListFragment> supertype;

  public FollowupTxnListFragment$$InjectAdapter() {
    // The first key is the provider key served by get, and the second is the members key used for
    // field injection only. false marks the binding as not a singleton, so each get call builds a
    // new fragment.
    super("com.garvalor.fragments.FollowupTxnListFragment", "members/com.garvalor.fragments.FollowupTxnListFragment", false, FollowupTxnListFragment.class);
  }

  @Override public void attach(Linker linker) {
    txnDao = (Binding<TxnDao>) linker.requestBinding("com.garvalor.db.dao.TxnDao", FollowupTxnListFragment.class, getClass().getClassLoader());
    txnController = (Binding<TxnController>) linker.requestBinding("com.garvalor.db.dao.TxnController", FollowupTxnListFragment.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", FollowupTxnListFragment.class, getClass().getClassLoader());
    unsureDialogPresenterFactory = (Binding<UnsureDialogPresenterFactory>) linker.requestBinding("com.garvalor.ui.UnsureDialogPresenterFactory", FollowupTxnListFragment.class, getClass().getClassLoader());
    adapterFactory = (Binding<AdapterFactory>) linker.requestBinding("com.garvalor.adapters.AdapterFactory", FollowupTxnListFragment.class, getClass().getClassLoader());
    txnClickHandler = (Binding<EventSendingTxnClickHandler>) linker.requestBinding("com.garvalor.logic.EventSendingTxnClickHandler", FollowupTxnListFragment.class, getClass().getClassLoader());
    txnListListenerFactory = (Binding<TxnListListenerFactory>) linker.requestBinding("com.garvalor.factories.TxnListListenerFactory", FollowupTxnListFragment.class, getClass().getClassLoader());
    activeAccount = (Binding<ActiveAccountModel>) linker.requestBinding("com.garvalor.preferences.ActiveAccountModel", FollowupTxnListFragment.class, getClass().getClassLoader());
    swipeTracker = (Binding<AggregatedTxnSwipeTracker>) linker.requestBinding("com.garvalor.logic.AggregatedTxnSwipeTracker", FollowupTxnListFragment.class, getClass().getClassLoader());
    // Keys are fully qualified class names. The "members/" prefix asks only for
    // BaseBGListFragment's field injection rather than a way to construct it.
    supertype = (Binding<BaseBGListFragment>) linker.requestBinding("members/com.garvalor.fragments.BaseBGListFragment", FollowupTxnListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * getBindings is left empty because construction takes no arguments; every dependency is a field
   * injection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(txnDao);
    injectMembersBindings.add(txnController);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(unsureDialogPresenterFactory);
    injectMembersBindings.add(adapterFactory);
    injectMembersBindings.add(txnClickHandler);
    injectMembersBindings.add(txnListListenerFactory);
    injectMembersBindings.add(activeAccount);
    injectMembersBindings.add(swipeTracker);
    injectMembersBindings.add(supertype);
  }

  /**
   * Each call returns a new, fully injected instance, and nothing is cached.
   */
  @Override public FollowupTxnListFragment get() {
    FollowupTxnListFragment result = new FollowupTxnListFragment();
    injectMembers(result);
    return result;
  }

  /**
   * The field order matches attach. Values are read from the bindings at call time, and the
   * superclass fields are filled last through the supertype binding.
   */
  @Override public void injectMembers(FollowupTxnListFragment object) {
    object.txnDao = txnDao.get();
    object.txnController = txnController.get();
    object.prefs = prefs.get();
    object.unsureDialogPresenterFactory = unsureDialogPresenterFactory.get();
    object.adapterFactory = adapterFactory.get();
    object.txnClickHandler = txnClickHandler.get();
    object.txnListListenerFactory = txnListListenerFactory.get();
    object.activeAccount = activeAccount.get();
    object.swipeTracker = swipeTracker.get();
    supertype.injectMembers(object);
  }

}
