package com.garvalor.ui;

import com.garvalor.net.Tracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector that fills the bus and tracker fields; the view is never built through
 * Dagger, hence the null provide key.
 */
public final class ProtectionCenterSectionButtonsView$$InjectAdapter extends Binding<ProtectionCenterSectionButtonsView> implements MembersInjector<ProtectionCenterSectionButtonsView> {
  private Binding<Bus> bus;
  private Binding<Tracker> tracker;

  public ProtectionCenterSectionButtonsView$$InjectAdapter() {
    super(null, "members/com.garvalor.ui.ProtectionCenterSectionButtonsView", false, ProtectionCenterSectionButtonsView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time according to their
   * dependency graph.
   */
  @SuppressWarnings("unchecked") // Injection guarantees types are consistent
  @Override
  public void attach(Linker linker) {
    // Both bindings are requested by type-name key and resolved when the graph is linked.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ProtectionCenterSectionButtonsView.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", ProtectionCenterSectionButtonsView.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member injections only; the constructor has no dependencies.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(tracker);
  }

  /**
   * Injects any {@code Inject}-annotated fields in the given instance, satisfying their
   * dependencies.
   */
  @Override
  public void injectMembers(ProtectionCenterSectionButtonsView object) {
    // Each get() gives whatever instance the binding provides for that type.
    object.bus = bus.get();
    object.tracker = tracker.get();
  }
}
