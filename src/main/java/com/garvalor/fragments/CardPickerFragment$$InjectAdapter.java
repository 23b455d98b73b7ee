/*
 * Supplies CardPickerFragment instances to a Dagger 1 object graph and fills their injected
 * fields. attach must run before get or injectMembers: it resolves the AccountController binding
 * and the BGBaseFragment members binding through the Linker. getDependencies reports both as
 * members-injection dependencies. injectMembers sets the fragment's accountController and then
 * lets the superclass binding fill the inherited fields.
 */
package com.garvalor.fragments;

import com.garvalor.db.dao.AccountController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing the dependencies of {@link com.garvalor.fragments.CardPickerFragment}.
 */
public final class CardPickerFragment$$InjectAdapter extends Binding<CardPickerFragment> implements Provider<CardPickerFragment>, MembersInjector<CardPickerFragment> {
  private Binding<AccountController> accountController;
  private Binding<BGBaseFragment> supertype;

  public CardPickerFragment$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get call returns a new fragment.
    super("com.garvalor.fragments.CardPickerFragment", "members/com.garvalor.fragments.CardPickerFragment", false, CardPickerFragment.class);
  }

  /**
   * Fill in the bindings to be linked to the fragment and other bindings that this binding
   * requests.
   */
  @Override public void attach(Linker linker) {
    accountController = (Binding<AccountController>) linker.requestBinding("com.garvalor.db.dao.AccountController", CardPickerFragment.class, getClass().getClassLoader());
    // The "members/" key requests the superclass's field injector, not a provider of
    // BGBaseFragment.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", CardPickerFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Copies the binding's dependencies to the given set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(accountController);
    injectMembersBindings.add(supertype);
  }

  @Override public CardPickerFragment get() {
    CardPickerFragment result = new CardPickerFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CardPickerFragment object) {
    object.accountController = accountController.get();
    // The own field is set before the superclass binding fills the inherited fields.
    supertype.injectMembers(object);
  }

}
