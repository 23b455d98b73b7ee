/*
 * Supplies WebViewActivity instances to a dagger object graph and fills in their injected fields.
 * attach looks up each dependency binding by its key string through the Linker, getDependencies
 * reports those bindings back, and get and injectMembers read from them, so attach must run before
 * either of the last two. Injection sets the web view loader and dialog displayer, then hands the
 * same object to the BGBaseActivity members binding so the superclass fields are filled as well.
 */
package com.garvalor.activity;

import com.garvalor.services.AuthenticatedWebViewLoader;
import com.garvalor.ui.DialogDisplayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WebViewActivity$$InjectAdapter extends Binding<WebViewActivity> implements Provider<WebViewActivity>, MembersInjector<WebViewActivity> {
  private Binding<AuthenticatedWebViewLoader> authenticatedWebViewLoader;
  private Binding<DialogDisplayer> dialogDisplayer;
  private Binding<BGBaseActivity> supertype;

  public WebViewActivity$$InjectAdapter() {
    // The first key names the provided type and the second, prefixed "members/", the
    // members-injection key; false marks the binding as not a singleton.
    super("com.garvalor.activity.WebViewActivity", "members/com.garvalor.activity.WebViewActivity", false, WebViewActivity.class);
  }

  @Override public void attach(Linker linker) {
    authenticatedWebViewLoader = (Binding<AuthenticatedWebViewLoader>) linker.requestBinding("com.garvalor.services.AuthenticatedWebViewLoader", WebViewActivity.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<DialogDisplayer>) linker.requestBinding("com.garvalor.ui.DialogDisplayer", WebViewActivity.class, getClass().getClassLoader());
    // The superclass is requested by its members key, not its type key, because only field
    // injection is needed from it.
    supertype = (Binding<BGBaseActivity>) linker.requestBinding("members/com.garvalor.activity.BGBaseActivity", WebViewActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and none into getBindings, since get
    // builds the activity with a no-argument constructor.
    injectMembersBindings.add(authenticatedWebViewLoader);
    injectMembersBindings.add(dialogDisplayer);
    injectMembersBindings.add(supertype);
  }

  @Override public WebViewActivity get() {
    WebViewActivity result = new WebViewActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(WebViewActivity object) {
    object.authenticatedWebViewLoader = authenticatedWebViewLoader.get();
    object.dialogDisplayer = dialogDisplayer.get();
    supertype.injectMembers(object);
  }

}
