/*
 * Dagger binding for AccountDisconnectedHandler. attach() asks the Linker for the ServerApi and
 * DialogDisplayer bindings, getDependencies() reports them as members-injection dependencies, and
 * get() constructs the handler and then fills its two injected fields. attach() must run before
 * get() or injectMembers(), because both read the Binding fields it sets.
 */
package com.garvalor.fragments;

import com.garvalor.net.ServerApi;
import com.garvalor.ui.DialogDisplayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AccountDisconnectedHandler$$InjectAdapter extends Binding<AccountDisconnectedHandler> implements Provider<AccountDisconnectedHandler>, MembersInjector<AccountDisconnectedHandler> {

  public AccountDisconnectedHandler$$InjectAdapter() {
    super("com.garvalor.fragments.AccountDisconnectedHandler", "members/com.garvalor.fragments.AccountDisconnectedHandler", false, com.garvalor.fragments.AccountDisconnectedHandler.class);
  }

  private Binding<ServerApi> serverApi;
  private Binding<DialogDisplayer> dialogDisplayer;

  @Override public void attach(Linker linker) {
    serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", com.garvalor.fragments.AccountDisconnectedHandler.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<DialogDisplayer>) linker.requestBinding("com.garvalor.ui.DialogDisplayer", com.garvalor.fragments.AccountDisconnectedHandler.class, getClass().getClassLoader());
  }

  /**
   * Both bindings go into injectMembersBindings rather than getBindings because they feed fields,
   * not constructor parameters.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(dialogDisplayer);
  }

  @Override public com.garvalor.fragments.AccountDisconnectedHandler get() {
    com.garvalor.fragments.AccountDisconnectedHandler result = new com.garvalor.fragments.AccountDisconnectedHandler();
    injectMembers(result);
    return result;
  }

  /**
   * Overwrites both fields on an existing object; get() uses it, and so can any caller that
   * injects a handler it constructed itself.
   */
  @Override public void injectMembers(com.garvalor.fragments.AccountDisconnectedHandler object) {
    object.serverApi = serverApi.get();
    object.dialogDisplayer = dialogDisplayer.get();
  }

}
