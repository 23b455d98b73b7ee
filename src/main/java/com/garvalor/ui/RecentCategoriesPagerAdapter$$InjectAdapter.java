package com.garvalor.ui;

import com.garvalor.model.RecentCategoriesModel;
import com.garvalor.services.CategoryHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for the adapter's model and category helper; the adapter is built by
 * hand, hence the null provide key.
 */
public final class RecentCategoriesPagerAdapter$$InjectAdapter extends Binding<RecentCategoriesPagerAdapter> implements MembersInjector<RecentCategoriesPagerAdapter> {
  private Binding<RecentCategoriesModel> recentCategoriesModel;
  private Binding<CategoryHelper> categoryHelper;

  public RecentCategoriesPagerAdapter$$InjectAdapter() {
    super(null, "members/com.garvalor.ui.RecentCategoriesPagerAdapter", false, RecentCategoriesPagerAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time according to their
   * dependency graph.
   */
  @SuppressWarnings("unchecked") // Injection guarantees types are consistent
  @Override
  public void attach(Linker linker) {
    // Both bindings are requested by type name and resolved when the graph is linked.
    recentCategoriesModel = (Binding<RecentCategoriesModel>) linker.requestBinding("com.garvalor.model.RecentCategoriesModel", RecentCategoriesPagerAdapter.class, getClass().getClassLoader());
    categoryHelper = (Binding<CategoryHelper>) linker.requestBinding("com.garvalor.services.CategoryHelper", RecentCategoriesPagerAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as member dependencies only, because the constructor takes none from Dagger.
    injectMembersBindings.add(recentCategoriesModel);
    injectMembersBindings.add(categoryHelper);
  }

  /**
   * Injects any {@code Inject}-annotated fields in the given instance, satisfying their
   * dependencies.
   */
  @Override
  public void injectMembers(RecentCategoriesPagerAdapter object) {
    // Runs from Injector.inject in the adapter's constructor, before the first data load.
    object.recentCategoriesModel = recentCategoriesModel.get();
    object.categoryHelper = categoryHelper.get();
  }
}
