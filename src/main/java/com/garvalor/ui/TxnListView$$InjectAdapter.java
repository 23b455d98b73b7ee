/*
 * Dagger members injector for TxnListView: it fills the five @Inject factory fields of a view that
 * already exists, rather than creating one. The Linker calls attach to resolve each field's
 * binding by key, and getDependencies reports those bindings. injectMembers then sets each field
 * from its binding. attach must run before injectMembers, or the binding fields are still null.
 */
package com.garvalor.ui;

import com.garvalor.fragments.TxnShrinkerFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TxnListView$$InjectAdapter extends Binding<TxnListView> implements MembersInjector<TxnListView> {

  private Binding<SectionHeaderStylerFactory> sectionHeaderStylerFactory;
  private Binding<TxnListSectionManipulatorFactory> sectionManipulatorFactory;
  private Binding<SwiperFactory> swiperFactory;
  private Binding<TxnRowStylerFactory> txnRowStylerFactory;
  private Binding<TxnShrinkerFactory> txnShrinkerFactory;

  public TxnListView$$InjectAdapter() {
    // The null provide key means the graph never builds a TxnListView itself; Android creates the
    // view, and only its members are set here.
    super(null, "members/com.garvalor.ui.TxnListView", false, TxnListView.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is a fully qualified class name, and TxnListView.class is given as the class that
    // requires the binding.
    txnRowStylerFactory = (Binding<TxnRowStylerFactory>) linker.requestBinding("com.garvalor.ui.TxnRowStylerFactory", TxnListView.class, getClass().getClassLoader());
    sectionHeaderStylerFactory = (Binding<SectionHeaderStylerFactory>) linker.requestBinding("com.garvalor.ui.SectionHeaderStylerFactory", TxnListView.class, getClass().getClassLoader());
    txnShrinkerFactory = (Binding<TxnShrinkerFactory>) linker.requestBinding("com.garvalor.fragments.TxnShrinkerFactory", TxnListView.class, getClass().getClassLoader());
    sectionManipulatorFactory = (Binding<TxnListSectionManipulatorFactory>) linker.requestBinding("com.garvalor.ui.TxnListSectionManipulatorFactory", TxnListView.class, getClass().getClassLoader());
    swiperFactory = (Binding<SwiperFactory>) linker.requestBinding("com.garvalor.ui.SwiperFactory", TxnListView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members-injection set, since they are only used to set fields, not to
    // construct the view.
    injectMembersBindings.add(txnRowStylerFactory);
    injectMembersBindings.add(sectionHeaderStylerFactory);
    injectMembersBindings.add(txnShrinkerFactory);
    injectMembersBindings.add(sectionManipulatorFactory);
    injectMembersBindings.add(swiperFactory);
  }

  @Override
  public void injectMembers(TxnListView object) {
    object.txnRowStylerFactory = txnRowStylerFactory.get();
    object.sectionHeaderStylerFactory = sectionHeaderStylerFactory.get();
    object.txnShrinkerFactory = txnShrinkerFactory.get();
    object.sectionManipulatorFactory = sectionManipulatorFactory.get();
    object.swiperFactory = swiperFactory.get();
  }

}
