/*
 * Lets Dagger create PMIDProtectionCenterAvatarFragment instances and fill their fields. attach
 * looks up the user model binding and the BGBaseFragment members binding, and getDependencies
 * reports both as members-injection dependencies. get builds the fragment with its no-argument
 * constructor and then calls injectMembers.
 */
package com.garvalor.fragments;

import com.garvalor.logic.ExperianUserModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PMIDProtectionCenterAvatarFragment$$InjectAdapter extends Binding<PMIDProtectionCenterAvatarFragment> implements Provider<PMIDProtectionCenterAvatarFragment>, MembersInjector<PMIDProtectionCenterAvatarFragment> {
  private Binding<ExperianUserModel> experianUserModel;
  private Binding<BGBaseFragment> supertype;

  public PMIDProtectionCenterAvatarFragment$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get returns a new fragment.
    super("com.garvalor.fragments.PMIDProtectionCenterAvatarFragment", "members/com.garvalor.fragments.PMIDProtectionCenterAvatarFragment", false, PMIDProtectionCenterAvatarFragment.class);
  }

  @Override 
  public void attach(Linker linker) {
    experianUserModel = (Binding<ExperianUserModel>) linker.requestBinding("com.garvalor.logic.ExperianUserModel", PMIDProtectionCenterAvatarFragment.class, getClass().getClassLoader());
    // Requested by members key with relaxed flags, so the base class need not have injected fields
    // of its own.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", PMIDProtectionCenterAvatarFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(experianUserModel);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public PMIDProtectionCenterAvatarFragment get() {
    PMIDProtectionCenterAvatarFragment result = new PMIDProtectionCenterAvatarFragment();
    injectMembers(result);
    return result;
  }

  @Override 
  public void injectMembers(PMIDProtectionCenterAvatarFragment object) {
    object.experianUserModel = experianUserModel.get();
    // The user model is assigned before the base class fields are injected.
    supertype.injectMembers(object);
  }

}
