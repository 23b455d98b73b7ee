/*
 * Dagger binding for MySubscriptionOverflowMenu, which uses constructor injection. attach resolves
 * bindings for the presenter, the dialog displayer and the event bus. getDependencies lists them
 * as get dependencies because they are constructor arguments. get passes one value from each
 * binding to the injected constructor. There is no MembersInjector here, since the class has no
 * injected fields.
 */
package com.garvalor.ui;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between {@linkplain MySubscriptionOverflowMenu MySubscriptionOverflowMenu's} members and those
 * of its supertypes.
 *
 */
public final class MySubscriptionOverflowMenu$$InjectAdapter extends Binding<MySubscriptionOverflowMenu> implements Provider<MySubscriptionOverflowMenu> {
  /**
   * One binding per constructor parameter, kept in parameter order for use in get.
   */
  private Binding<OverflowMenuPresenter> overflowMenuPresenter;
  private Binding<DialogDisplayer> dialogDisplayer;
  private Binding<Bus> bus;

  public MySubscriptionOverflowMenu$$InjectAdapter() {
    // False marks the binding as not a singleton, so every get constructs a new menu with new get
    // calls on its dependencies.
    super("com.garvalor.ui.MySubscriptionOverflowMenu", "members/com.garvalor.ui.MySubscriptionOverflowMenu", false, MySubscriptionOverflowMenu.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // requestBinding looks up each dependency by its fully qualified type name, naming the menu
    // class as the type that requires it.
    overflowMenuPresenter = (Binding<OverflowMenuPresenter>) linker.requestBinding("com.garvalor.ui.OverflowMenuPresenter", MySubscriptionOverflowMenu.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<DialogDisplayer>) linker.requestBinding("com.garvalor.ui.DialogDisplayer", MySubscriptionOverflowMenu.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MySubscriptionOverflowMenu.class, getClass().getClassLoader());
  }

  /**
   * Constructor arguments belong in getBindings; injectMembersBindings stays empty.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(overflowMenuPresenter);
    getBindings.add(dialogDisplayer);
    getBindings.add(bus);
  }

  /**
   * The argument order must match the constructor: presenter, dialog displayer, bus.
   */
  @Override public MySubscriptionOverflowMenu get() {
    MySubscriptionOverflowMenu result = new MySubscriptionOverflowMenu(overflowMenuPresenter.get(), dialogDisplayer.get(), bus.get());
    
    return result;
  }

}
