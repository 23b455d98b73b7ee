package com.garvalor.fragments;

import com.garvalor.factories.TimelineBarsModelFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<TimelinePagerAdapter>} implementation which satisfies Dagger's required API contracts.
 */
public final class TimelinePagerAdapter$$InjectAdapter extends Binding<TimelinePagerAdapter> implements MembersInjector<TimelinePagerAdapter> {
  private Binding<TimelineBarsModelFactory> timelineBarsModelFactory;

  public TimelinePagerAdapter$$InjectAdapter() {
    super(null, "members/com.garvalor.fragments.TimelinePagerAdapter", false, TimelinePagerAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The binding is requested by the factory's fully qualified class name, with
    // TimelinePagerAdapter as the requester.
    timelineBarsModelFactory = (Binding<TimelineBarsModelFactory>) linker.requestBinding("com.garvalor.factories.TimelineBarsModelFactory", TimelinePagerAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get dependencies of bindings and provider methods.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The factory counts as a members-injection dependency and not as a constructor dependency,
    // because it is injected into a field.
    injectMembersBindings.add(timelineBarsModelFactory);
  }

  @Override
  public void injectMembers(TimelinePagerAdapter object) {
    // The factory is pulled from its linked binding each time members are injected. attach must
    // have run first.
    object.timelineBarsModelFactory = timelineBarsModelFactory.get();
  }

}
