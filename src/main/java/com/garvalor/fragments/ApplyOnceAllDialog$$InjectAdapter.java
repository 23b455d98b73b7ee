/*
 * Dagger binding for ApplyOnceAllDialog. attach looks up bindings for the four services the dialog
 * injects, plus a members-only binding for BGBaseDialogFragment, and getDependencies reports them
 * to the graph. injectMembers copies one instance from each binding into the dialog's fields.
 * attach must run before get or injectMembers, since until then every binding field is null. get
 * builds a dialog with its no-argument constructor and then injects it, so both paths end in the
 * same field assignments.
 */
package com.garvalor.fragments;

import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.services.BGPicasso;
import com.garvalor.ui.TxnCategoryResource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ApplyOnceAllDialog$$InjectAdapter extends Binding<ApplyOnceAllDialog> implements Provider<ApplyOnceAllDialog>, MembersInjector<ApplyOnceAllDialog> {
  private Binding<TxnDao> txnDao;
  private Binding<SubcategoryDao> subcategoryDao;
  private Binding<BGPicasso> picasso;
  private Binding<TxnCategoryResource> txnCategoryResource;
  private Binding<BGBaseDialogFragment> supertype;

  public ApplyOnceAllDialog$$InjectAdapter() {
    // The provider key is the class name and the members key prefixes it with members/; the false
    // argument marks the binding as not a singleton, so each get call returns a new dialog.
    super("com.garvalor.fragments.ApplyOnceAllDialog", "members/com.garvalor.fragments.ApplyOnceAllDialog", false, ApplyOnceAllDialog.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    txnDao = (Binding<TxnDao>)linker.requestBinding("com.garvalor.db.dao.TxnDao", ApplyOnceAllDialog.class, getClass().getClassLoader());
    subcategoryDao = (Binding<SubcategoryDao>)linker.requestBinding("com.garvalor.db.dao.SubcategoryDao", ApplyOnceAllDialog.class, getClass().getClassLoader());
    picasso = (Binding<BGPicasso>)linker.requestBinding("com.garvalor.services.BGPicasso", ApplyOnceAllDialog.class, getClass().getClassLoader());
    txnCategoryResource = (Binding<TxnCategoryResource>)linker.requestBinding("com.garvalor.ui.TxnCategoryResource", ApplyOnceAllDialog.class, getClass().getClassLoader());
    // The supertype is requested by its members key, so its adapter only fills
    // BGBaseDialogFragment's own injected fields on the existing object rather than creating one.
    supertype = (Binding<BGBaseDialogFragment>)linker.requestBinding("members/com.garvalor.fragments.BGBaseDialogFragment", ApplyOnceAllDialog.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(txnDao);
    injectMembersBindings.add(subcategoryDao);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(txnCategoryResource);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of this binding.
   */
  @Override
  public ApplyOnceAllDialog get() {
    ApplyOnceAllDialog result = new ApplyOnceAllDialog();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(ApplyOnceAllDialog object) {
    object.txnDao = txnDao.get();
    object.subcategoryDao = subcategoryDao.get();
    object.picasso = picasso.get();
    object.txnCategoryResource = txnCategoryResource.get();
    // The subclass fields are set first and the base class's bus last, and both sets are filled
    // before the caller receives the dialog.
    supertype.injectMembers(object);
  }

}
