/*
 * Supplies MerchantSearchDialog instances to Dagger and fills their @Inject fields for the server
 * API and the transaction controller. attach resolves those two bindings plus a members-only
 * binding for BGBaseDialogFragment. getDependencies reports them for graph checks, and get and
 * injectMembers then use them, so attach must come first.
 */
package com.garvalor.fragments;

import com.garvalor.db.dao.TxnController;
import com.garvalor.net.ServerApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from the generated {@code MerchantSearchDialog$$InjectAdapter} class to
 * an adapter suitable for actually injecting MerchantSearchDialog
 * dependencies.
 */
public final class MerchantSearchDialog$$InjectAdapter extends Binding<MerchantSearchDialog> implements Provider<MerchantSearchDialog>, MembersInjector<MerchantSearchDialog> {
  private Binding<ServerApi> serverApi;
  private Binding<TxnController> txnController;
  private Binding<BGBaseDialogFragment> supertype;

  public MerchantSearchDialog$$InjectAdapter() {
    // The provide key is the class name and the members key carries the "members/" prefix; false
    // marks the binding as not singleton, so each get builds a fresh dialog with the no-argument
    // constructor.
    super("com.garvalor.fragments.MerchantSearchDialog", "members/com.garvalor.fragments.MerchantSearchDialog", false, MerchantSearchDialog.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", MerchantSearchDialog.class, getClass().getClassLoader());
    txnController = (Binding<TxnController>) linker.requestBinding("com.garvalor.db.dao.TxnController", MerchantSearchDialog.class, getClass().getClassLoader());
    // Only the superclass members are requested, so BGBaseDialogFragment's own fields are filled
    // through this binding inside injectMembers.
    supertype = (Binding<BGBaseDialogFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseDialogFragment", MerchantSearchDialog.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members-injection set because construction itself needs no
    // dependencies.
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(txnController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MerchantSearchDialog get() {
    MerchantSearchDialog result = new MerchantSearchDialog();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MerchantSearchDialog object) {
    // The subclass fields are assigned before the superclass injection runs.
    object.serverApi = serverApi.get();
    object.txnController = txnController.get();
    supertype.injectMembers(object);
  }

}
