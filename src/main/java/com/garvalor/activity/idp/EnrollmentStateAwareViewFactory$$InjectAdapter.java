/*
 * Builds EnrollmentStateAwareViewFactory instances for the Dagger 1 graph and fills their two
 * injected fields, the membership model and the nested ViewFactory. attach looks up both bindings
 * and getDependencies reports them as members-injection dependencies. get constructs the instance
 * and then runs injectMembers, which assigns both fields from their linked bindings, so attach
 * must happen first.
 */
package com.garvalor.activity.idp;

import com.garvalor.model.IDPMembershipModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EnrollmentStateAwareViewFactory$$InjectAdapter extends Binding<EnrollmentStateAwareViewFactory> implements Provider<EnrollmentStateAwareViewFactory>, MembersInjector<EnrollmentStateAwareViewFactory> {
  private Binding<IDPMembershipModel> membershipModel;
  private Binding<EnrollmentStateAwareViewFactory.ViewFactory> viewFactory;

  public EnrollmentStateAwareViewFactory$$InjectAdapter() {
    super("com.garvalor.activity.idp.EnrollmentStateAwareViewFactory", "members/com.garvalor.activity.idp.EnrollmentStateAwareViewFactory", false, EnrollmentStateAwareViewFactory.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    membershipModel = (Binding<IDPMembershipModel>) linker.requestBinding("com.garvalor.model.IDPMembershipModel", EnrollmentStateAwareViewFactory.class, getClass().getClassLoader());
    // A nested class is keyed by its binary name, with a $ separating outer and inner class.
    viewFactory = (Binding<EnrollmentStateAwareViewFactory.ViewFactory>) linker.requestBinding("com.garvalor.activity.idp.EnrollmentStateAwareViewFactory$ViewFactory", EnrollmentStateAwareViewFactory.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(membershipModel);
    injectMembersBindings.add(viewFactory);
  }

  @Override
  public EnrollmentStateAwareViewFactory get() {
    // The constructor already calls Injector.inject(this), so the instance goes through that call
    // before injectMembers assigns the fields again here.
    EnrollmentStateAwareViewFactory result = new EnrollmentStateAwareViewFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EnrollmentStateAwareViewFactory object) {
    object.membershipModel = membershipModel.get();
    object.viewFactory = viewFactory.get();
  }

}
