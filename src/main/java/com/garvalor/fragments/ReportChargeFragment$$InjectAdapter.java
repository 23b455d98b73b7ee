package com.garvalor.fragments;

import com.garvalor.db.dao.TxnController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation which injects members and provides an injectable instance of {@link ReportChargeFragment}.
 */
public final class ReportChargeFragment$$InjectAdapter extends Binding<ReportChargeFragment> implements Provider<ReportChargeFragment>, MembersInjector<ReportChargeFragment> {
  /**
   * Both bindings are null until attach runs, and get and injectMembers rely on them.
   */
  private Binding<TxnController> txnController;
  private Binding<BGBaseFragment> supertype;

  public ReportChargeFragment$$InjectAdapter() {
    // The second key, with the "members/" prefix, names members injection. The false flag marks
    // the binding as not a singleton.
    super("com.garvalor.fragments.ReportChargeFragment", "members/com.garvalor.fragments.ReportChargeFragment", false, ReportChargeFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies. This method is only called by the
   * injector and should not be invoked by clients.
   *
   * @param linker the linker used to obtain the bindings for this instance.
   */
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    txnController = (Binding<TxnController>)linker.requestBinding("com.garvalor.db.dao.TxnController", ReportChargeFragment.class, getClass().getClassLoader());
    // The base class is requested by its members key, so BGBaseFragment's own injected fields are
    // filled as well.
    supertype = (Binding<BGBaseFragment>)linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", ReportChargeFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the dependencies of this binding.
   *
   * @param getBindings set of bindings needed to construct the instance
   * @param injectMembersBindings set of bindings needed to inject the instance's members
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are listed. getBindings stays empty because the no-arg constructor
    // needs nothing.
    injectMembersBindings.add(txnController);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of {@link ReportChargeFragment}.
   *
   * @return a fully injected instance of {@link ReportChargeFragment}.
   */
  @Override
  public ReportChargeFragment get() {
    ReportChargeFragment result = new ReportChargeFragment();
    // Builds with the no-arg constructor, then fills fields exactly as injectMembers does.
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies as declared by fields and methods on the provided instance of {@link ReportChargeFragment}.
   *
   * @param object on which to inject dependencies.
   */
  @Override
  public void injectMembers(ReportChargeFragment object) {
    // Assigns the field directly, so txnController must not be private.
    object.txnController = txnController.get();
    // This class's field is set first, then the base class's injected fields.
    supertype.injectMembers(object);
  }
}
