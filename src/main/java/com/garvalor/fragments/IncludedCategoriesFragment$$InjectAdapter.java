package com.garvalor.fragments;

import com.garvalor.factories.CategoriesListWidgetFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<IncludedCategoriesFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the IncludedCategoriesFragment {@code MembersInjector}.
 * <li>Providing instances via its {@code Provider}.
 * <li>Satisfying the IncludedCategoriesFragment's dependencies.
 * </ul>
 */
public final class IncludedCategoriesFragment$$InjectAdapter extends Binding<IncludedCategoriesFragment> implements Provider<IncludedCategoriesFragment>, MembersInjector<IncludedCategoriesFragment> {
  private Binding<CategoriesListWidgetFactory> categoriesListWidgetFactory;
  private Binding<BGBaseFragment> supertype;

  public IncludedCategoriesFragment$$InjectAdapter() {
    // The provide key and the members key differ only by the "members/" prefix; false means each
    // get() builds a new fragment.
    super("com.garvalor.fragments.IncludedCategoriesFragment", "members/com.garvalor.fragments.IncludedCategoriesFragment", false, IncludedCategoriesFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    categoriesListWidgetFactory = (Binding<CategoriesListWidgetFactory>) linker.requestBinding("com.garvalor.factories.CategoriesListWidgetFactory", IncludedCategoriesFragment.class, getClass().getClassLoader());
    // Requested by members key so BGBaseFragment's own fields get injected too; the two flags
    // relax the lookup for the base class.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", IncludedCategoriesFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings this type depends on to the given sets.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the members set, not the get set, because the fragment is built with its
    // no-argument constructor and only fields are injected.
    injectMembersBindings.add(categoriesListWidgetFactory);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of Type by injecting its dependencies.
   *
   * @see Provider#get
   */
  @Override
  public IncludedCategoriesFragment get() {
    // Plain no-argument construction followed by field injection, the same path used for fragments
    // the framework creates.
    IncludedCategoriesFragment result = new IncludedCategoriesFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members on {@code object} by injecting its dependencies.
   *
   * @see MembersInjector#injectMembers
   */
  @Override
  public void injectMembers(IncludedCategoriesFragment object) {
    object.categoriesListWidgetFactory = categoriesListWidgetFactory.get();
    // Base-class fields are filled after this class's own field.
    supertype.injectMembers(object);
  }
}
