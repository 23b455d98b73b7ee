/*
 * Dagger binding that builds a new ItemNeedsFixingNotifier through its constructor. attach must
 * run first: it asks the Linker for the AccountController and NotificationPresenter bindings.
 * getDependencies then reports those bindings as constructor dependencies, and get resolves them
 * on each call. The false flag passed to super, where the singleton services pass true, marks the
 * type as not a singleton, so each get builds a fresh instance.
 */
package com.garvalor.services;

import com.garvalor.db.dao.AccountController;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ItemNeedsFixingNotifier$$InjectAdapter extends Binding<ItemNeedsFixingNotifier> implements Provider<ItemNeedsFixingNotifier> {
  private Binding<AccountController> accountController;
  private Binding<NotificationPresenter> notificationPresenter;

  public ItemNeedsFixingNotifier$$InjectAdapter() {
    super("com.garvalor.services.ItemNeedsFixingNotifier", "members/com.garvalor.services.ItemNeedsFixingNotifier", false, ItemNeedsFixingNotifier.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    accountController = (Binding<AccountController>) linker.requestBinding("com.garvalor.db.dao.AccountController", ItemNeedsFixingNotifier.class, getClass().getClassLoader());
    notificationPresenter = (Binding<NotificationPresenter>) linker.requestBinding("com.garvalor.services.NotificationPresenter", ItemNeedsFixingNotifier.class, getClass().getClassLoader());
  }

  /**
   * Used internally get dependencies once all Binding objects, linked and not linked,
   * have been created.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(accountController);
    getBindings.add(notificationPresenter);
  }

  @Override
  public ItemNeedsFixingNotifier get() {
    // Both bindings must already be linked by attach; each is resolved again on every call, in the
    // constructor's parameter order.
    ItemNeedsFixingNotifier result = new ItemNeedsFixingNotifier(accountController.get(), notificationPresenter.get());
    return result;
  }
}
