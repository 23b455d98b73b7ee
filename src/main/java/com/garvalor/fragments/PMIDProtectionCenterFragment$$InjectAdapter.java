/*
 * Lets Dagger create PMIDProtectionCenterFragment instances and fill four injected fields:
 * preferences, transaction stats model, fragment factory and user model. attach must run first to
 * resolve those bindings plus the BGBaseTabFragment members binding. getDependencies lists all
 * five as members-injection dependencies and leaves getBindings empty, because construction takes
 * no arguments. get builds the fragment with its no-argument constructor and then injects it.
 */
package com.garvalor.fragments;

import com.garvalor.logic.ExperianUserModel;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PMIDProtectionCenterFragment$$InjectAdapter extends Binding<PMIDProtectionCenterFragment> implements Provider<PMIDProtectionCenterFragment>, MembersInjector<PMIDProtectionCenterFragment> {
  private Binding<BGPreferences> prefs;
  private Binding<TxnStatsModel> txnStatsModel;
  private Binding<FragmentFactory> fragmentFactory;
  private Binding<ExperianUserModel> experianUserModel;
  private Binding<BGBaseTabFragment> supertype;

  public PMIDProtectionCenterFragment$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get yields a new fragment.
    super("com.garvalor.fragments.PMIDProtectionCenterFragment", "members/com.garvalor.fragments.PMIDProtectionCenterFragment", false, PMIDProtectionCenterFragment.class);
  }

  @Override 
  public void attach(Linker linker) {
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", PMIDProtectionCenterFragment.class, getClass().getClassLoader());
    txnStatsModel = (Binding<TxnStatsModel>) linker.requestBinding("com.garvalor.logic.TxnStatsModel", PMIDProtectionCenterFragment.class, getClass().getClassLoader());
    fragmentFactory = (Binding<FragmentFactory>) linker.requestBinding("com.garvalor.fragments.FragmentFactory", PMIDProtectionCenterFragment.class, getClass().getClassLoader());
    experianUserModel = (Binding<ExperianUserModel>) linker.requestBinding("com.garvalor.logic.ExperianUserModel", PMIDProtectionCenterFragment.class, getClass().getClassLoader());
    // The base type here is BGBaseTabFragment, looked up by its members key with relaxed flags so
    // it need not declare injected fields itself.
    supertype = (Binding<BGBaseTabFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseTabFragment", PMIDProtectionCenterFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(txnStatsModel);
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(experianUserModel);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public PMIDProtectionCenterFragment get() {
    PMIDProtectionCenterFragment result = new PMIDProtectionCenterFragment();
    injectMembers(result);
    return result;
  }

  @Override 
  public void injectMembers(PMIDProtectionCenterFragment object) {
    object.prefs = prefs.get();
    object.txnStatsModel = txnStatsModel.get();
    object.fragmentFactory = fragmentFactory.get();
    object.experianUserModel = experianUserModel.get();
    // This class's four fields are assigned first, and the base class fields follow through the
    // supertype binding.
    supertype.injectMembers(object);
  }

}
