/*
 * Supplies SignUpFragment instances to the Dagger graph and fills their injected fields. attach
 * must run first: it looks up one binding for each of the six dependencies, plus a members-only
 * binding for BGBaseFragment. get then builds the fragment with its no-arg constructor, and
 * injectMembers copies a value from each binding into the fragment's package-visible fields.
 * getDependencies reports all seven bindings so the graph can check them, for example for cycles.
 */
package com.garvalor.fragments;

import com.garvalor.logic.FieldValidator;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.utils.EmailAutoFiller;
import com.garvalor.utils.IntentFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SignUpFragment>} implementation which satisfies
 * Dagger's infrastructure requirements.
 */
public final class SignUpFragment$$InjectAdapter extends Binding<SignUpFragment> implements Provider<SignUpFragment>, MembersInjector<SignUpFragment> {
  /**
   * Each binding field stays null until attach runs, so get and injectMembers must not be called
   * before linking.
   */
  private Binding<ServerApi> serverApi;
  private Binding<DialogDisplayer> dialogDisplayer;
  private Binding<Tracker> tracker;
  private Binding<FieldValidator> validator;
  private Binding<EmailAutoFiller> emailAutoFiller;
  private Binding<IntentFactory> intentFactory;
  private Binding<BGBaseFragment> supertype;

  public SignUpFragment$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get call builds a new
    // fragment.
    super("com.garvalor.fragments.SignUpFragment", "members/com.garvalor.fragments.SignUpFragment", false, SignUpFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", SignUpFragment.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<DialogDisplayer>) linker.requestBinding("com.garvalor.ui.DialogDisplayer", SignUpFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", SignUpFragment.class, getClass().getClassLoader());
    validator = (Binding<FieldValidator>) linker.requestBinding("com.garvalor.logic.FieldValidator", SignUpFragment.class, getClass().getClassLoader());
    emailAutoFiller = (Binding<EmailAutoFiller>) linker.requestBinding("com.garvalor.utils.EmailAutoFiller", SignUpFragment.class, getClass().getClassLoader());
    intentFactory = (Binding<IntentFactory>) linker.requestBinding("com.garvalor.utils.IntentFactory", SignUpFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of BGBaseFragment, not for a way to
    // construct one, because the instance already exists by the time it is used.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", SignUpFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into injectMembersBindings and none into getBindings, since the constructor
    // takes no dependencies.
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(dialogDisplayer);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(validator);
    injectMembersBindings.add(emailAutoFiller);
    injectMembersBindings.add(intentFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SignUpFragment get() {
    SignUpFragment result = new SignUpFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SignUpFragment object) {
    object.serverApi = serverApi.get();
    object.dialogDisplayer = dialogDisplayer.get();
    object.tracker = tracker.get();
    object.validator = validator.get();
    object.emailAutoFiller = emailAutoFiller.get();
    object.intentFactory = intentFactory.get();
    // The six fields declared on SignUpFragment are set first, and then BGBaseFragment's adapter
    // fills the fields it declares.
    supertype.injectMembers(object);
  }

}
