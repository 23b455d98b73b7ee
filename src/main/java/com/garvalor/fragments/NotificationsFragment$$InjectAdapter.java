/*
 * Dagger binding that builds NotificationsFragment instances and fills their injected fields.
 * attach resolves one binding for each injected field, plus a members binding for BGBaseFragment.
 * getDependencies reports all of them as members-injection dependencies. injectMembers copies each
 * binding's value into the fragment and then hands the fragment to the supertype binding. get
 * combines construction with injection, so attach must have run first, or every binding field is
 * still null.
 */
package com.garvalor.fragments;

import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/** Binding implementation dagger generates. */
public final class NotificationsFragment$$InjectAdapter extends Binding<NotificationsFragment>
    implements Provider<NotificationsFragment>, MembersInjector<NotificationsFragment> {

  private Binding<IntentFactory> intentFactory;
  private Binding<ServerApi> serverApi;
  private Binding<BGPreferences> prefs;
  private Binding<Tracker> tracker;
  private Binding<BGBaseFragment> supertype;

  public NotificationsFragment$$InjectAdapter() {
    // The first key is used for providing the fragment and the "members/" key for field injection;
    // false marks the binding as not a singleton.
    super("com.garvalor.fragments.NotificationsFragment", "members/com.garvalor.fragments.NotificationsFragment", false, NotificationsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", NotificationsFragment.class, getClass().getClassLoader());
    intentFactory = (Binding<IntentFactory>) linker.requestBinding("com.garvalor.utils.IntentFactory", NotificationsFragment.class, getClass().getClassLoader());
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", NotificationsFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", NotificationsFragment.class, getClass().getClassLoader());
    // The two extra flags relax the checks for this superclass binding: it need not carry
    // injections of its own and is treated as a library binding.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", NotificationsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into the members-injection set and none into getBindings, because the
    // fragment is built with its no-argument constructor rather than through injected constructor
    // arguments.
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(intentFactory);
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NotificationsFragment get() {
    NotificationsFragment result = new NotificationsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationsFragment object) {
    // The subclass fields are set first; the supertype call then fills the inherited
    // BGBaseFragment fields on the same object.
    object.prefs = prefs.get();
    object.intentFactory = intentFactory.get();
    object.serverApi = serverApi.get();
    object.tracker = tracker.get();
    supertype.injectMembers(object);
  }

}
