package com.garvalor.fragments;

import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.EmailAutoFiller;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<LoginFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the LoginFragment {@code MembersInjector}.
 * <li>Providing instances via its {@code Provider}.
 * <li>Satisfying the LoginFragment's dependencies.
 * </ul>
 */
public final class LoginFragment$$InjectAdapter extends Binding<LoginFragment> implements Provider<LoginFragment>, MembersInjector<LoginFragment> {
  private Binding<ServerApi> serverApi;
  private Binding<BGPreferences> prefs;
  private Binding<EmailAutoFiller> emailAutoFiller;
  private Binding<Tracker> tracker;
  private Binding<BGBaseFragment> supertype;

  public LoginFragment$$InjectAdapter() {
    // The provide key and the members key differ only by the "members/" prefix; false means each
    // get() builds a new fragment.
    super("com.garvalor.fragments.LoginFragment", "members/com.garvalor.fragments.LoginFragment", false, LoginFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", LoginFragment.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", LoginFragment.class, getClass().getClassLoader());
    emailAutoFiller = (Binding<EmailAutoFiller>) linker.requestBinding("com.garvalor.utils.EmailAutoFiller", LoginFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", LoginFragment.class, getClass().getClassLoader());
    // Requested by members key so BGBaseFragment's own fields get injected too; the two flags
    // relax the lookup for the base class.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", LoginFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings this type depends on to the given sets.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go in the members set because the fragment has only a no-argument constructor and
    // receives its dependencies through fields.
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(emailAutoFiller);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of Type by injecting its dependencies.
   *
   * @see Provider#get
   */
  @Override
  public LoginFragment get() {
    // Plain no-argument construction followed by field injection.
    LoginFragment result = new LoginFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members on {@code object} by injecting its dependencies.
   *
   * @see MembersInjector#injectMembers
   */
  @Override
  public void injectMembers(LoginFragment object) {
    // Each get() asks its binding, so scoping of these objects depends on how they are bound
    // elsewhere.
    object.serverApi = serverApi.get();
    object.prefs = prefs.get();
    object.emailAutoFiller = emailAutoFiller.get();
    object.tracker = tracker.get();
    // Base-class fields are filled last, after this class's four.
    supertype.injectMembers(object);
  }
}
