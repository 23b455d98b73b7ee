/*
 * Provides EnrollmentActionBarUpdater through constructor injection. attach links the membership
 * model binding, getDependencies lists it in getBindings because get needs it to construct the
 * object, and each get call builds a new updater. There is no MembersInjector, as the class has no
 * injected fields.
 */
package com.garvalor.activity.idp;

import com.garvalor.model.IDPMembershipModel;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EnrollmentActionBarUpdater$$InjectAdapter extends Binding<EnrollmentActionBarUpdater> implements Provider<EnrollmentActionBarUpdater> {
  private Binding<IDPMembershipModel> membershipModel;

  public EnrollmentActionBarUpdater$$InjectAdapter() {
    super("com.garvalor.activity.idp.EnrollmentActionBarUpdater", "members/com.garvalor.activity.idp.EnrollmentActionBarUpdater", false, EnrollmentActionBarUpdater.class);
  }

  @Override public void attach(Linker linker) {
    membershipModel = (Binding<IDPMembershipModel>) linker.requestBinding("com.garvalor.model.IDPMembershipModel", EnrollmentActionBarUpdater.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(membershipModel);
  }

  @Override public EnrollmentActionBarUpdater get() {
    EnrollmentActionBarUpdater result = new EnrollmentActionBarUpdater(membershipModel.get());
    return result;
  }

}
