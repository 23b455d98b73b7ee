/*
 * Dagger binding that builds a new CategorySliceDrawer on each get call, passing the Context it
 * resolves. The false flag in the super call marks the binding as not a singleton.
 */
package com.garvalor.ui.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CategorySliceDrawer$$InjectAdapter extends Binding<CategorySliceDrawer> implements Provider<CategorySliceDrawer> {
  private Binding<Context> context;

  public CategorySliceDrawer$$InjectAdapter() {
    super("com.garvalor.ui.utils.CategorySliceDrawer", "members/com.garvalor.ui.utils.CategorySliceDrawer", false, CategorySliceDrawer.class);
  }

  @Override
  public void attach(Linker linker) {
    // attach must run before get, because get reads the context binding that is looked up here.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", CategorySliceDrawer.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public CategorySliceDrawer get() {
    CategorySliceDrawer result = new CategorySliceDrawer(context.get());
    return result;
  }

}
