/*
 * Dagger 1 binding for AllCategoriesListActivity, built like the AddCardActivity adapter. attach
 * resolves bindings for TxnController and EditSubcategoryDialogPresenter.Factory, plus a
 * members-only binding for BGBaseActivity, and getDependencies reports all three as
 * members-injection dependencies. injectMembers sets the two fields and then injects the
 * superclass fields; get builds a new instance and injects it the same way.
 */
package com.garvalor.activity;

import com.garvalor.db.dao.TxnController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AllCategoriesListActivity$$InjectAdapter extends Binding<AllCategoriesListActivity> implements Provider<AllCategoriesListActivity>, MembersInjector<AllCategoriesListActivity> {
  private Binding<TxnController> txnController;
  private Binding<EditSubcategoryDialogPresenter.Factory> editSubcategoryDialogPresenterFactory;
  private Binding<BGBaseActivity> supertype;

  public AllCategoriesListActivity$$InjectAdapter() {
    super("com.garvalor.activity.AllCategoriesListActivity", "members/com.garvalor.activity.AllCategoriesListActivity", false, AllCategoriesListActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    txnController = (Binding<TxnController>) linker.requestBinding("com.garvalor.db.dao.TxnController", AllCategoriesListActivity.class, getClass().getClassLoader());
    // A nested class is keyed by its binary name, with $ between the outer and inner class names.
    editSubcategoryDialogPresenterFactory = (Binding<EditSubcategoryDialogPresenter.Factory>) linker.requestBinding("com.garvalor.activity.EditSubcategoryDialogPresenter$Factory", AllCategoriesListActivity.class, getClass().getClassLoader());
    // The trailing false and true flags let the superclass be bound for field injection without
    // declaring injections of its own.
    supertype = (Binding<BGBaseActivity>) linker.requestBinding("members/com.garvalor.activity.BGBaseActivity", AllCategoriesListActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(txnController);
    injectMembersBindings.add(editSubcategoryDialogPresenterFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AllCategoriesListActivity get() {
    AllCategoriesListActivity result = new AllCategoriesListActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AllCategoriesListActivity object) {
    object.txnController = txnController.get();
    object.editSubcategoryDialogPresenterFactory = editSubcategoryDialogPresenterFactory.get();
    // Superclass fields are injected after this class's own fields, which relies on attach having
    // run first.
    supertype.injectMembers(object);
  }
}
