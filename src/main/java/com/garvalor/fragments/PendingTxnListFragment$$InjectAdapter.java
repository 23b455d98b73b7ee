package com.garvalor.fragments;

import com.garvalor.db.dao.TxnDao;
import com.garvalor.preferences.ActiveAccountModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding<T> represents a method to acquire a graph of objects. In this case, we acquire a
 * PendingTxnListFragment by satisfying all of its dependencies.
 *
 * This binding is a {@link Provider} (because the {@link #get} method returns a value) and it
 * is a {@link MembersInjector} (because the {@link #injectMembers} method injects members of an
 * instance of PendingTxnListFragment).
 */
public final class PendingTxnListFragment$$InjectAdapter extends Binding<PendingTxnListFragment>
    implements Provider<PendingTxnListFragment>, MembersInjector<PendingTxnListFragment> {

  private Binding<TxnDao> txnDao;
  private Binding<ActiveAccountModel> activeAccount;

  private Binding<BGBaseFragment> supertype;

  public PendingTxnListFragment$$InjectAdapter() {
    // false makes it non-singleton, so each get() builds a new fragment.
    super("com.garvalor.fragments.PendingTxnListFragment", "members/com.garvalor.fragments.PendingTxnListFragment", false, PendingTxnListFragment.class);
  }

  /**
   * Requests a binding for each injected field of PendingTxnListFragment and for the members of
   * its supertype.
   */
  @SuppressWarnings("unchecked") // Casting is safe as long T in Binding<T> == injected object type.
  @Override
  public void attach(Linker linker) {
    // The key strings must name the field types. The cast is unchecked, so a mismatch shows up
    // only when injectMembers assigns the value.
    txnDao = (Binding<TxnDao>)linker.requestBinding(
            "com.garvalor.db.dao.TxnDao", PendingTxnListFragment.class, getClass().getClassLoader());
    activeAccount = (Binding<ActiveAccountModel>)linker.requestBinding(
            "com.garvalor.preferences.ActiveAccountModel", PendingTxnListFragment.class, getClass().getClassLoader());

    // A members-only request for BGBaseFragment's fields. The trailing flags let it resolve even
    // if that class declares no injected fields.
    supertype = (Binding<BGBaseFragment>)linker.requestBinding(
            "members/com.garvalor.fragments.BGBaseFragment", PendingTxnListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings of all injected fields and of the supertype to
   * {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member bindings are listed, because construction uses the no-arg constructor and needs
    // nothing injected.
    injectMembersBindings.add(txnDao);
    injectMembersBindings.add(activeAccount);

    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a PendingTxnListFragment, injects its fields and returns it.
   */
  @Override
  public PendingTxnListFragment get() {
    PendingTxnListFragment result = new PendingTxnListFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of a PendingTxnListFragment with the objects of the bindings obtained
   * during {@link #attach}.
   */
  @Override
  public void injectMembers(PendingTxnListFragment object) {
    object.txnDao = txnDao.get();
    object.activeAccount = activeAccount.get();

    // Base-class fields are filled after this class's own.
    supertype.injectMembers(object);
  }
}
