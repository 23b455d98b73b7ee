/*
 * Lets the dependency-injection container create and fill an ExperianRenewFragment. The container
 * calls attach first, which looks up one binding per injected field plus a members binding for
 * BGBaseFragment. getDependencies then reports those bindings as member-injection dependencies.
 * get builds a new fragment and hands it to injectMembers, which copies each binding's current
 * value into the matching package-visible field and then lets the parent-class binding inject its
 * own members. The bindings are only assigned in attach, so get and injectMembers need attach to
 * have run first.
 */
package com.garvalor.fragments;

import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.services.ExperianPhoneCaller;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's dependencies.
 */
@SuppressWarnings("unchecked")
public final class ExperianRenewFragment$$InjectAdapter extends Binding<ExperianRenewFragment> implements Provider<ExperianRenewFragment>, MembersInjector<ExperianRenewFragment> {
  /**
   * Each of these is null until attach runs, and injectMembers reads them without any null check.
   */
  private Binding<BGPreferences> prefs;
  private Binding<ServerApi> serverApi;
  private Binding<DialogDisplayer> dialogDisplayer;
  private Binding<Bus> bus;
  private Binding<Tracker> tracker;
  private Binding<ExperianPhoneCaller> experianPhoneCaller;
  /**
   * Members-only binding for the parent fragment class; it injects the fields that BGBaseFragment
   * declares, not an instance of it.
   */
  private Binding<BGBaseFragment> supertype;

  public ExperianRenewFragment$$InjectAdapter() {
    // The key for providing instances, the members key, false for the singleton flag, and the
    // class requiring the binding; with that flag false, each get call builds a fresh fragment.
    super("com.garvalor.fragments.ExperianRenewFragment", "members/com.garvalor.fragments.ExperianRenewFragment", false, ExperianRenewFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", ExperianRenewFragment.class, getClass().getClassLoader());
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", ExperianRenewFragment.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<DialogDisplayer>) linker.requestBinding("com.garvalor.ui.DialogDisplayer", ExperianRenewFragment.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ExperianRenewFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", ExperianRenewFragment.class, getClass().getClassLoader());
    experianPhoneCaller = (Binding<ExperianPhoneCaller>) linker.requestBinding("com.garvalor.services.ExperianPhoneCaller", ExperianRenewFragment.class, getClass().getClassLoader());
    // Requested under the members/ key because only member injection of the parent is needed, and
    // the trailing flags allow that class to have no injections of its own.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", ExperianRenewFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies by adding the bindings
   * this adapter needs to the dependency sets.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes in the members set and getBindings stays empty, because the fragment
    // takes nothing through its constructor.
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(dialogDisplayer);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(experianPhoneCaller);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@code T}.
   */
  @Override
  public ExperianRenewFragment get() {
    // Plain no-argument construction, so each fragment's dependencies all arrive through field
    // assignment.
    ExperianRenewFragment result = new ExperianRenewFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of {@code t}.
   */
  @Override
  public void injectMembers(ExperianRenewFragment object) {
    object.prefs = prefs.get();
    object.serverApi = serverApi.get();
    object.dialogDisplayer = dialogDisplayer.get();
    object.bus = bus.get();
    object.tracker = tracker.get();
    object.experianPhoneCaller = experianPhoneCaller.get();
    // Runs after the subclass fields are set, so the parent's fields are filled last.
    supertype.injectMembers(object);
  }

}
