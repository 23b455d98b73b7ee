/*
 * Supplies CyberAgentActivity instances to a dagger object graph and fills in their injected
 * fields. attach resolves the cyber agent presenter, the tabs presenter, the view factory and the
 * BGBaseActivity members binding by key string through the Linker. getDependencies reports all
 * four as members-injection dependencies, because get builds the activity with a no-argument
 * constructor and then calls injectMembers. injectMembers sets the three fields from their
 * bindings and then delegates to the superclass binding, so attach must run before get or
 * injectMembers.
 */
package com.garvalor.activity.idp;

import com.garvalor.activity.BGBaseActivity;
import com.garvalor.factories.ViewFactory;
import com.garvalor.presenters.idp.CyberAgentPresenter;
import com.garvalor.presenters.idp.CyberAgentTabsPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CyberAgentActivity$$InjectAdapter extends Binding<CyberAgentActivity> implements Provider<CyberAgentActivity>, MembersInjector<CyberAgentActivity> {
  private Binding<CyberAgentPresenter> cyberAgentPresenter;
  private Binding<CyberAgentTabsPresenter> tabsPresenter;
  private Binding<ViewFactory> viewFactory;
  private Binding<BGBaseActivity> supertype;

  public CyberAgentActivity$$InjectAdapter() {
    // The second key, prefixed "members/", names field injection for this type; false means the
    // binding is not a singleton.
    super("com.garvalor.activity.idp.CyberAgentActivity", "members/com.garvalor.activity.idp.CyberAgentActivity", false, CyberAgentActivity.class);
  }

  @Override public void attach(Linker linker) {
    cyberAgentPresenter = (Binding<CyberAgentPresenter>) linker.requestBinding("com.garvalor.presenters.idp.CyberAgentPresenter", CyberAgentActivity.class, getClass().getClassLoader());
    tabsPresenter = (Binding<CyberAgentTabsPresenter>) linker.requestBinding("com.garvalor.presenters.idp.CyberAgentTabsPresenter", CyberAgentActivity.class, getClass().getClassLoader());
    viewFactory = (Binding<ViewFactory>) linker.requestBinding("com.garvalor.factories.ViewFactory", CyberAgentActivity.class, getClass().getClassLoader());
    // The superclass is requested by its members key because only its fields are injected, never
    // its constructor.
    supertype = (Binding<BGBaseActivity>) linker.requestBinding("members/com.garvalor.activity.BGBaseActivity", CyberAgentActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cyberAgentPresenter);
    injectMembersBindings.add(tabsPresenter);
    injectMembersBindings.add(viewFactory);
    injectMembersBindings.add(supertype);
  }

  @Override public CyberAgentActivity get() {
    CyberAgentActivity result = new CyberAgentActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CyberAgentActivity object) {
    object.cyberAgentPresenter = cyberAgentPresenter.get();
    object.tabsPresenter = tabsPresenter.get();
    object.viewFactory = viewFactory.get();
    // Runs after this class's fields are set and fills the fields declared in BGBaseActivity on
    // the same object.
    supertype.injectMembers(object);
  }

}
