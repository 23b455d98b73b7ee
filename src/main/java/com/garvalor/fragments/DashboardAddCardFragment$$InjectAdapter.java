/*
 * Supplies DashboardAddCardFragment instances to the Dagger object graph and fills their injected
 * fields. attach must run first: it asks the linker for the three dependency bindings and for the
 * members binding of BGBaseFragment. getDependencies reports all four as member-injection
 * dependencies. get builds a new fragment and passes it to injectMembers, which sets the
 * fragment's fields and then hands it to the superclass binding.
 */
package com.garvalor.fragments;

import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.Tracker;
import com.garvalor.services.AddCardFlowManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DashboardAddCardFragment$$InjectAdapter extends Binding<DashboardAddCardFragment> implements Provider<DashboardAddCardFragment>, MembersInjector<DashboardAddCardFragment> {
  private Binding<Tracker> tracker;
  private Binding<AddCardFlowManager> addCardFlowManager;
  private Binding<TxnStatsModel> txnStatsModel;
  /**
   * Requested under the "members/" key, so it injects inherited fields into an existing object
   * rather than constructing one.
   */
  private Binding<BGBaseFragment> supertype;

  public DashboardAddCardFragment$$InjectAdapter() {
    // The false flag means the binding is not a singleton, so each get call returns a new
    // fragment.
    super("com.garvalor.fragments.DashboardAddCardFragment", "members/com.garvalor.fragments.DashboardAddCardFragment", false, DashboardAddCardFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", DashboardAddCardFragment.class, getClass().getClassLoader());
    addCardFlowManager = (Binding<AddCardFlowManager>) linker.requestBinding("com.garvalor.services.AddCardFlowManager", DashboardAddCardFragment.class, getClass().getClassLoader());
    txnStatsModel = (Binding<TxnStatsModel>) linker.requestBinding("com.garvalor.logic.TxnStatsModel", DashboardAddCardFragment.class, getClass().getClassLoader());
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", DashboardAddCardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(addCardFlowManager);
    injectMembersBindings.add(txnStatsModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DashboardAddCardFragment get() {
    DashboardAddCardFragment result = new DashboardAddCardFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DashboardAddCardFragment object) {
    // Each binding is assigned in attach, so calling this before attach fails with a
    // NullPointerException.
    object.tracker = tracker.get();
    object.addCardFlowManager = addCardFlowManager.get();
    object.txnStatsModel = txnStatsModel.get();
    // Runs after the fragment's own fields are set, so BGBaseFragment's injected members are
    // filled last.
    supertype.injectMembers(object);
  }

}
