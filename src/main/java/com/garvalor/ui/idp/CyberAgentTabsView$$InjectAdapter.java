/*
 * Fills CyberAgentTabsView's two presenter fields. attach requests bindings for the tabs
 * presenter, the cyber agent presenter and the ViewWithPresenter members binding, and
 * getDependencies reports all three. injectMembers assigns both presenters and then runs supertype
 * injection on the same object. attach must run first, since every binding field is null until it
 * does.
 */
package com.garvalor.ui.idp;

import com.garvalor.presenters.idp.CyberAgentPresenter;
import com.garvalor.presenters.idp.CyberAgentTabsPresenter;
import com.garvalor.ui.ViewWithPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CyberAgentTabsView$$InjectAdapter extends Binding<CyberAgentTabsView> implements MembersInjector<CyberAgentTabsView> {
  private Binding<CyberAgentTabsPresenter> presenter;
  private Binding<CyberAgentPresenter> cyberAgentPresenter;
  private Binding<ViewWithPresenter> supertype;

  public CyberAgentTabsView$$InjectAdapter() {
    // A null provide key with a members/ key makes this binding inject the fields of a given
    // instance; it never creates a CyberAgentTabsView.
    super(null, "members/com.garvalor.ui.idp.CyberAgentTabsView", NOT_SINGLETON, CyberAgentTabsView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<CyberAgentTabsPresenter>) linker.requestBinding("com.garvalor.presenters.idp.CyberAgentTabsPresenter", CyberAgentTabsView.class, getClass().getClassLoader());
    // The view receives CyberAgentPresenter alongside its own presenter; each get() returns
    // whatever instance that binding supplies.
    cyberAgentPresenter = (Binding<CyberAgentPresenter>) linker.requestBinding("com.garvalor.presenters.idp.CyberAgentPresenter", CyberAgentTabsView.class, getClass().getClassLoader());
    supertype = (Binding<ViewWithPresenter>) linker.requestBinding("members/com.garvalor.ui.ViewWithPresenter", CyberAgentTabsView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(cyberAgentPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(CyberAgentTabsView object) {
    object.presenter = presenter.get();
    object.cyberAgentPresenter = cyberAgentPresenter.get();
    // The superclass's fields are filled last, after both presenters are in place.
    supertype.injectMembers(object);
  }
}
