/*
 * Dagger members-injection binding for PendingAddingAdapter. attach resolves the two injected
 * types and the members binding of the superclass PrefixingAdapter, and getDependencies reports
 * all three. injectMembers fills the two fields and then passes the same object to the superclass
 * binding. attach must run before injectMembers.
 */
package com.garvalor.adapters;

import com.garvalor.logic.TxnStatsModel;
import com.garvalor.preferences.ActiveAccountModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PendingAddingAdapter$$InjectAdapter extends Binding<PendingAddingAdapter>
    implements MembersInjector<PendingAddingAdapter> {

  private Binding<TxnStatsModel> txnStatsModel;
  private Binding<ActiveAccountModel> activeAccount;
  private Binding<PrefixingAdapter> supertype;

  public PendingAddingAdapter$$InjectAdapter() {
    super(null, "members/com.garvalor.adapters.PendingAddingAdapter", NOT_SINGLETON, PendingAddingAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    txnStatsModel = (Binding<TxnStatsModel>) linker.requestBinding("com.garvalor.logic.TxnStatsModel", PendingAddingAdapter.class, getClass().getClassLoader());
    activeAccount = (Binding<ActiveAccountModel>) linker.requestBinding("com.garvalor.preferences.ActiveAccountModel", PendingAddingAdapter.class, getClass().getClassLoader());
    // The superclass members key is requested with mustHaveInjections set to false, so it resolves
    // even if PrefixingAdapter declares no injected fields.
    supertype = (Binding<PrefixingAdapter>) linker.requestBinding("members/com.garvalor.adapters.PrefixingAdapter", PendingAddingAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(txnStatsModel);
    injectMembersBindings.add(activeAccount);
    // The superclass binding is listed as a dependency along with the two field bindings, so the
    // graph accounts for it as well.
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(PendingAddingAdapter object) {
    object.txnStatsModel = txnStatsModel.get();
    object.activeAccount = activeAccount.get();
    // Superclass injection runs after this class's own two fields are set.
    supertype.injectMembers(object);
  }
}
