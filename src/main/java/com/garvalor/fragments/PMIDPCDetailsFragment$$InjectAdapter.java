/*
 * Supplies PMIDPCDetailsFragment instances to Dagger and fills their injected fields. The
 * container first calls attach to look up bindings for the section fragment factory, the user
 * model and the BGBaseFragment members. It then reports those bindings from getDependencies, and
 * only after that may it call get or injectMembers. The fragment is built with its no-argument
 * constructor, so every dependency arrives by field assignment.
 */
package com.garvalor.fragments;

import com.garvalor.factories.PMIDProtectionCenterSectionFragmentFactory;
import com.garvalor.logic.ExperianUserModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PMIDPCDetailsFragment$$InjectAdapter extends Binding<PMIDPCDetailsFragment> implements Provider<PMIDPCDetailsFragment>, MembersInjector<PMIDPCDetailsFragment> {
  private Binding<PMIDProtectionCenterSectionFragmentFactory> sectionFragmentFactory;
  private Binding<ExperianUserModel> experianUserModel;
  private Binding<BGBaseFragment> supertype;

  public PMIDPCDetailsFragment$$InjectAdapter() {
    // Registers both the provider key and the members key for the class; false marks the binding
    // as not a singleton, so each get builds a new fragment.
    super("com.garvalor.fragments.PMIDPCDetailsFragment", "members/com.garvalor.fragments.PMIDPCDetailsFragment", false, PMIDPCDetailsFragment.class);
  }

  @Override 
  public void attach(Linker linker) {
    sectionFragmentFactory = (Binding<PMIDProtectionCenterSectionFragmentFactory>) linker.requestBinding("com.garvalor.factories.PMIDProtectionCenterSectionFragmentFactory", PMIDPCDetailsFragment.class, getClass().getClassLoader());
    experianUserModel = (Binding<ExperianUserModel>) linker.requestBinding("com.garvalor.logic.ExperianUserModel", PMIDPCDetailsFragment.class, getClass().getClassLoader());
    // The base class is looked up by its members key with relaxed flags, so it may declare no
    // injected fields of its own.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", PMIDPCDetailsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sectionFragmentFactory);
    injectMembersBindings.add(experianUserModel);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public PMIDPCDetailsFragment get() {
    PMIDPCDetailsFragment result = new PMIDPCDetailsFragment();
    injectMembers(result);
    return result;
  }

  @Override 
  public void injectMembers(PMIDPCDetailsFragment object) {
    object.sectionFragmentFactory = sectionFragmentFactory.get();
    object.experianUserModel = experianUserModel.get();
    // The base class fields are filled after this class's own two fields.
    supertype.injectMembers(object);
  }

}
