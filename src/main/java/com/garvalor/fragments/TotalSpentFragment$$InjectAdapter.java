/*
 * Dagger binding that creates TotalSpentFragment instances and fills their tracker, preferences,
 * stats model and fragment factory fields. The linker must call attach first; until then all five
 * binding fields are null, so get and injectMembers cannot run. get builds a fragment with its
 * no-argument constructor and passes it to injectMembers. injectMembers copies one value from each
 * dependency binding into the fragment and then lets the base fragment's binding inject the
 * inherited fields.
 */
package com.garvalor.fragments;

import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.Tracker;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TotalSpentFragment$$InjectAdapter extends Binding<TotalSpentFragment> implements Provider<TotalSpentFragment>, MembersInjector<TotalSpentFragment> {
  private Binding<TxnStatsModel> txnStatsModel;
  private Binding<BGPreferences> prefs;
  private Binding<FragmentFactory> fragmentFactory;
  private Binding<Tracker> tracker;
  private Binding<BGBaseFragment> supertype;

  public TotalSpentFragment$$InjectAdapter() {
    // The first key is used when a fragment instance is requested, and the "members/" key is used
    // when only field injection is requested; false marks the binding as not a singleton, so each
    // get() returns a new fragment.
    super("com.garvalor.fragments.TotalSpentFragment", "members/com.garvalor.fragments.TotalSpentFragment", false, TotalSpentFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    txnStatsModel = (Binding<TxnStatsModel>) linker.requestBinding("com.garvalor.logic.TxnStatsModel", TotalSpentFragment.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", TotalSpentFragment.class, getClass().getClassLoader());
    fragmentFactory = (Binding<FragmentFactory>) linker.requestBinding("com.garvalor.fragments.FragmentFactory", TotalSpentFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", TotalSpentFragment.class, getClass().getClassLoader());
    // The "members/" key asks for the binding that injects BGBaseFragment's own fields into an
    // existing object, not one that constructs a BGBaseFragment.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", TotalSpentFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because the
    // fragment takes no constructor arguments and all its dependencies are field-injected.
    injectMembersBindings.add(txnStatsModel);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  @Override public TotalSpentFragment get() {
    TotalSpentFragment result = new TotalSpentFragment();
    // Sharing injectMembers means fragments created here and fragments injected later receive the
    // same set of fields.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(TotalSpentFragment object) {
    object.txnStatsModel = txnStatsModel.get();
    object.prefs = prefs.get();
    object.fragmentFactory = fragmentFactory.get();
    object.tracker = tracker.get();
    // The base-class fields are filled last, after this class's four fields.
    supertype.injectMembers(object);
  }

}
