/*
 * Dagger binding that builds an IDPResolutionCenterFragment and fills its injected fields. attach
 * must run first: it looks up the bindings for CSIDPhoneCaller and Tracker and the members binding
 * of BGBaseFragment. getDependencies then reports all three as member-injection dependencies. get
 * constructs the fragment and injects it, and injectMembers sets the two own fields from their
 * bindings before handing the object to the BGBaseFragment binding for the inherited fields.
 */
package com.garvalor.fragments;

import com.garvalor.net.Tracker;
import com.garvalor.services.CSIDPhoneCaller;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class IDPResolutionCenterFragment$$InjectAdapter extends Binding<IDPResolutionCenterFragment> implements Provider<IDPResolutionCenterFragment>, MembersInjector<IDPResolutionCenterFragment> {
  private Binding<CSIDPhoneCaller> csidPhoneCaller;
  private Binding<Tracker> tracker;
  private Binding<BGBaseFragment> supertype;

  public IDPResolutionCenterFragment$$InjectAdapter() {
    super("com.garvalor.fragments.IDPResolutionCenterFragment", "members/com.garvalor.fragments.IDPResolutionCenterFragment", false, IDPResolutionCenterFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    csidPhoneCaller = (Binding<CSIDPhoneCaller>) linker.requestBinding("com.garvalor.services.CSIDPhoneCaller", IDPResolutionCenterFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", IDPResolutionCenterFragment.class, getClass().getClassLoader());
    // The members/ key asks for an injector of BGBaseFragment's fields, not a provider of new
    // BGBaseFragment instances.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", IDPResolutionCenterFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(csidPhoneCaller);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public IDPResolutionCenterFragment get() {
    IDPResolutionCenterFragment result = new IDPResolutionCenterFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IDPResolutionCenterFragment object) {
    // Each get() is resolved at injection time, so a fragment created outside get() still receives
    // its fields when injectMembers is called directly.
    object.csidPhoneCaller = csidPhoneCaller.get();
    object.tracker = tracker.get();
    // Inherited fields are filled last, after this class's two fields are set.
    supertype.injectMembers(object);
  }
}
