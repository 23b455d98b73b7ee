/*
 * Dagger members-injection binding for PMIDAlertsAdapter. attach asks the Linker for the bindings
 * of the three injected types by class-name key, getDependencies reports them, and injectMembers
 * copies a value from each into the adapter's package-visible fields. attach has to run before
 * injectMembers, because the binding fields stay null until then.
 */
package com.garvalor.adapters;

import com.garvalor.db.dao.ExperianAlertsDao;
import com.garvalor.ui.TxnRowStylerFactory;
import com.garvalor.utils.DateFormatter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PMIDAlertsAdapter$$InjectAdapter extends Binding<PMIDAlertsAdapter>
    implements MembersInjector<PMIDAlertsAdapter> {

  private Binding<ExperianAlertsDao> dao;
  private Binding<DateFormatter> dateFormatter;
  private Binding<TxnRowStylerFactory> txnRowStylerFactory;

  public PMIDAlertsAdapter$$InjectAdapter() {
    // The provide key is null and only a members key is given, so this binding fills fields of
    // existing adapters instead of creating them.
    super(null, "members/com.garvalor.adapters.PMIDAlertsAdapter", NOT_SINGLETON, PMIDAlertsAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The keys are fully qualified class names, and PMIDAlertsAdapter.class is named as the class
    // requiring each binding.
    dao = (Binding<ExperianAlertsDao>) linker.requestBinding("com.garvalor.db.dao.ExperianAlertsDao", PMIDAlertsAdapter.class, getClass().getClassLoader());
    dateFormatter = (Binding<DateFormatter>) linker.requestBinding("com.garvalor.utils.DateFormatter", PMIDAlertsAdapter.class, getClass().getClassLoader());
    txnRowStylerFactory = (Binding<TxnRowStylerFactory>) linker.requestBinding("com.garvalor.ui.TxnRowStylerFactory", PMIDAlertsAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members-injection set because they are only used to fill fields;
    // getBindings is left untouched.
    injectMembersBindings.add(dao);
    injectMembersBindings.add(dateFormatter);
    injectMembersBindings.add(txnRowStylerFactory);
  }

  @Override
  public void injectMembers(PMIDAlertsAdapter object) {
    // get() is called on each injection, so each adapter receives whatever its binding supplies at
    // that moment.
    object.dao = dao.get();
    object.dateFormatter = dateFormatter.get();
    object.txnRowStylerFactory = txnRowStylerFactory.get();
  }
}
