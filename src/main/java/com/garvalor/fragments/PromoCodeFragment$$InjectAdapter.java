/*
 * Gives Dagger a binding that builds PromoCodeFragment and fills its four injected fields, then
 * hands the same instance to the base dialog fragment's members binding. The field bindings stay
 * null until attach resolves them from the linker by key string, so attach must run before get or
 * injectMembers. getDependencies reports all five bindings as member-injection dependencies so the
 * graph can be checked, including for cycles.
 */
package com.garvalor.fragments;

import com.garvalor.net.Tracker;
import com.garvalor.services.PaymentService;
import com.garvalor.ui.DialogDisplayer;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject method.
 */
public final class PromoCodeFragment$$InjectAdapter extends Binding<PromoCodeFragment> implements Provider<PromoCodeFragment>, MembersInjector<PromoCodeFragment> {
  private Binding<PaymentService> paymentService;
  private Binding<DialogDisplayer> dialogDisplayer;
  private Binding<Bus> bus;
  private Binding<Tracker> tracker;
  private Binding<BGBaseDialogFragment> supertype;

  public PromoCodeFragment$$InjectAdapter() {
    // The first key is used when the fragment itself is requested and the "members/" key when only
    // its fields are injected; false means the binding is not a singleton.
    super("com.garvalor.fragments.PromoCodeFragment", "members/com.garvalor.fragments.PromoCodeFragment", false, PromoCodeFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    paymentService = (Binding<PaymentService>) linker.requestBinding("com.garvalor.services.PaymentService", PromoCodeFragment.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<DialogDisplayer>) linker.requestBinding("com.garvalor.ui.DialogDisplayer", PromoCodeFragment.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PromoCodeFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", PromoCodeFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the base class, which is never
    // constructed here.
    supertype = (Binding<BGBaseDialogFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseDialogFragment", PromoCodeFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(paymentService);
    injectMembersBindings.add(dialogDisplayer);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  /**
   * Uses the no-argument constructor, so arguments or state set elsewhere are not applied by this
   * path.
   */
  @Override public PromoCodeFragment get() {
    PromoCodeFragment result = new PromoCodeFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PromoCodeFragment object) {
    object.paymentService = paymentService.get();
    object.dialogDisplayer = dialogDisplayer.get();
    object.bus = bus.get();
    object.tracker = tracker.get();
    // Runs after this class's own fields are set, so base-class fields are filled last on the same
    // object.
    supertype.injectMembers(object);
  }
}
