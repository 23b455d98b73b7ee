/*
 * Dagger binding for CategoryHelper that creates it with the no-argument constructor and then
 * assigns its three injected fields. attach resolves the bindings for TxnCategoryResource,
 * BGPicasso and SubcategoryDao, and getDependencies reports them as members-injection
 * dependencies. get and injectMembers then read them, so attach must run before either.
 */
package com.garvalor.services;

import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.ui.TxnCategoryResource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.garvalor.services.CategoryHelper}.
 */
public final class CategoryHelper$$InjectAdapter extends Binding<CategoryHelper>
    implements Provider<CategoryHelper>, MembersInjector<CategoryHelper> {
  private Binding<TxnCategoryResource> txnCategoryResource;
  private Binding<BGPicasso> bgPicasso;
  private Binding<SubcategoryDao> subcategoryDao;

  public CategoryHelper$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the @Singleton annotation on
    // CategoryHelper, so the graph keeps one instance.
    super("com.garvalor.services.CategoryHelper", "members/com.garvalor.services.CategoryHelper", true, CategoryHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    txnCategoryResource = (Binding<TxnCategoryResource>) linker.requestBinding("com.garvalor.ui.TxnCategoryResource", CategoryHelper.class, getClass().getClassLoader());
    bgPicasso = (Binding<BGPicasso>) linker.requestBinding("com.garvalor.services.BGPicasso", CategoryHelper.class, getClass().getClassLoader());
    subcategoryDao = (Binding<SubcategoryDao>) linker.requestBinding("com.garvalor.db.dao.SubcategoryDao", CategoryHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(txnCategoryResource);
    injectMembersBindings.add(bgPicasso);
    injectMembersBindings.add(subcategoryDao);
  }

  @Override
  public CategoryHelper get() {
    CategoryHelper result = new CategoryHelper();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CategoryHelper object) {
    // Fields are assigned directly, which requires them to stay package-private in CategoryHelper.
    object.txnCategoryResource = txnCategoryResource.get();
    object.bgPicasso = bgPicasso.get();
    object.subcategoryDao = subcategoryDao.get();
  }
}
