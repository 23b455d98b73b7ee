/*
 * Dagger 1 binding that builds and fills the singleton ClickListenerFactory. Construction uses the
 * no-argument constructor, and every dependency is then written straight into the package-visible
 * fields of the new instance. The linker must call attach first to resolve the eight keys. Only
 * after that are get and injectMembers usable, because each field binding stays null until attach
 * runs and any get on it would throw.
 */
package com.garvalor.factories;

import com.garvalor.controllers.UserStateController;
import com.garvalor.net.Tracker;
import com.garvalor.services.BGLocationService;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import info.metadude.android.typedpreferences.StringPreference;

import java.util.Set;

import javax.inject.Provider;

public final class ClickListenerFactory$$InjectAdapter extends Binding<ClickListenerFactory> implements Provider<ClickListenerFactory>, MembersInjector<ClickListenerFactory> {
  private Binding<BGPreferences> prefs;
  private Binding<StringPreference> userEmail;
  private Binding<UserStateController> userStateController;
  private Binding<BGLocationService> locationService;
  private Binding<CallbacksFactory> callbacksFactory;
  private Binding<Tracker> tracker;
  private Binding<IntentFactory> intentFactory;
  private Binding<DialogDisplayer> dialogDisplayer;

  public ClickListenerFactory$$InjectAdapter() {
    // The true flag makes the linker keep one instance for this key, matching the @Singleton on
    // the class. The members key lets code inject fields into an instance built elsewhere.
    super("com.garvalor.factories.ClickListenerFactory", "members/com.garvalor.factories.ClickListenerFactory", true, ClickListenerFactory.class);
  }

  @Override public void attach(Linker linker) {
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", ClickListenerFactory.class, getClass().getClassLoader());
    // The key carries the @UserEmail qualifier as a prefix. This keeps it apart from any other
    // StringPreference binding, and it must match the annotation on the field exactly.
    userEmail = (Binding<StringPreference>) linker.requestBinding("@com.garvalor.preferences.UserEmail()/info.metadude.android.typedpreferences.StringPreference", ClickListenerFactory.class, getClass().getClassLoader());
    userStateController = (Binding<UserStateController>) linker.requestBinding("com.garvalor.controllers.UserStateController", ClickListenerFactory.class, getClass().getClassLoader());
    locationService = (Binding<BGLocationService>) linker.requestBinding("com.garvalor.services.BGLocationService", ClickListenerFactory.class, getClass().getClassLoader());
    callbacksFactory = (Binding<CallbacksFactory>) linker.requestBinding("com.garvalor.factories.CallbacksFactory", ClickListenerFactory.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", ClickListenerFactory.class, getClass().getClassLoader());
    intentFactory = (Binding<IntentFactory>) linker.requestBinding("com.garvalor.utils.IntentFactory", ClickListenerFactory.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<DialogDisplayer>) linker.requestBinding("com.garvalor.ui.DialogDisplayer", ClickListenerFactory.class, getClass().getClassLoader());
  }

  /**
   * All eight bindings are member dependencies because they are injected into fields. Nothing is
   * added to getBindings, since the constructor takes no arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(userEmail);
    injectMembersBindings.add(userStateController);
    injectMembersBindings.add(locationService);
    injectMembersBindings.add(callbacksFactory);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(intentFactory);
    injectMembersBindings.add(dialogDisplayer);
  }

  @Override public ClickListenerFactory get() {
    // The constructor runs before any field is set. Code inside it therefore sees null
    // dependencies unless it fills them itself.
    ClickListenerFactory result = new ClickListenerFactory();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ClickListenerFactory object) {
    // Each get returns whatever the target binding's scope dictates: a shared instance for
    // singletons, a fresh one otherwise.
    object.prefs = prefs.get();
    object.userEmail = userEmail.get();
    object.userStateController = userStateController.get();
    object.locationService = locationService.get();
    object.callbacksFactory = callbacksFactory.get();
    object.tracker = tracker.get();
    object.intentFactory = intentFactory.get();
    object.dialogDisplayer = dialogDisplayer.get();
  }
}
