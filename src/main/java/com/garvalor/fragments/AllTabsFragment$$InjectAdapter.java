/*
 * Dagger binding that builds AllTabsFragment and fills its four injected fields from other
 * bindings. attach must run first, because it asks the Linker for each field's binding and for a
 * members-only binding for BaseBGListFragment, and stores them for later use by get and
 * injectMembers. getDependencies reports all five bindings so the graph can check them. get makes
 * a new fragment and hands it to injectMembers.
 */
package com.garvalor.fragments;

import com.garvalor.logic.ExperianUserModel;
import com.garvalor.net.Tracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides and injects {@link AllTabsFragment}.
 */
public final class AllTabsFragment$$InjectAdapter extends Binding<AllTabsFragment> implements Provider<AllTabsFragment>, MembersInjector<AllTabsFragment> {
  private Binding<FragmentFactory> fragmentFactory;
  private Binding<Bus> bus;
  private Binding<Tracker> tracker;
  private Binding<ExperianUserModel> experianUserModel;
  private Binding<BaseBGListFragment> supertype;

  public AllTabsFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call builds a fresh
    // fragment; the second key is the one used when only members injection is wanted.
    super("com.garvalor.fragments.AllTabsFragment", "members/com.garvalor.fragments.AllTabsFragment", false, AllTabsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    fragmentFactory = (Binding<FragmentFactory>) linker.requestBinding("com.garvalor.fragments.FragmentFactory", AllTabsFragment.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AllTabsFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", AllTabsFragment.class, getClass().getClassLoader());
    experianUserModel = (Binding<ExperianUserModel>) linker.requestBinding("com.garvalor.logic.ExperianUserModel", AllTabsFragment.class, getClass().getClassLoader());
    // The members/ key asks only for the superclass's field injection, not for a way to construct
    // it.
    supertype = (Binding<BaseBGListFragment>) linker.requestBinding("members/com.garvalor.fragments.BaseBGListFragment", AllTabsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given {@code Binding<T>}.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into the members set; getBindings is left untouched by this method.
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(experianUserModel);
    injectMembersBindings.add(supertype);
  }

  @Override public AllTabsFragment get() {
    AllTabsFragment result = new AllTabsFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AllTabsFragment object) {
    object.fragmentFactory = fragmentFactory.get();
    object.bus = bus.get();
    object.tracker = tracker.get();
    object.experianUserModel = experianUserModel.get();
    // The subclass fields are set first, and then the superclass binding fills the fields that
    // BaseBGListFragment declares.
    supertype.injectMembers(object);
  }

}
