/*
 * Wires PasscodeSettingsFragment into a Dagger object graph. attach asks the linker for the
 * AppLockManager and BGPreferences bindings and for the members binding of BGBaseFragment, and
 * getDependencies reports all three as members-injection dependencies. get builds a new fragment
 * and passes it to injectMembers, which fills the fragment's own two fields and then delegates to
 * the superclass binding. attach has to run before get or injectMembers, because the three binding
 * fields stay null until it does.
 */
package org.wordpress.passcodelock;

import com.garvalor.fragments.BGBaseFragment;
import com.garvalor.services.AppLockManager;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing the {@code PasscodeSettingsFragment} type. Instances of this binding
 * can be retrieved from {@link dagger.ObjectGraph#get} or injected as a dependency by calling
 * {@link dagger.ObjectGraph#inject}.
 */
public final class PasscodeSettingsFragment$$InjectAdapter extends Binding<PasscodeSettingsFragment> implements Provider<PasscodeSettingsFragment>, MembersInjector<PasscodeSettingsFragment> {
  private Binding<AppLockManager> appLockManager;
  private Binding<BGPreferences> prefs;
  private Binding<BGBaseFragment> supertype;

  public PasscodeSettingsFragment$$InjectAdapter() {
    // Registers under both the plain key and the members/ key, so the graph can create fragments
    // and also inject existing ones; false means it is not a singleton, so each get returns a new
    // instance.
    super("org.wordpress.passcodelock.PasscodeSettingsFragment", "members/org.wordpress.passcodelock.PasscodeSettingsFragment", false, PasscodeSettingsFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    appLockManager = (Binding<AppLockManager>)linker.requestBinding("com.garvalor.services.AppLockManager", PasscodeSettingsFragment.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>)linker.requestBinding("com.garvalor.utils.BGPreferences", PasscodeSettingsFragment.class, getClass().getClassLoader());
    // Uses the members/ key of the superclass, so this binding only injects inherited fields into
    // an existing object and never constructs a BGBaseFragment.
    supertype = (Binding<BGBaseFragment>)linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", PasscodeSettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appLockManager);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(supertype);
  }

  @Override public PasscodeSettingsFragment get() {
    PasscodeSettingsFragment result = new PasscodeSettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PasscodeSettingsFragment object) {
    object.appLockManager = appLockManager.get();
    object.prefs = prefs.get();
    // Runs after the fragment's own fields are set, so fields declared in BGBaseFragment are
    // filled last.
    supertype.injectMembers(object);
  }

}
