package com.garvalor.fragments;

import com.garvalor.factories.BenefitViewFactory;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a method that can be used to inject or provide this
 * type.
 *
 */
public final class IdentityProtectionPCSectionFragment$$InjectAdapter extends Binding<IdentityProtectionPCSectionFragment> implements Provider<IdentityProtectionPCSectionFragment>, MembersInjector<IdentityProtectionPCSectionFragment> {
  private Binding<IDPMembershipModel> idpMembershipModel;
  private Binding<BenefitViewFactory> benefitViewFactory;
  private Binding<BGPreferences> prefs;
  private Binding<BGBaseFragment> supertype;

  public IdentityProtectionPCSectionFragment$$InjectAdapter() {
    // Not a singleton: every get() builds a fresh fragment.
    super("com.garvalor.fragments.IdentityProtectionPCSectionFragment", "members/com.garvalor.fragments.IdentityProtectionPCSectionFragment", false, IdentityProtectionPCSectionFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    idpMembershipModel = (Binding<IDPMembershipModel>) linker.requestBinding("com.garvalor.model.IDPMembershipModel", IdentityProtectionPCSectionFragment.class, getClass().getClassLoader());
    benefitViewFactory = (Binding<BenefitViewFactory>) linker.requestBinding("com.garvalor.factories.BenefitViewFactory", IdentityProtectionPCSectionFragment.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", IdentityProtectionPCSectionFragment.class, getClass().getClassLoader());
    // The "members/" key requests only BGBaseFragment's field injection, which is applied to this
    // same instance.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", IdentityProtectionPCSectionFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally collect dependencies for the provided, members and
   * injected types.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a members dependency, because the no-arg constructor takes none.
    injectMembersBindings.add(idpMembershipModel);
    injectMembersBindings.add(benefitViewFactory);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public IdentityProtectionPCSectionFragment get() {
    IdentityProtectionPCSectionFragment result = new IdentityProtectionPCSectionFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@literal @}{@code Inject} annotated fields of the given instance,
   * then those declared by its superclass.
   */
  @Override
  public void injectMembers(IdentityProtectionPCSectionFragment object) {
    // This class's own fields are set before the superclass fields.
    object.idpMembershipModel = idpMembershipModel.get();
    object.benefitViewFactory = benefitViewFactory.get();
    object.prefs = prefs.get();
    supertype.injectMembers(object);
  }

}
