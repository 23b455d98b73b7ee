/*
 * Supplies EnrollmentActivity instances to the Dagger 1 object graph and fills their injected
 * fields. attach asks the Linker for one binding per injected field, plus a members binding for
 * BGBaseActivity. getDependencies reports all of them for graph checks such as cycle detection.
 * injectMembers copies each binding's value into the matching activity field, then lets the
 * base-class binding inject the inherited fields. attach must run before get or injectMembers,
 * since the binding fields stay null until then.
 */
package com.garvalor.activity.idp;

import com.garvalor.activity.BGBaseActivity;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.Tracker;
import com.garvalor.presenters.idp.AuthenticationPresenter;
import com.garvalor.presenters.idp.EnrollmentPresenter;
import com.garvalor.presenters.idp.ProfileCreatedPresenter;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EnrollmentActivity$$InjectAdapter extends Binding<EnrollmentActivity> implements Provider<EnrollmentActivity>, MembersInjector<EnrollmentActivity> {
  private Binding<EnrollmentPresenter> enrollmentPresenter;
  private Binding<AuthenticationPresenter> authenticationPresenter;
  private Binding<ProfileCreatedPresenter> profileCreatedPresenter;
  private Binding<EnrollmentStateAwareViewFactory> viewFactory;
  private Binding<IntentFactory> intentFactory;
  private Binding<EnrollmentActionBarUpdater> actionBarUpdater;
  private Binding<IDPMembershipModel> membershipModel;
  private Binding<Tracker> tracker;
  private Binding<Bus> bus;
  private Binding<BGPreferences> prefs;
  private Binding<BGBaseActivity> supertype;

  public EnrollmentActivity$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, a singleton flag of false and
    // the requiring class; with the flag false, each get call builds a new activity rather than
    // reusing one.
    super("com.garvalor.activity.idp.EnrollmentActivity", "members/com.garvalor.activity.idp.EnrollmentActivity", false, EnrollmentActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name of the field it feeds, and
    // EnrollmentActivity.class is passed as the requirer so that a missing binding can be traced
    // back to this class.
    enrollmentPresenter = (Binding<EnrollmentPresenter>) linker.requestBinding("com.garvalor.presenters.idp.EnrollmentPresenter", EnrollmentActivity.class, getClass().getClassLoader());
    authenticationPresenter = (Binding<AuthenticationPresenter>) linker.requestBinding("com.garvalor.presenters.idp.AuthenticationPresenter", EnrollmentActivity.class, getClass().getClassLoader());
    profileCreatedPresenter = (Binding<ProfileCreatedPresenter>) linker.requestBinding("com.garvalor.presenters.idp.ProfileCreatedPresenter", EnrollmentActivity.class, getClass().getClassLoader());
    viewFactory = (Binding<EnrollmentStateAwareViewFactory>) linker.requestBinding("com.garvalor.activity.idp.EnrollmentStateAwareViewFactory", EnrollmentActivity.class, getClass().getClassLoader());
    intentFactory = (Binding<IntentFactory>) linker.requestBinding("com.garvalor.utils.IntentFactory", EnrollmentActivity.class, getClass().getClassLoader());
    actionBarUpdater = (Binding<EnrollmentActionBarUpdater>) linker.requestBinding("com.garvalor.activity.idp.EnrollmentActionBarUpdater", EnrollmentActivity.class, getClass().getClassLoader());
    membershipModel = (Binding<IDPMembershipModel>) linker.requestBinding("com.garvalor.model.IDPMembershipModel", EnrollmentActivity.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", EnrollmentActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EnrollmentActivity.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", EnrollmentActivity.class, getClass().getClassLoader());
    // The "members/" prefix requests only field injection of BGBaseActivity, not construction; the
    // two trailing flags relax the requirement that it has injectable members.
    supertype = (Binding<BGBaseActivity>) linker.requestBinding("members/com.garvalor.activity.BGBaseActivity", EnrollmentActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and none into getBindings, because the activity is
    // built through a no-argument constructor and needs nothing at construction time.
    injectMembersBindings.add(enrollmentPresenter);
    injectMembersBindings.add(authenticationPresenter);
    injectMembersBindings.add(profileCreatedPresenter);
    injectMembersBindings.add(viewFactory);
    injectMembersBindings.add(intentFactory);
    injectMembersBindings.add(actionBarUpdater);
    injectMembersBindings.add(membershipModel);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EnrollmentActivity get() {
    // Construction and injection are split so the same injectMembers path also serves instances
    // created outside Dagger.
    EnrollmentActivity result = new EnrollmentActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EnrollmentActivity object) {
    // Each get() resolves a value through its linked binding; this throws if attach has not been
    // called first.
    object.enrollmentPresenter = enrollmentPresenter.get();
    object.authenticationPresenter = authenticationPresenter.get();
    object.profileCreatedPresenter = profileCreatedPresenter.get();
    object.viewFactory = viewFactory.get();
    object.intentFactory = intentFactory.get();
    object.actionBarUpdater = actionBarUpdater.get();
    object.membershipModel = membershipModel.get();
    object.tracker = tracker.get();
    object.bus = bus.get();
    object.prefs = prefs.get();
    // Base-class fields are injected last, after all of this class's fields are assigned.
    supertype.injectMembers(object);
  }

}
