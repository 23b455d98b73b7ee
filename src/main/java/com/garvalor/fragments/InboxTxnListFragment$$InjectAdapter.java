/*
 * Connects InboxTxnListFragment to a Dagger object graph. attach looks up one binding for each
 * injected field, plus the members binding of BaseBGListFragment. getDependencies hands all of
 * these to the linker, and get and injectMembers use them to build a fragment and fill its fields.
 * attach must run before getDependencies, get or injectMembers, because the binding fields stay
 * null until it does.
 */
package com.garvalor.fragments;

import com.garvalor.adapters.AdapterFactory;
import com.garvalor.adapters.InboxTxnSectionizer;
import com.garvalor.controllers.UserStateController;
import com.garvalor.db.dao.TxnController;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.factories.TxnListListenerFactory;
import com.garvalor.logic.AggregatedTxnSwipeTracker;
import com.garvalor.logic.EventSendingTxnClickHandler;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.Tracker;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.ui.UnsureDialogPresenterFactory;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<InboxTxnListFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * <li>Injecting the fields of the fragment's superclass.
 * <li>Making a Provider available.
 * </ul>
 */
public final class InboxTxnListFragment$$InjectAdapter extends Binding<InboxTxnListFragment> implements Provider<InboxTxnListFragment>, MembersInjector<InboxTxnListFragment> {
  /**
   * Each field holds the binding that supplies the fragment field of the same name; all of them
   * are null until attach runs.
   */
  private Binding<TxnDao> txnDao;
  private Binding<BGPreferences> prefs;
  private Binding<InboxTxnSectionizer> sectionizer;
  private Binding<TxnController> txnController;
  private Binding<UnsureDialogPresenterFactory> unsureDialogPresenterFactory;
  private Binding<TxnStatsModel> txnStatsModel;
  private Binding<AdapterFactory> adapterFactory;
  private Binding<Tracker> tracker;
  private Binding<UserStateController> userStateController;
  private Binding<EventSendingTxnClickHandler> txnClickHandler;
  private Binding<TxnListListenerFactory> txnListListenerFactory;
  private Binding<AggregatedTxnSwipeTracker> swipeTracker;
  private Binding<ActiveAccountModel> activeAccount;
  /**
   * Members binding for the superclass, used to fill the fields that BaseBGListFragment declares
   * rather than this fragment.
   */
  private Binding<BaseBGListFragment> supertype;

  public InboxTxnListFragment$$InjectAdapter() {
    // The first two keys register this binding both as a provider of the fragment and as its
    // members injector. The false flag means it is not a singleton, so each get() builds a new
    // fragment.
    super("com.garvalor.fragments.InboxTxnListFragment", "members/com.garvalor.fragments.InboxTxnListFragment", false, InboxTxnListFragment.class);
  }

  /**
   * Each lookup passes InboxTxnListFragment as the class that requires the dependency, which ties
   * any missing binding back to this fragment.
   */
  @Override public void attach(Linker linker) {
    txnDao = (Binding<TxnDao>) linker.requestBinding("com.garvalor.db.dao.TxnDao", InboxTxnListFragment.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", InboxTxnListFragment.class, getClass().getClassLoader());
    sectionizer = (Binding<InboxTxnSectionizer>) linker.requestBinding("com.garvalor.adapters.InboxTxnSectionizer", InboxTxnListFragment.class, getClass().getClassLoader());
    txnController = (Binding<TxnController>) linker.requestBinding("com.garvalor.db.dao.TxnController", InboxTxnListFragment.class, getClass().getClassLoader());
    unsureDialogPresenterFactory = (Binding<UnsureDialogPresenterFactory>) linker.requestBinding("com.garvalor.ui.UnsureDialogPresenterFactory", InboxTxnListFragment.class, getClass().getClassLoader());
    txnStatsModel = (Binding<TxnStatsModel>) linker.requestBinding("com.garvalor.logic.TxnStatsModel", InboxTxnListFragment.class, getClass().getClassLoader());
    adapterFactory = (Binding<AdapterFactory>) linker.requestBinding("com.garvalor.adapters.AdapterFactory", InboxTxnListFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", InboxTxnListFragment.class, getClass().getClassLoader());
    userStateController = (Binding<UserStateController>) linker.requestBinding("com.garvalor.controllers.UserStateController", InboxTxnListFragment.class, getClass().getClassLoader());
    txnClickHandler = (Binding<EventSendingTxnClickHandler>) linker.requestBinding("com.garvalor.logic.EventSendingTxnClickHandler", InboxTxnListFragment.class, getClass().getClassLoader());
    txnListListenerFactory = (Binding<TxnListListenerFactory>) linker.requestBinding("com.garvalor.factories.TxnListListenerFactory", InboxTxnListFragment.class, getClass().getClassLoader());
    swipeTracker = (Binding<AggregatedTxnSwipeTracker>) linker.requestBinding("com.garvalor.logic.AggregatedTxnSwipeTracker", InboxTxnListFragment.class, getClass().getClassLoader());
    activeAccount = (Binding<ActiveAccountModel>) linker.requestBinding("com.garvalor.preferences.ActiveAccountModel", InboxTxnListFragment.class, getClass().getClassLoader());
    // The superclass is requested by its "members/" key, so only field injection is asked of it,
    // not construction. The trailing flags relax the lookup so that BaseBGListFragment need not
    // declare injectable fields of its own.
    supertype = (Binding<BaseBGListFragment>) linker.requestBinding("members/com.garvalor.fragments.BaseBGListFragment", InboxTxnListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Every binding goes into injectMembersBindings and none into getBindings, because the fragment
   * is created with its no-argument constructor and only its fields depend on the graph.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(txnDao);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(sectionizer);
    injectMembersBindings.add(txnController);
    injectMembersBindings.add(unsureDialogPresenterFactory);
    injectMembersBindings.add(txnStatsModel);
    injectMembersBindings.add(adapterFactory);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(userStateController);
    injectMembersBindings.add(txnClickHandler);
    injectMembersBindings.add(txnListListenerFactory);
    injectMembersBindings.add(swipeTracker);
    injectMembersBindings.add(activeAccount);
    injectMembersBindings.add(supertype);
  }

  /**
   * Builds a fresh fragment and injects it before returning, so callers never see one with unset
   * fields.
   */
  @Override public InboxTxnListFragment get() {
    InboxTxnListFragment result = new InboxTxnListFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Each field is assigned from its binding's get() when injection happens, so the value follows
   * that binding's own scoping rather than being cached here.
   */
  @Override public void injectMembers(InboxTxnListFragment object) {
    object.txnDao = txnDao.get();
    object.prefs = prefs.get();
    object.sectionizer = sectionizer.get();
    object.txnController = txnController.get();
    object.unsureDialogPresenterFactory = unsureDialogPresenterFactory.get();
    object.txnStatsModel = txnStatsModel.get();
    object.adapterFactory = adapterFactory.get();
    object.tracker = tracker.get();
    object.userStateController = userStateController.get();
    object.txnClickHandler = txnClickHandler.get();
    object.txnListListenerFactory = txnListListenerFactory.get();
    object.swipeTracker = swipeTracker.get();
    object.activeAccount = activeAccount.get();
    // Runs after the fragment's own fields are assigned; the superclass binding sets the fields
    // declared in BaseBGListFragment, which the lines above do not touch.
    supertype.injectMembers(object);
  }

}
