/*
 * Dagger binding that constructs PCDetailsFragment and injects its section fragment factory and
 * membership model. It then delegates to the BGBaseFragment members binding for the inherited
 * fields. attach must run before get or injectMembers, because those read the bindings it
 * resolves. getDependencies lists the same three bindings as members-injection dependencies.
 */
package com.garvalor.fragments;

import com.garvalor.factories.ProtectionCenterSectionFragmentFactory;
import com.garvalor.model.IDPMembershipModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/** Binding implementation dagger generates. */
public final class PCDetailsFragment$$InjectAdapter extends Binding<PCDetailsFragment>
    implements Provider<PCDetailsFragment>, MembersInjector<PCDetailsFragment> {

  private Binding<ProtectionCenterSectionFragmentFactory> sectionFragmentFactory;
  private Binding<IDPMembershipModel> idpMembershipModel;
  private Binding<BGBaseFragment> supertype;

  public PCDetailsFragment$$InjectAdapter() {
    // The plain class name is the providing key and the "members/" key is for field injection;
    // false marks the binding as not a singleton.
    super("com.garvalor.fragments.PCDetailsFragment", "members/com.garvalor.fragments.PCDetailsFragment", false, PCDetailsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    sectionFragmentFactory = (Binding<ProtectionCenterSectionFragmentFactory>) linker.requestBinding("com.garvalor.factories.ProtectionCenterSectionFragmentFactory", PCDetailsFragment.class, getClass().getClassLoader());
    idpMembershipModel = (Binding<IDPMembershipModel>) linker.requestBinding("com.garvalor.model.IDPMembershipModel", PCDetailsFragment.class, getClass().getClassLoader());
    // This binding is requested with the same relaxed flags used for a superclass, so
    // BGBaseFragment need not have injectable members of its own.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", PCDetailsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sectionFragmentFactory);
    injectMembersBindings.add(idpMembershipModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PCDetailsFragment get() {
    // get always constructs a new fragment; nothing is cached here.
    PCDetailsFragment result = new PCDetailsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PCDetailsFragment object) {
    // The supertype binding runs last, after the subclass fields are set.
    object.sectionFragmentFactory = sectionFragmentFactory.get();
    object.idpMembershipModel = idpMembershipModel.get();
    supertype.injectMembers(object);
  }

}
