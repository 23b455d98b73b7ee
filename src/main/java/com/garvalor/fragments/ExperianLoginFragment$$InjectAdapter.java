/*
 * Dagger binding for the login fragment, which has no injectable constructor. get calls the
 * no-argument constructor, and injectMembers sets five @Inject fields directly before delegating
 * to the BGBaseFragment members binding for inherited fields. attach must run before either
 * method. The false flag in the constructor means each get call returns a new fragment.
 */
package com.garvalor.fragments;

import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.preferences.UserUtils;
import com.garvalor.services.ExperianPhoneCaller;
import com.garvalor.ui.DialogDisplayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ExperianLoginFragment>} implementation which satisfies
 * Dagger's required API surface.
 */
public final class ExperianLoginFragment$$InjectAdapter extends Binding<ExperianLoginFragment>
    implements Provider<ExperianLoginFragment>, MembersInjector<ExperianLoginFragment> {
  private Binding<ServerApi> serverApi;
  private Binding<DialogDisplayer> dialogDisplayer;
  private Binding<UserUtils> userUtils;
  private Binding<ExperianPhoneCaller> experianPhoneCaller;
  private Binding<Tracker> tracker;
  private Binding<BGBaseFragment> supertype;

  public ExperianLoginFragment$$InjectAdapter() {
    super("com.garvalor.fragments.ExperianLoginFragment", "members/com.garvalor.fragments.ExperianLoginFragment", false, ExperianLoginFragment.class);
  }

  /**
   * Used internally by Dagger to fetch and wire the dependencies of the
   * object graph.
   */
  @Override
  public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>)linker.requestBinding("com.garvalor.net.ServerApi", ExperianLoginFragment.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<DialogDisplayer>)linker.requestBinding("com.garvalor.ui.DialogDisplayer", ExperianLoginFragment.class, getClass().getClassLoader());
    userUtils = (Binding<UserUtils>)linker.requestBinding("com.garvalor.preferences.UserUtils", ExperianLoginFragment.class, getClass().getClassLoader());
    experianPhoneCaller = (Binding<ExperianPhoneCaller>)linker.requestBinding("com.garvalor.services.ExperianPhoneCaller", ExperianLoginFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>)linker.requestBinding("com.garvalor.net.Tracker", ExperianLoginFragment.class, getClass().getClassLoader());
    // Requested by its members key only, since the fragment is never built as a BGBaseFragment but
    // its inherited fields still need injecting.
    supertype = (Binding<BGBaseFragment>)linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", ExperianLoginFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger to fetch and wire the dependencies of the
   * object's parent object.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five dependencies are field injections, so they are reported as members bindings rather
    // than get bindings, alongside the superclass.
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(dialogDisplayer);
    injectMembersBindings.add(userUtils);
    injectMembersBindings.add(experianPhoneCaller);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ExperianLoginFragment get() {
    ExperianLoginFragment result = new ExperianLoginFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ExperianLoginFragment object) {
    // The fragment's fields are package-private, which lets this class in the same package assign
    // them directly.
    object.serverApi = serverApi.get();
    object.dialogDisplayer = dialogDisplayer.get();
    object.userUtils = userUtils.get();
    object.experianPhoneCaller = experianPhoneCaller.get();
    object.tracker = tracker.get();
    // Superclass fields are injected after this class's own, so both levels are filled whether
    // injectMembers is reached through get or called on an existing fragment.
    supertype.injectMembers(object);
  }

}
