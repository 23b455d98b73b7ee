/*
 * Supplies and fills a FlaggedActionBoxFragment for Dagger's object graph. attach asks the Linker
 * for bindings of the two injected field types and of the BGBaseFragment members. getDependencies
 * reports all three as members-injection dependencies. injectMembers copies each binding's value
 * into the fragment's fields and then hands the object to the supertype binding. get builds a
 * fresh fragment with its no-argument constructor and then runs injectMembers, so attach must have
 * run before get or injectMembers is called.
 */
package com.garvalor.fragments;

import com.garvalor.db.dao.TxnController;
import com.garvalor.ui.UnsureDialogPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FlaggedActionBoxFragment$$InjectAdapter extends Binding<FlaggedActionBoxFragment>
    implements Provider<FlaggedActionBoxFragment>, MembersInjector<FlaggedActionBoxFragment> {
  private Binding<TxnController> txnController;

  private Binding<UnsureDialogPresenter> unsureDialogPresenter;
  private Binding<BGBaseFragment> supertype;

  public FlaggedActionBoxFragment$$InjectAdapter() {
    super("com.garvalor.fragments.FlaggedActionBoxFragment", "members/com.garvalor.fragments.FlaggedActionBoxFragment", false, FlaggedActionBoxFragment.class);
  }

  @Override public void attach(Linker linker) {
    txnController = (Binding<TxnController>) linker.requestBinding("com.garvalor.db.dao.TxnController", FlaggedActionBoxFragment.class, getClass().getClassLoader());
    unsureDialogPresenter = (Binding<UnsureDialogPresenter>) linker.requestBinding("com.garvalor.ui.UnsureDialogPresenter", FlaggedActionBoxFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for BGBaseFragment's field injection, not for a way to
    // construct one.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", FlaggedActionBoxFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(txnController);
    injectMembersBindings.add(unsureDialogPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override public FlaggedActionBoxFragment get() {
    FlaggedActionBoxFragment result = new FlaggedActionBoxFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FlaggedActionBoxFragment object) {
    object.txnController = txnController.get();
    object.unsureDialogPresenter = unsureDialogPresenter.get();
    // The subclass fields are set first, then the superclass's injected fields through the members
    // binding requested in attach.
    supertype.injectMembers(object);
  }

}
