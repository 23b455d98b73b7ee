/*
 * Dagger members-injection binding for TxnListArrayAdapter. attach resolves eight bindings by type
 * name: the DAOs, the UI helpers, the bus, the date formatter and the category helper.
 * getDependencies reports all eight as members-injection dependencies, and injectMembers copies
 * each value into the matching package-visible field. attach has to run before injectMembers.
 */
package com.garvalor.adapters;

import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.services.CategoryHelper;
import com.garvalor.ui.TxnCategoryResource;
import com.garvalor.ui.TxnRowStylerFactory;
import com.garvalor.utils.DateFormatter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TxnListArrayAdapter$$InjectAdapter extends Binding<TxnListArrayAdapter> implements MembersInjector<TxnListArrayAdapter> {
  private Binding<TxnDao> txnDao;
  private Binding<TxnCategoryResource> txnCategoryResource;
  private Binding<TxnLabelResolver> txnLabelResolver;
  private Binding<TxnRowStylerFactory> txnRowStylerFactory;
  private Binding<Bus> bus;
  private Binding<DateFormatter> dateFormatter;
  private Binding<SubcategoryDao> subcategoryDao;
  private Binding<CategoryHelper> categoryHelper;

  public TxnListArrayAdapter$$InjectAdapter() {
    // A null provide key and a false singleton flag mean Dagger only injects adapters created
    // elsewhere, and never builds one.
    super(null, "members/com.garvalor.adapters.TxnListArrayAdapter", false, TxnListArrayAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    txnDao = (Binding<TxnDao>) linker.requestBinding("com.garvalor.db.dao.TxnDao", TxnListArrayAdapter.class, getClass().getClassLoader());
    txnCategoryResource = (Binding<TxnCategoryResource>) linker.requestBinding("com.garvalor.ui.TxnCategoryResource", TxnListArrayAdapter.class, getClass().getClassLoader());
    // TxnLabelResolver has its own provider binding, so the linker can build it when this key is
    // requested.
    txnLabelResolver = (Binding<TxnLabelResolver>) linker.requestBinding("com.garvalor.adapters.TxnLabelResolver", TxnListArrayAdapter.class, getClass().getClassLoader());
    txnRowStylerFactory = (Binding<TxnRowStylerFactory>) linker.requestBinding("com.garvalor.ui.TxnRowStylerFactory", TxnListArrayAdapter.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", TxnListArrayAdapter.class, getClass().getClassLoader());
    dateFormatter = (Binding<DateFormatter>) linker.requestBinding("com.garvalor.utils.DateFormatter", TxnListArrayAdapter.class, getClass().getClassLoader());
    subcategoryDao = (Binding<SubcategoryDao>) linker.requestBinding("com.garvalor.db.dao.SubcategoryDao", TxnListArrayAdapter.class, getClass().getClassLoader());
    categoryHelper = (Binding<CategoryHelper>) linker.requestBinding("com.garvalor.services.CategoryHelper", TxnListArrayAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight go into the members-injection set, none into getBindings, because this binding
    // never provides an instance.
    injectMembersBindings.add(txnDao);
    injectMembersBindings.add(txnCategoryResource);
    injectMembersBindings.add(txnLabelResolver);
    injectMembersBindings.add(txnRowStylerFactory);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(dateFormatter);
    injectMembersBindings.add(subcategoryDao);
    injectMembersBindings.add(categoryHelper);
  }

  @Override
  public void injectMembers(TxnListArrayAdapter object) {
    // The adapter constructor calls txnDao right after injection, so every field must be set
    // before injectMembers returns.
    object.txnDao = txnDao.get();
    object.txnCategoryResource = txnCategoryResource.get();
    object.txnLabelResolver = txnLabelResolver.get();
    object.txnRowStylerFactory = txnRowStylerFactory.get();
    object.bus = bus.get();
    object.dateFormatter = dateFormatter.get();
    object.subcategoryDao = subcategoryDao.get();
    object.categoryHelper = categoryHelper.get();
  }
}
