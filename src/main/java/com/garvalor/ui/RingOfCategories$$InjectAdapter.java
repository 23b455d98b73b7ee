/*
 * Fills the two injected fields of RingOfCategories through Dagger's binding graph. attach looks
 * up the drawer and screen-size bindings by key, getDependencies reports both as members-injection
 * dependencies, and injectMembers copies each binding's instance into the view. attach must run
 * before injectMembers, because until then both binding fields are null.
 */
package com.garvalor.ui;

import com.garvalor.ui.utils.CategorySliceDrawer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class RingOfCategories$$InjectAdapter extends Binding<RingOfCategories> implements MembersInjector<RingOfCategories> {
  private Binding<CategorySliceDrawer> categorySliceDrawer;
  private Binding<ScreenSizeChecker> screenSizeChecker;

  public RingOfCategories$$InjectAdapter() {
    // A null provide key with only a members key means this adapter can inject fields into an
    // existing view but cannot construct one.
    super(null, "members/com.garvalor.ui.RingOfCategories", false, RingOfCategories.class);
  }

  @Override
  public void attach(Linker linker) {
    categorySliceDrawer = (Binding<CategorySliceDrawer>) linker.requestBinding("com.garvalor.ui.utils.CategorySliceDrawer", RingOfCategories.class, getClass().getClassLoader());
    screenSizeChecker = (Binding<ScreenSizeChecker>) linker.requestBinding("com.garvalor.ui.ScreenSizeChecker", RingOfCategories.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(categorySliceDrawer);
    injectMembersBindings.add(screenSizeChecker);
  }

  @Override
  public void injectMembers(RingOfCategories object) {
    object.categorySliceDrawer = categorySliceDrawer.get();
    object.screenSizeChecker = screenSizeChecker.get();
  }

}
