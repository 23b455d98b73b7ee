package com.garvalor.ui;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * Represents the injection bindings required to create a specific
 * injecting target such as an {@link android.app.Activity} or a {@code View}.
 */
public final class ViewPagerTrackerFactory$$InjectAdapter extends Binding<ViewPagerTrackerFactory> implements Provider<ViewPagerTrackerFactory> {
  public ViewPagerTrackerFactory$$InjectAdapter() {
    // The provide key and true singleton flag let the graph build one shared factory. Construction
    // needs no dependencies, so there is no attach.
    super("com.garvalor.ui.ViewPagerTrackerFactory", "members/com.garvalor.ui.ViewPagerTrackerFactory", true, ViewPagerTrackerFactory.class);
  }

  @Override public ViewPagerTrackerFactory get() {
    ViewPagerTrackerFactory result = new ViewPagerTrackerFactory();
    return result;
  }
}
