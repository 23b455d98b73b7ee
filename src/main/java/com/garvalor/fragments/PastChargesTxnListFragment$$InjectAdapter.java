/*
 * Lets Dagger's object graph create and fill a PastChargesTxnListFragment. The Linker first calls
 * attach, which looks up one binding for each of the five injected fields plus the members binding
 * of BGBaseFragment. getDependencies then reports all six as members-injection dependencies,
 * because the fragment is built with its no-argument constructor. At injection time each field
 * receives its binding's get() result, and the superclass binding runs last to fill the inherited
 * fields.
 */
package com.garvalor.fragments;

import com.garvalor.adapters.AdapterFactory;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.factories.TxnListListenerFactory;
import com.garvalor.logic.AggregatedTxnSwipeTracker;
import com.garvalor.logic.EventSendingTxnClickHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link PastChargesTxnListFragment}'s members.
 */
public final class PastChargesTxnListFragment$$InjectAdapter extends Binding<PastChargesTxnListFragment>
    implements Provider<PastChargesTxnListFragment>, MembersInjector<PastChargesTxnListFragment> {
  /**
   * Each of these stays null until attach runs, so calling get or injectMembers before linking
   * would throw a NullPointerException.
   */
  private Binding<TxnDao> txnDao;
  private Binding<AdapterFactory> adapterFactory;
  private Binding<EventSendingTxnClickHandler> txnClickHandler;
  private Binding<AggregatedTxnSwipeTracker> swipeTracker;
  private Binding<TxnListListenerFactory> txnListListenerFactory;
  private Binding<BGBaseFragment> supertype;

  public PastChargesTxnListFragment$$InjectAdapter() {
    // Registers this binding under both the class key and the members key. The false flag marks it
    // as not a singleton, so each get() builds a new fragment.
    super("com.garvalor.fragments.PastChargesTxnListFragment", "members/com.garvalor.fragments.PastChargesTxnListFragment", false, PastChargesTxnListFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    txnDao = (Binding<TxnDao>) linker.requestBinding("com.garvalor.db.dao.TxnDao", PastChargesTxnListFragment.class, getClass().getClassLoader());
    adapterFactory = (Binding<AdapterFactory>) linker.requestBinding("com.garvalor.adapters.AdapterFactory", PastChargesTxnListFragment.class, getClass().getClassLoader());
    txnClickHandler = (Binding<EventSendingTxnClickHandler>) linker.requestBinding("com.garvalor.logic.EventSendingTxnClickHandler", PastChargesTxnListFragment.class, getClass().getClassLoader());
    swipeTracker = (Binding<AggregatedTxnSwipeTracker>) linker.requestBinding("com.garvalor.logic.AggregatedTxnSwipeTracker", PastChargesTxnListFragment.class, getClass().getClassLoader());
    txnListListenerFactory = (Binding<TxnListListenerFactory>) linker.requestBinding("com.garvalor.factories.TxnListListenerFactory", PastChargesTxnListFragment.class, getClass().getClassLoader());
    // The superclass members binding is requested with mustHaveInjections false, so linking still
    // succeeds if BGBaseFragment declares no injected fields.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", PastChargesTxnListFragment.class, getClass().getClassLoader(), /* mustHaveInjections = */ false, /* library = */ true);
  }

  /**
   * Used internally to collect dependencies of members injections and
   * to inject superclass members.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to getBindings because construction takes no arguments. Every dependency
    // here serves injectMembers.
    injectMembersBindings.add(txnDao);
    injectMembersBindings.add(adapterFactory);
    injectMembersBindings.add(txnClickHandler);
    injectMembersBindings.add(swipeTracker);
    injectMembersBindings.add(txnListListenerFactory);
    injectMembersBindings.add(supertype);
  }

  @Override public PastChargesTxnListFragment get() {
    PastChargesTxnListFragment result = new PastChargesTxnListFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PastChargesTxnListFragment object) {
    object.txnDao = txnDao.get();
    object.adapterFactory = adapterFactory.get();
    object.txnClickHandler = txnClickHandler.get();
    object.swipeTracker = swipeTracker.get();
    object.txnListListenerFactory = txnListListenerFactory.get();
    // Inherited fields are left to BGBaseFragment's own members binding instead of being set here.
    supertype.injectMembers(object);
  }
}
