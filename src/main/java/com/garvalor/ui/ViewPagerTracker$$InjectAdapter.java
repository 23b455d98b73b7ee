package com.garvalor.ui;

import com.garvalor.net.Tracker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Represents the injection bindings required to create a specific
 * injecting target such as an {@link android.app.Activity} or a {@code View}.
 */
public final class ViewPagerTracker$$InjectAdapter extends Binding<ViewPagerTracker> implements MembersInjector<ViewPagerTracker> {
  private Binding<Tracker> tracker;

  public ViewPagerTracker$$InjectAdapter() {
    // A null provide key and a false singleton flag make this binding fill the fields of an
    // existing tracker. It never constructs one.
    super(null, "members/com.garvalor.ui.ViewPagerTracker", false, ViewPagerTracker.class);
  }

  @Override public void attach(Linker linker) {
    // Must run before injectMembers, or the Tracker binding is still null.
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", ViewPagerTracker.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Tracker is only a field dependency, so the constructor set stays empty.
    injectMembersBindings.add(tracker);
  }

  @Override public void injectMembers(ViewPagerTracker object) {
    object.tracker = tracker.get();
  }
}
