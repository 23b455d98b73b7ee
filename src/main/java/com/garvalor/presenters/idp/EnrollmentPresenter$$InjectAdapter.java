/*
 * Wires EnrollmentPresenter into the Dagger 1 object graph by name-keyed bindings. The linker
 * first calls attach to resolve one binding per constructor dependency, plus a members binding for
 * the Presenter superclass. getDependencies then reports those bindings for graph validation.
 * get() builds the presenter from the resolved dependencies and runs superclass member injection,
 * so attach must have run before get or injectMembers, or the binding fields are still null.
 */
package com.garvalor.presenters.idp;

import com.garvalor.controllers.UserStateController;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.ui.popups.AlertFactory;
import com.garvalor.ui.popups.AlertPopupPresenter;
import com.garvalor.ui.popups.ProgressPopupPresenter;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;
import com.garvalor.utils.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import info.metadude.android.typedpreferences.StringPreference;

import java.util.Set;

import javax.inject.Provider;

public final class EnrollmentPresenter$$InjectAdapter extends Binding<EnrollmentPresenter> implements Provider<EnrollmentPresenter>, MembersInjector<EnrollmentPresenter> {
  private Binding<ServerApi> serverApi;
  private Binding<BGPreferences> prefs;
  private Binding<ProgressPopupPresenter> progressPopupPresenter;
  private Binding<AlertPopupPresenter> alertPresenter;
  private Binding<UserStateController> userStateController;
  private Binding<StringPreference> userEmail;
  private Binding<AlertFactory> alertFactory;
  private Binding<IntentFactory> intentFactory;
  private Binding<Tracker> tracker;
  private Binding<Presenter> supertype;

  public EnrollmentPresenter$$InjectAdapter() {
    // The provider key and the "members/" key let the graph find this adapter both for
    // constructing the presenter and for injecting an existing one; the true flag makes it a
    // singleton binding, matching the @Singleton on the class.
    super("com.garvalor.presenters.idp.EnrollmentPresenter", "members/com.garvalor.presenters.idp.EnrollmentPresenter", true, EnrollmentPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", EnrollmentPresenter.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", EnrollmentPresenter.class, getClass().getClassLoader());
    progressPopupPresenter = (Binding<ProgressPopupPresenter>) linker.requestBinding("com.garvalor.ui.popups.ProgressPopupPresenter", EnrollmentPresenter.class, getClass().getClassLoader());
    alertPresenter = (Binding<AlertPopupPresenter>) linker.requestBinding("com.garvalor.ui.popups.AlertPopupPresenter", EnrollmentPresenter.class, getClass().getClassLoader());
    userStateController = (Binding<UserStateController>) linker.requestBinding("com.garvalor.controllers.UserStateController", EnrollmentPresenter.class, getClass().getClassLoader());
    // The key carries the UserEmail qualifier before the type, so only the StringPreference bound
    // under that qualifier is resolved, not any other StringPreference in the graph.
    userEmail = (Binding<StringPreference>) linker.requestBinding("@com.garvalor.preferences.UserEmail()/info.metadude.android.typedpreferences.StringPreference", EnrollmentPresenter.class, getClass().getClassLoader());
    alertFactory = (Binding<AlertFactory>) linker.requestBinding("com.garvalor.ui.popups.AlertFactory", EnrollmentPresenter.class, getClass().getClassLoader());
    intentFactory = (Binding<IntentFactory>) linker.requestBinding("com.garvalor.utils.IntentFactory", EnrollmentPresenter.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", EnrollmentPresenter.class, getClass().getClassLoader());
    // A "members/" key asks for a members injector rather than a provider, since Presenter's
    // fields are filled in on an object that already exists; the false flag lets that superclass
    // binding exist without injectable members of its own.
    supertype = (Binding<Presenter>) linker.requestBinding("members/com.garvalor.utils.Presenter", EnrollmentPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(serverApi);
    getBindings.add(prefs);
    getBindings.add(progressPopupPresenter);
    getBindings.add(alertPresenter);
    getBindings.add(userStateController);
    getBindings.add(userEmail);
    getBindings.add(alertFactory);
    getBindings.add(intentFactory);
    getBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EnrollmentPresenter get() {
    // Arguments must stay in the constructor's parameter order; a reordering between two
    // same-typed parameters would still compile but swap the values.
    EnrollmentPresenter result = new EnrollmentPresenter(serverApi.get(), prefs.get(), progressPopupPresenter.get(), alertPresenter.get(), userStateController.get(), userEmail.get(), alertFactory.get(), intentFactory.get(), tracker.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EnrollmentPresenter object) {
    // Only the superclass's members are injected here, because every dependency of
    // EnrollmentPresenter itself arrives through its constructor.
    supertype.injectMembers(object);
  }

}
