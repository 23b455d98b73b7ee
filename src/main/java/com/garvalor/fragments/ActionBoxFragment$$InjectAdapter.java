/*
 * Dagger binding for ActionBoxFragment, which uses field injection only. attach() links
 * TxnController, UnsureDialogPresenterFactory and the members binding of BGBaseFragment.
 * injectMembers() assigns the fragment's own two fields, then hands the object to the superclass
 * binding so the fields BGBaseFragment injects are filled too. attach() must run first, because
 * injectMembers() reads the bindings it stores.
 */
package com.garvalor.fragments;

import com.garvalor.db.dao.TxnController;
import com.garvalor.ui.UnsureDialogPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ActionBoxFragment$$InjectAdapter extends Binding<ActionBoxFragment> implements Provider<ActionBoxFragment>, MembersInjector<ActionBoxFragment> {

  public ActionBoxFragment$$InjectAdapter() {
    super("com.garvalor.fragments.ActionBoxFragment", "members/com.garvalor.fragments.ActionBoxFragment", false, com.garvalor.fragments.ActionBoxFragment.class);
  }

  private Binding<TxnController> txnController;
  private Binding<UnsureDialogPresenterFactory> unsureDialogPresenterFactory;
  private Binding<BGBaseFragment> supertype;

  @Override public void attach(Linker linker) {
    txnController = (Binding<TxnController>) linker.requestBinding("com.garvalor.db.dao.TxnController", com.garvalor.fragments.ActionBoxFragment.class, getClass().getClassLoader());
    unsureDialogPresenterFactory = (Binding<UnsureDialogPresenterFactory>) linker.requestBinding("com.garvalor.ui.UnsureDialogPresenterFactory", com.garvalor.fragments.ActionBoxFragment.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field-injection binding rather than a way to
    // construct a BGBaseFragment.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", com.garvalor.fragments.ActionBoxFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(txnController);
    injectMembersBindings.add(unsureDialogPresenterFactory);
    // The superclass binding counts as a members dependency too, since injectMembers() calls it.
    injectMembersBindings.add(supertype);
  }

  @Override public com.garvalor.fragments.ActionBoxFragment get() {
    com.garvalor.fragments.ActionBoxFragment result = new com.garvalor.fragments.ActionBoxFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(com.garvalor.fragments.ActionBoxFragment object) {
    object.txnController = txnController.get();
    object.unsureDialogPresenterFactory = unsureDialogPresenterFactory.get();
    // Superclass fields are filled last; without this call, fields injected in BGBaseFragment
    // would stay unset.
    supertype.injectMembers(object);
  }

}
