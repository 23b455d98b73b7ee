/*
 * Supplies EnterCredentialsFragment instances and fills their injected fields for Dagger's linker.
 * attach must run first: it resolves bindings for ServerApi, DialogDisplayer, BGPreferences and
 * IntentFactory, plus the members binding of BGBaseFragment. getDependencies reports all five as
 * members-injection dependencies. get builds a fragment and hands it to injectMembers, which
 * assigns the four fields and then lets the superclass binding fill the inherited ones.
 */
package com.garvalor.fragments;

import com.garvalor.net.ServerApi;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<EnterCredentialsFragment>} implementation which satisfies
 * Dagger's requirements for injecting that type.
 * <p/>
 * This class is instantiated by Dagger and should not be used by application
 * code directly.
 */
public final class EnterCredentialsFragment$$InjectAdapter extends Binding<EnterCredentialsFragment> implements
    Provider<EnterCredentialsFragment>, MembersInjector<EnterCredentialsFragment> {
  private Binding<ServerApi> serverApi;
  private Binding<DialogDisplayer> dialogDisplayer;
  private Binding<BGPreferences> prefs;
  private Binding<IntentFactory> intentFactory;
  private Binding<BGBaseFragment> supertype;

  public EnterCredentialsFragment$$InjectAdapter() {
    // The first key is the one other bindings ask for to obtain an instance; the "members/" key is
    // the one asked for when only field injection is wanted; false marks the binding as not a
    // singleton, so every get call builds a new fragment.
    super("com.garvalor.fragments.EnterCredentialsFragment", "members/com.garvalor.fragments.EnterCredentialsFragment",
        false, EnterCredentialsFragment.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi",
        EnterCredentialsFragment.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<DialogDisplayer>) linker.requestBinding("com.garvalor.ui.DialogDisplayer",
        EnterCredentialsFragment.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences",
        EnterCredentialsFragment.class,
        getClass().getClassLoader());
    intentFactory = (Binding<IntentFactory>) linker.requestBinding("com.garvalor.utils.IntentFactory",
        EnterCredentialsFragment.class, getClass().getClassLoader());
    // Asks for the members-only binding of BGBaseFragment rather than a provider, so the inherited
    // @Inject fields are filled on this same object instead of a separate BGBaseFragment being
    // built.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment",
        EnterCredentialsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * {@inheritDoc}
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members set because the fragment receives them through fields, not a
    // constructor; getBindings is left untouched for the same reason.
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(dialogDisplayer);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(intentFactory);
    injectMembersBindings.add(supertype);
  }

  /**
   * {@inheritDoc}
   */
  @Override public EnterCredentialsFragment get() {
    EnterCredentialsFragment result = new EnterCredentialsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override public void injectMembers(EnterCredentialsFragment object) {
    // These bindings are the ones resolved in attach; before attach they are still null and this
    // line would throw NullPointerException.
    object.serverApi = serverApi.get();
    object.dialogDisplayer = dialogDisplayer.get();
    object.prefs = prefs.get();
    object.intentFactory = intentFactory.get();
    // The subclass fields are set first, and then the supertype binding injects BGBaseFragment's
    // own @Inject fields on the same object.
    supertype.injectMembers(object);
  }
}
