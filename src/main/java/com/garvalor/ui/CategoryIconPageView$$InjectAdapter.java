/*
 * Dagger binding that fills the injectable picasso field of CategoryIconPageView. attach must run
 * first to resolve the BGPicasso binding through the linker. getDependencies then reports that
 * binding as a members dependency, and injectMembers assigns the provided instance to the field.
 */
package com.garvalor.ui;

import com.garvalor.services.BGPicasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CategoryIconPageView$$InjectAdapter extends Binding<CategoryIconPageView> implements MembersInjector<CategoryIconPageView> {
  private Binding<BGPicasso> picasso;

  public CategoryIconPageView$$InjectAdapter() {
    // The null provide key and the "members/" key make this a members-injection binding, and false
    // marks it as not a singleton.
    super(null, "members/com.garvalor.ui.CategoryIconPageView", false, CategoryIconPageView.class);
  }

  @Override
  public void attach(Linker linker) {
    picasso = (Binding<BGPicasso>) linker.requestBinding("com.garvalor.services.BGPicasso", CategoryIconPageView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
  }

  @Override
  public void injectMembers(CategoryIconPageView object) {
    object.picasso = picasso.get();
  }
}
