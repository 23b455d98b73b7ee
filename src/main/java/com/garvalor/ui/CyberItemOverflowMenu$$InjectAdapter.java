/*
 * Dagger members-injection binding for CyberItemOverflowMenu. attach resolves bindings for its two
 * presenter fields through the linker, getDependencies reports them as members-injection
 * dependencies, and injectMembers copies each binding's instance into the matching field. attach
 * must run before injectMembers, because the binding fields start out null.
 */
package com.garvalor.ui;

import com.garvalor.presenters.idp.CyberAgentPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CyberItemOverflowMenu$$InjectAdapter extends Binding<CyberItemOverflowMenu> implements MembersInjector<CyberItemOverflowMenu> {
  private Binding<OverflowMenuPresenter> overflowMenuPresenter;
  private Binding<CyberAgentPresenter> cyberAgentPresenter;

  public CyberItemOverflowMenu$$InjectAdapter() {
    // With a null provide key and the singleton flag false, only the members key is registered, so
    // this binding fills the fields of an existing instance and does not construct one.
    super(null, "members/com.garvalor.ui.CyberItemOverflowMenu", false, CyberItemOverflowMenu.class);
  }

  @Override public void attach(Linker linker) {
    overflowMenuPresenter = (Binding<OverflowMenuPresenter>) linker.requestBinding("com.garvalor.ui.OverflowMenuPresenter", CyberItemOverflowMenu.class, getClass().getClassLoader());
    cyberAgentPresenter = (Binding<CyberAgentPresenter>) linker.requestBinding("com.garvalor.presenters.idp.CyberAgentPresenter", CyberItemOverflowMenu.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(overflowMenuPresenter);
    injectMembersBindings.add(cyberAgentPresenter);
  }

  @Override public void injectMembers(CyberItemOverflowMenu object) {
    object.overflowMenuPresenter = overflowMenuPresenter.get();
    object.cyberAgentPresenter = cyberAgentPresenter.get();
  }
}
