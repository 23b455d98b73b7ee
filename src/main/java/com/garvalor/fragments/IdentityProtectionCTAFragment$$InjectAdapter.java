package com.garvalor.fragments;

import com.garvalor.net.Tracker;
import com.garvalor.services.ExperianPhoneCaller;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;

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
public final class IdentityProtectionCTAFragment$$InjectAdapter extends Binding<IdentityProtectionCTAFragment> implements Provider<IdentityProtectionCTAFragment>, MembersInjector<IdentityProtectionCTAFragment> {
  private Binding<BGPreferences> prefs;
  private Binding<ExperianPhoneCaller> phoneCaller;
  private Binding<IntentFactory> intentFactory;
  private Binding<Tracker> tracker;
  private Binding<BGBaseFragment> supertype;

  public IdentityProtectionCTAFragment$$InjectAdapter() {
    // The arguments are the provide key, the members key, not-singleton and the class. Each get()
    // therefore builds a new fragment.
    super("com.garvalor.fragments.IdentityProtectionCTAFragment", "members/com.garvalor.fragments.IdentityProtectionCTAFragment", false, IdentityProtectionCTAFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each binding key is the fully qualified class name, so renaming a dependency class requires
    // the key to match.
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", IdentityProtectionCTAFragment.class, getClass().getClassLoader());
    phoneCaller = (Binding<ExperianPhoneCaller>) linker.requestBinding("com.garvalor.services.ExperianPhoneCaller", IdentityProtectionCTAFragment.class, getClass().getClassLoader());
    intentFactory = (Binding<IntentFactory>) linker.requestBinding("com.garvalor.utils.IntentFactory", IdentityProtectionCTAFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", IdentityProtectionCTAFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for members injection of BGBaseFragment. Its fields are filled
    // on this same instance, not on a new one.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", IdentityProtectionCTAFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally collect dependencies for the provided, members and
   * injected types.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All dependencies go in the members set. The fragment is built with its no-arg constructor
    // and has no constructor dependencies.
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(phoneCaller);
    injectMembersBindings.add(intentFactory);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public IdentityProtectionCTAFragment get() {
    IdentityProtectionCTAFragment result = new IdentityProtectionCTAFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@literal @}{@code Inject} annotated fields of the given instance,
   * then those declared by its superclass.
   */
  @Override
  public void injectMembers(IdentityProtectionCTAFragment object) {
    // This class's own fields are set first and the superclass fields last.
    object.prefs = prefs.get();
    object.phoneCaller = phoneCaller.get();
    object.intentFactory = intentFactory.get();
    object.tracker = tracker.get();
    supertype.injectMembers(object);
  }

}
