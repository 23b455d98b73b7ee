/*
 * Dagger members-injection binding for SubcategoriesListAdapter. attach looks up four bindings by
 * their fully qualified type names through the Linker. getDependencies reports those bindings as
 * members-injection dependencies, and injectMembers copies each binding's value into the adapter's
 * package-visible @Inject fields. attach has to run before injectMembers, since until then the
 * binding fields are null. The constructor passes a null provide key and a false singleton flag,
 * so this binding only fills fields and never constructs an adapter itself.
 */
package com.garvalor.adapters;

import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.services.BGPicasso;
import com.garvalor.ui.TxnCategoryResource;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SubcategoriesListAdapter$$InjectAdapter extends Binding<SubcategoriesListAdapter> implements MembersInjector<SubcategoriesListAdapter> {
  private Binding<SubcategoryDao> subcategoryDao;
  private Binding<BGPicasso> bgPicasso;
  private Binding<Bus> bus;
  private Binding<TxnCategoryResource> txnCategoryResource;

  public SubcategoriesListAdapter$$InjectAdapter() {
    super(null, "members/com.garvalor.adapters.SubcategoriesListAdapter", false, SubcategoriesListAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    // The adapter class is passed as the requester of each key.
    subcategoryDao = (Binding<SubcategoryDao>) linker.requestBinding("com.garvalor.db.dao.SubcategoryDao", SubcategoriesListAdapter.class, getClass().getClassLoader());
    bgPicasso = (Binding<BGPicasso>) linker.requestBinding("com.garvalor.services.BGPicasso", SubcategoriesListAdapter.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SubcategoriesListAdapter.class, getClass().getClassLoader());
    txnCategoryResource = (Binding<TxnCategoryResource>) linker.requestBinding("com.garvalor.ui.TxnCategoryResource", SubcategoriesListAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(subcategoryDao);
    injectMembersBindings.add(bgPicasso);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(txnCategoryResource);
  }

  @Override
  public void injectMembers(SubcategoriesListAdapter object) {
    // Fields are filled independently, so their order here does not matter.
    object.subcategoryDao = subcategoryDao.get();
    object.bgPicasso = bgPicasso.get();
    object.bus = bus.get();
    object.txnCategoryResource = txnCategoryResource.get();
  }
}
