/*
 * Dagger members injector for RecurringTxnGroupListCursorAdapter, which fills the adapter's six
 * @Inject fields and then the parent class's injected fields. attach must run first, looking up
 * one binding per field by its key. getDependencies reports those bindings so the graph can link
 * them. injectMembers then reads each binding with get() and writes the field directly, so the
 * target's fields must be visible within the package.
 */
package com.garvalor.adapters;

import com.garvalor.db.dao.RecurringTxnGroupDao;
import com.garvalor.db.dao.TxnController;
import com.garvalor.ui.TxnCategoryResource;
import com.garvalor.ui.TxnRowStylerFactory;
import com.garvalor.utils.DateFormatter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a class that fields are being injected into.
 */
public final class RecurringTxnGroupListCursorAdapter$$InjectAdapter extends Binding<RecurringTxnGroupListCursorAdapter>
    implements MembersInjector<RecurringTxnGroupListCursorAdapter> {
  private Binding<TxnController> txnController;
  private Binding<TxnCategoryResource> txnCategoryResource;
  private Binding<TxnLabelResolver> txnLabelResolver;
  private Binding<TxnRowStylerFactory> txnRowStylerFactory;
  private Binding<RecurringTxnGroupDao> recurringDao;
  private Binding<DateFormatter> dateFormatter;
  private Binding<AbstractTxnListCursorAdapter> supertype;

  public RecurringTxnGroupListCursorAdapter$$InjectAdapter() {
    // A null provide key with only a members/ key means this binding injects fields into an
    // existing instance and cannot construct one; false marks it as not a singleton.
    super(null, "members/com.garvalor.adapters.RecurringTxnGroupListCursorAdapter", false, RecurringTxnGroupListCursorAdapter.class);
  }

  /**
   * Used internally link bindings/providers together at runtime.
   */
  @Override
  public void attach(Linker linker) {
    txnController = (Binding<TxnController>) linker.requestBinding("com.garvalor.db.dao.TxnController", RecurringTxnGroupListCursorAdapter.class, getClass().getClassLoader());
    txnCategoryResource = (Binding<TxnCategoryResource>) linker.requestBinding("com.garvalor.ui.TxnCategoryResource", RecurringTxnGroupListCursorAdapter.class, getClass().getClassLoader());
    txnLabelResolver = (Binding<TxnLabelResolver>) linker.requestBinding("com.garvalor.adapters.TxnLabelResolver", RecurringTxnGroupListCursorAdapter.class, getClass().getClassLoader());
    txnRowStylerFactory = (Binding<TxnRowStylerFactory>) linker.requestBinding("com.garvalor.ui.TxnRowStylerFactory", RecurringTxnGroupListCursorAdapter.class, getClass().getClassLoader());
    recurringDao = (Binding<RecurringTxnGroupDao>) linker.requestBinding("com.garvalor.db.dao.RecurringTxnGroupDao", RecurringTxnGroupListCursorAdapter.class, getClass().getClassLoader());
    dateFormatter = (Binding<DateFormatter>) linker.requestBinding("com.garvalor.utils.DateFormatter", RecurringTxnGroupListCursorAdapter.class, getClass().getClassLoader());
    // The parent is requested under its members/ key so its own injected fields are filled too;
    // the two extra flags drop the requirement that it have injections and mark it as a library
    // binding.
    supertype = (Binding<AbstractTxnListCursorAdapter>) linker.requestBinding("members/com.garvalor.adapters.AbstractTxnListCursorAdapter", RecurringTxnGroupListCursorAdapter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding for the instance's direct dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into injectMembersBindings rather than getBindings because they fill
    // fields of an already built object instead of feeding a constructor.
    injectMembersBindings.add(txnController);
    injectMembersBindings.add(txnCategoryResource);
    injectMembersBindings.add(txnLabelResolver);
    injectMembersBindings.add(txnRowStylerFactory);
    injectMembersBindings.add(recurringDao);
    injectMembersBindings.add(dateFormatter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(RecurringTxnGroupListCursorAdapter object) {
    // Each get() relies on attach having already run; before that the binding fields are still
    // null.
    object.txnController = txnController.get();
    object.txnCategoryResource = txnCategoryResource.get();
    object.txnLabelResolver = txnLabelResolver.get();
    object.txnRowStylerFactory = txnRowStylerFactory.get();
    object.recurringDao = recurringDao.get();
    object.dateFormatter = dateFormatter.get();
    // The parent's fields are injected last, after this class's own fields.
    supertype.injectMembers(object);
  }

}
