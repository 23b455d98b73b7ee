/*
 * Builds the singleton PaymentService for Dagger. It links the Stripe client, the ServerApi and
 * BGPreferences, reports all three as constructor dependencies, and passes them in that order to
 * the constructor.
 */
package com.garvalor.services;

import com.garvalor.net.ServerApi;
import com.garvalor.utils.BGPreferences;
import com.stripe.android.Stripe;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PaymentService$$InjectAdapter extends Binding<PaymentService> implements Provider<PaymentService> {
  private Binding<Stripe> stripeClient;
  private Binding<ServerApi> serverApi;
  private Binding<BGPreferences> prefs;

  public PaymentService$$InjectAdapter() {
    // The true flag makes this a singleton binding, in line with the @Singleton annotation on
    // PaymentService, so the graph reuses one instance.
    super("com.garvalor.services.PaymentService", "members/com.garvalor.services.PaymentService", true, PaymentService.class);
  }

  @Override
  public void attach(Linker linker) {
    // All three requests happen during linking, so a missing binding for any of them fails there.
    stripeClient = (Binding<Stripe>) linker.requestBinding("com.stripe.android.Stripe", PaymentService.class, getClass().getClassLoader());
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", PaymentService.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", PaymentService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These go in the get set, not the members set, because PaymentService takes them through its
    // constructor and has no injected fields.
    getBindings.add(stripeClient);
    getBindings.add(serverApi);
    getBindings.add(prefs);
  }

  @Override
  public PaymentService get() {
    // The argument order must match the PaymentService constructor signature.
    PaymentService result = new PaymentService(stripeClient.get(), serverApi.get(), prefs.get());
    return result;
  }
}
