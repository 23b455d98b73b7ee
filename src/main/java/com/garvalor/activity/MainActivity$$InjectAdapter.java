/*
 * Connects MainActivity to the dependency graph. attach looks up one binding for each injected
 * field plus one for the parent activity's members, and getDependencies reports all of them as
 * field-injection needs. get and injectMembers then read a value from each binding into the
 * matching field. attach has to run before get or injectMembers, because the binding fields stay
 * null until then.
 */
package com.garvalor.activity;

import com.garvalor.controllers.UserStateController;
import com.garvalor.factories.GoogleApiWrapper;
import com.garvalor.fragments.ExperianLoginFragment;
import com.garvalor.fragments.SignUpFragment;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.preferences.UserUtils;
import com.garvalor.services.LogoutService;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<MainActivity>} that provides instances of MainActivity and injects
 * its fields annotated with {@code @Inject}, including inherited ones.
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements Provider<MainActivity>, MembersInjector<MainActivity> {
  private Binding<BGPreferences> prefs;
  private Binding<UserUtils> userUtils;
  private Binding<UserStateController> userStateController;
  private Binding<SignUpFragment> signUpFragment;
  private Binding<ExperianLoginFragment> experianLoginFragment;
  private Binding<ServerApi> serverApi;
  private Binding<GoogleApiWrapper> googleApiWrapper;
  private Binding<Tracker> tracker;
  private Binding<LogoutService> logoutService;
  /**
   * Binding for GoogleApiClientActivity's members only. It fills the fields MainActivity inherits
   * and is never used to construct an instance.
   */
  private Binding<GoogleApiClientActivity> supertype;

  public MainActivity$$InjectAdapter() {
    // The first key is used when a MainActivity itself is requested, and the members/ key when
    // only its fields are injected. false marks the binding as not a singleton, so each get builds
    // a new activity.
    super("com.garvalor.activity.MainActivity", "members/com.garvalor.activity.MainActivity", false, MainActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", MainActivity.class, getClass().getClassLoader());
    userUtils = (Binding<UserUtils>) linker.requestBinding("com.garvalor.preferences.UserUtils", MainActivity.class, getClass().getClassLoader());
    userStateController = (Binding<UserStateController>) linker.requestBinding("com.garvalor.controllers.UserStateController", MainActivity.class, getClass().getClassLoader());
    signUpFragment = (Binding<SignUpFragment>) linker.requestBinding("com.garvalor.fragments.SignUpFragment", MainActivity.class, getClass().getClassLoader());
    experianLoginFragment = (Binding<ExperianLoginFragment>) linker.requestBinding("com.garvalor.fragments.ExperianLoginFragment", MainActivity.class, getClass().getClassLoader());
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", MainActivity.class, getClass().getClassLoader());
    googleApiWrapper = (Binding<GoogleApiWrapper>) linker.requestBinding("com.garvalor.factories.GoogleApiWrapper", MainActivity.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", MainActivity.class, getClass().getClassLoader());
    logoutService = (Binding<LogoutService>) linker.requestBinding("com.garvalor.services.LogoutService", MainActivity.class, getClass().getClassLoader());
    // Keyed by members/, so only the parent's field injection is looked up. The trailing flags ask
    // for a binding without requiring it to have injectable members, and mark it as a library
    // binding.
    supertype = (Binding<GoogleApiClientActivity>) linker.requestBinding("members/com.garvalor.activity.GoogleApiClientActivity", MainActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather dependencies for this type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten bindings go into injectMembersBindings and getBindings is left untouched. get builds
    // MainActivity through its no-argument constructor, so there are no constructor arguments to
    // resolve.
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(userUtils);
    injectMembersBindings.add(userStateController);
    injectMembersBindings.add(signUpFragment);
    injectMembersBindings.add(experianLoginFragment);
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(googleApiWrapper);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(logoutService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to provide instances of MainActivity at run time
   * as requested by the injection framework.
   */
  @Override
  public MainActivity get() {
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies into methods
   * and fields on instances of MainActivity.
   */
  @Override
  public void injectMembers(MainActivity object) {
    // Whether each get() hands back a shared or a fresh object depends on that binding, not on
    // this adapter.
    object.prefs = prefs.get();
    object.userUtils = userUtils.get();
    object.userStateController = userStateController.get();
    object.signUpFragment = signUpFragment.get();
    object.experianLoginFragment = experianLoginFragment.get();
    object.serverApi = serverApi.get();
    object.googleApiWrapper = googleApiWrapper.get();
    object.tracker = tracker.get();
    object.logoutService = logoutService.get();
    // Runs after MainActivity's own fields, so GoogleApiClientActivity's inherited @Inject fields
    // are filled last. Without it they would stay null.
    supertype.injectMembers(object);
  }
}
