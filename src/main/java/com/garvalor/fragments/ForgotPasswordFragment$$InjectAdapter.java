/*
 * Dagger binding that creates ForgotPasswordFragment with its no-argument constructor and then
 * fills its injected fields. attach resolves the server API, the dialog displayer, the event bus
 * and the BGBaseFragment members binding. injectMembers assigns the three fields and then
 * delegates to the superclass binding.
 */
package com.garvalor.fragments;

import com.garvalor.net.ServerApi;
import com.garvalor.ui.DialogDisplayer;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ForgotPasswordFragment$$InjectAdapter extends Binding<ForgotPasswordFragment> implements Provider<ForgotPasswordFragment>, MembersInjector<ForgotPasswordFragment> {
  private Binding<ServerApi> serverApi;
  private Binding<DialogDisplayer> dialogDisplayer;
  private Binding<Bus> bus;
  private Binding<BGBaseFragment> supertype;

  public ForgotPasswordFragment$$InjectAdapter() {
    // False means the binding is not a singleton, so each call to get yields a new fragment.
    super("com.garvalor.fragments.ForgotPasswordFragment", "members/com.garvalor.fragments.ForgotPasswordFragment", false, ForgotPasswordFragment.class);
  }

  @Override public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", ForgotPasswordFragment.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<DialogDisplayer>) linker.requestBinding("com.garvalor.ui.DialogDisplayer", ForgotPasswordFragment.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ForgotPasswordFragment.class, getClass().getClassLoader());
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", ForgotPasswordFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All dependencies are listed as members bindings because they are set on fields after
    // construction; none arrive through the constructor.
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(dialogDisplayer);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override public ForgotPasswordFragment get() {
    ForgotPasswordFragment result = new ForgotPasswordFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ForgotPasswordFragment object) {
    // Direct assignment works because the fields are package-private and this adapter is in the
    // same package.
    object.serverApi = serverApi.get();
    object.dialogDisplayer = dialogDisplayer.get();
    object.bus = bus.get();
    // Superclass fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }
}
