/*
 * Supplies InboxTabsFragment instances and fills their injected fields for the Dagger object
 * graph. The linker first calls attach to resolve one binding per injected field, plus a members
 * binding for BaseBGListFragment. getDependencies reports all of them as members-injection
 * dependencies, and get and injectMembers then read values from those bindings. attach must run
 * before get or injectMembers, because the binding fields stay null until it does.
 */
package com.garvalor.fragments;

import com.garvalor.logic.ExperianUserModel;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.IdAlertsCounter;
import com.garvalor.net.Tracker;
import com.garvalor.preferences.ActiveAccountModel;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code InboxTabsFragment}'s constructor and members.
 */
public final class InboxTabsFragment$$InjectAdapter extends Binding<InboxTabsFragment> implements Provider<InboxTabsFragment>, MembersInjector<InboxTabsFragment> {
  /**
   * Each Binding field is set in attach and read in injectMembers, and is named after the fragment
   * field it fills.
   */
  private Binding<FragmentFactory> fragmentFactory;
  private Binding<ExperianUserModel> experianUserModel;
  private Binding<TxnStatsModel> txnStatsModel;
  private Binding<ActiveAccountModel> activeAccountModel;
  private Binding<Bus> bus;
  private Binding<Tracker> tracker;
  private Binding<IdAlertsCounter> idAlertsCounter;
  /**
   * Members binding of the parent class, used to fill the fields that BaseBGListFragment declares
   * itself.
   */
  private Binding<BaseBGListFragment> supertype;

  public InboxTabsFragment$$InjectAdapter() {
    // The provide key is the plain class name and the members key adds the "members/" prefix. The
    // false marks the binding as not a singleton, so each get builds a new fragment.
    super("com.garvalor.fragments.InboxTabsFragment", "members/com.garvalor.fragments.InboxTabsFragment", false, InboxTabsFragment.class);
  }

  @Override public void attach(Linker linker) {
    fragmentFactory = (Binding<FragmentFactory>) linker.requestBinding("com.garvalor.fragments.FragmentFactory", InboxTabsFragment.class, getClass().getClassLoader());
    experianUserModel = (Binding<ExperianUserModel>) linker.requestBinding("com.garvalor.logic.ExperianUserModel", InboxTabsFragment.class, getClass().getClassLoader());
    txnStatsModel = (Binding<TxnStatsModel>) linker.requestBinding("com.garvalor.logic.TxnStatsModel", InboxTabsFragment.class, getClass().getClassLoader());
    activeAccountModel = (Binding<ActiveAccountModel>) linker.requestBinding("com.garvalor.preferences.ActiveAccountModel", InboxTabsFragment.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", InboxTabsFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", InboxTabsFragment.class, getClass().getClassLoader());
    idAlertsCounter = (Binding<IdAlertsCounter>) linker.requestBinding("com.garvalor.model.IdAlertsCounter", InboxTabsFragment.class, getClass().getClassLoader());
    // Requested by its members key rather than its class name, because only the parent's fields
    // need filling, not a separate parent instance.
    supertype = (Binding<BaseBGListFragment>) linker.requestBinding("members/com.garvalor.fragments.BaseBGListFragment", InboxTabsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All eight bindings go into injectMembersBindings and none into getBindings, since the
   * fragment's constructor takes no arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(experianUserModel);
    injectMembersBindings.add(txnStatsModel);
    injectMembersBindings.add(activeAccountModel);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(idAlertsCounter);
    injectMembersBindings.add(supertype);
  }

  @Override public InboxTabsFragment get() {
    InboxTabsFragment result = new InboxTabsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Subclass fields are assigned first, then the parent binding fills BaseBGListFragment's own
   * fields on the same object.
   */
  @Override public void injectMembers(InboxTabsFragment object) {
    object.fragmentFactory = fragmentFactory.get();
    object.experianUserModel = experianUserModel.get();
    object.txnStatsModel = txnStatsModel.get();
    object.activeAccountModel = activeAccountModel.get();
    object.bus = bus.get();
    object.tracker = tracker.get();
    object.idAlertsCounter = idAlertsCounter.get();
    supertype.injectMembers(object);
  }
}
