/*
 * Dagger members injector for PMIDProtectionCenterSectionButtonsView. It sets the bus and tracker
 * fields on an already built view. attach resolves both bindings by type name, and getDependencies
 * lists them as members-injection dependencies. injectMembers assigns each field from its binding.
 * There is no provide key and no get, so this adapter never constructs the view. The view is
 * created by inflation, and its constructor requests injection.
 */
package com.garvalor.ui;

import com.garvalor.net.Tracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding between {@linkplain PMIDProtectionCenterSectionButtonsView PMIDProtectionCenterSectionButtonsView's} members and those
 * of its supertypes.
 *
 */
public final class PMIDProtectionCenterSectionButtonsView$$InjectAdapter extends Binding<PMIDProtectionCenterSectionButtonsView> implements MembersInjector<PMIDProtectionCenterSectionButtonsView> {
  /**
   * Supply the view's bus and tracker fields.
   */
  private Binding<Bus> bus;
  private Binding<Tracker> tracker;

  public PMIDProtectionCenterSectionButtonsView$$InjectAdapter() {
    // The null provide key means this binding only injects members and cannot be requested as a
    // provider of the view.
    super(null, "members/com.garvalor.ui.PMIDProtectionCenterSectionButtonsView", false, PMIDProtectionCenterSectionButtonsView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Requested on behalf of the view class with this adapter's class loader; attach must run
    // before injectMembers.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PMIDProtectionCenterSectionButtonsView.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", PMIDProtectionCenterSectionButtonsView.class, getClass().getClassLoader());
  }

  /**
   * Both dependencies are field injections, so getBindings is left empty.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(tracker);
  }

  /**
   * Called on an existing view; each call fetches the values from the bindings again.
   */
  @Override public void injectMembers(PMIDProtectionCenterSectionButtonsView object) {
    object.bus = bus.get();
    object.tracker = tracker.get();
  }

}
