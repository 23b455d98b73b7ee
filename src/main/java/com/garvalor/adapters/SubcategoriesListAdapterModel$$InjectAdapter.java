/*
 * Dagger members-injection binding for SubcategoriesListAdapterModel. attach requests the
 * SubcategoryDao binding, getDependencies reports it, and injectMembers assigns its value to the
 * model's field. attach has to run before injectMembers. The null provide key and the false
 * singleton flag mean this binding never creates the model.
 */
package com.garvalor.adapters;

import com.garvalor.db.dao.SubcategoryDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SubcategoriesListAdapterModel$$InjectAdapter extends Binding<SubcategoriesListAdapterModel> implements MembersInjector<SubcategoriesListAdapterModel> {
  private Binding<SubcategoryDao> subcategoryDao;

  public SubcategoriesListAdapterModel$$InjectAdapter() {
    super(null, "members/com.garvalor.adapters.SubcategoriesListAdapterModel", false, SubcategoriesListAdapterModel.class);
  }

  @Override
  public void attach(Linker linker) {
    subcategoryDao = (Binding<SubcategoryDao>) linker.requestBinding("com.garvalor.db.dao.SubcategoryDao", SubcategoriesListAdapterModel.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(subcategoryDao);
  }

  @Override
  public void injectMembers(SubcategoriesListAdapterModel object) {
    // The model's constructor reads this field right after injection, so the value must be
    // available at that point.
    object.subcategoryDao = subcategoryDao.get();
  }
}
