/*
 * Gives Dagger a binding that builds ProtectionCenterAvatarFragment, sets its membership model
 * field and then injects the base fragment's fields into the same instance. attach must run first,
 * since it resolves both bindings from the linker by key string. getDependencies reports them as
 * member-injection dependencies for graph checks.
 */
package com.garvalor.fragments;

import com.garvalor.model.IDPMembershipModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject method.
 */
public final class ProtectionCenterAvatarFragment$$InjectAdapter extends Binding<ProtectionCenterAvatarFragment> implements Provider<ProtectionCenterAvatarFragment>, MembersInjector<ProtectionCenterAvatarFragment> {
  private Binding<IDPMembershipModel> idpMembershipModel;
  private Binding<BGBaseFragment> supertype;

  public ProtectionCenterAvatarFragment$$InjectAdapter() {
    // The "members/" key is used when only fields are injected; false means no singleton.
    super("com.garvalor.fragments.ProtectionCenterAvatarFragment", "members/com.garvalor.fragments.ProtectionCenterAvatarFragment", false, ProtectionCenterAvatarFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    idpMembershipModel = (Binding<IDPMembershipModel>) linker.requestBinding("com.garvalor.model.IDPMembershipModel", ProtectionCenterAvatarFragment.class, getClass().getClassLoader());
    // Requests only field injection of BGBaseFragment, not its construction.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", ProtectionCenterAvatarFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(idpMembershipModel);
    injectMembersBindings.add(supertype);
  }

  @Override public ProtectionCenterAvatarFragment get() {
    ProtectionCenterAvatarFragment result = new ProtectionCenterAvatarFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ProtectionCenterAvatarFragment object) {
    object.idpMembershipModel = idpMembershipModel.get();
    // The base-class fields are filled after this class's own field.
    supertype.injectMembers(object);
  }
}
