/*
 * Supplies SubcategoriesListFragment instances to the Dagger graph, injecting the dialog presenter
 * factory and then the fields BGBaseFragment declares. attach resolves both bindings. get builds a
 * fresh fragment and calls injectMembers on it. getDependencies lists both bindings for graph
 * checks.
 */
package com.garvalor.fragments;

import com.garvalor.activity.EditSubcategoryDialogPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SubcategoriesListFragment>} implementation which satisfies
 * Dagger's infrastructure requirements.
 */
public final class SubcategoriesListFragment$$InjectAdapter extends Binding<SubcategoriesListFragment> implements Provider<SubcategoriesListFragment>, MembersInjector<SubcategoriesListFragment> {
  private Binding<EditSubcategoryDialogPresenter.Factory> editSubcategoryDialogPresenterFactory;
  private Binding<BGBaseFragment> supertype;

  public SubcategoriesListFragment$$InjectAdapter() {
    // The false flag makes the binding non-singleton, so every get call builds a new fragment.
    super("com.garvalor.fragments.SubcategoriesListFragment", "members/com.garvalor.fragments.SubcategoriesListFragment", false, SubcategoriesListFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // A nested class's key uses its binary name with "$", so this string must change if Factory is
    // renamed or moved.
    editSubcategoryDialogPresenterFactory = (Binding<EditSubcategoryDialogPresenter.Factory>) linker.requestBinding("com.garvalor.activity.EditSubcategoryDialogPresenter$Factory", SubcategoriesListFragment.class, getClass().getClassLoader());
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", SubcategoriesListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into injectMembersBindings, since construction needs no dependencies.
    injectMembersBindings.add(editSubcategoryDialogPresenterFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SubcategoriesListFragment get() {
    SubcategoriesListFragment result = new SubcategoriesListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SubcategoriesListFragment object) {
    // This field is set before the base class is injected.
    object.editSubcategoryDialogPresenterFactory = editSubcategoryDialogPresenterFactory.get();
    supertype.injectMembers(object);
  }

}
