/*
 * Fills the four injected fields of an already-built ExperianAlertClickHandler for Dagger 1. It
 * implements no Provider, because the handler's only constructor takes an activity and a layout
 * flag that the graph cannot supply.
 */
package com.garvalor.logic;

import com.garvalor.fragments.FragmentFactory;
import com.garvalor.fragments.FragmentReplacer;
import com.garvalor.net.ServerApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import rx.Scheduler;

public final class ExperianAlertClickHandler$$InjectAdapter extends Binding<ExperianAlertClickHandler> implements MembersInjector<ExperianAlertClickHandler> {
  private Binding<FragmentReplacer> fragmentReplacer;
  private Binding<FragmentFactory> fragmentFactory;
  private Binding<ServerApi> serverApi;
  private Binding<Scheduler> schedulerForIO;

  public ExperianAlertClickHandler$$InjectAdapter() {
    // The null provide key means the graph cannot construct this type on its own; it can only
    // inject members into an instance the caller created.
    super(null, "members/com.garvalor.logic.ExperianAlertClickHandler", false, ExperianAlertClickHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    fragmentReplacer = (Binding<FragmentReplacer>) linker.requestBinding("com.garvalor.fragments.FragmentReplacer", ExperianAlertClickHandler.class, getClass().getClassLoader());
    fragmentFactory = (Binding<FragmentFactory>) linker.requestBinding("com.garvalor.fragments.FragmentFactory", ExperianAlertClickHandler.class, getClass().getClassLoader());
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", ExperianAlertClickHandler.class, getClass().getClassLoader());
    // The scheduler is looked up under the @Named("io") qualifier, so a module must bind
    // rx.Scheduler with exactly that name. An unqualified Scheduler binding would not match.
    schedulerForIO = (Binding<Scheduler>) linker.requestBinding("@javax.inject.Named(value=io)/rx.Scheduler", ExperianAlertClickHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(fragmentReplacer);
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(schedulerForIO);
  }

  @Override
  public void injectMembers(ExperianAlertClickHandler object) {
    // The assignments run in one pass with no null checks, so attach() must have run before any
    // handler is injected.
    object.fragmentReplacer = fragmentReplacer.get();
    object.fragmentFactory = fragmentFactory.get();
    object.serverApi = serverApi.get();
    object.schedulerForIO = schedulerForIO.get();
  }
}
