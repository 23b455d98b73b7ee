/*
 * Fills CyberAgentView's presenter field. attach resolves the CyberAgentPresenter binding and the
 * ViewWithPresenter members binding through the Linker, and getDependencies reports both.
 * injectMembers sets the presenter and then applies supertype injection to the same view.
 * injectMembers relies on attach having run, since both binding fields start out null.
 */
package com.garvalor.ui.idp;

import com.garvalor.presenters.idp.CyberAgentPresenter;
import com.garvalor.ui.ViewWithPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CyberAgentView$$InjectAdapter extends Binding<CyberAgentView> implements MembersInjector<CyberAgentView> {
  private Binding<CyberAgentPresenter> presenter;
  private Binding<ViewWithPresenter> supertype;

  public CyberAgentView$$InjectAdapter() {
    // The null provide key means this binding only injects fields into an existing CyberAgentView,
    // and NOT_SINGLETON keeps it from being shared.
    super(null, "members/com.garvalor.ui.idp.CyberAgentView", NOT_SINGLETON, CyberAgentView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<CyberAgentPresenter>) linker.requestBinding("com.garvalor.presenters.idp.CyberAgentPresenter", CyberAgentView.class, getClass().getClassLoader());
    supertype = (Binding<ViewWithPresenter>) linker.requestBinding("members/com.garvalor.ui.ViewWithPresenter", CyberAgentView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(CyberAgentView object) {
    object.presenter = presenter.get();
    // Runs after the subclass field is set, so the superclass's injected fields are filled on the
    // same object.
    supertype.injectMembers(object);
  }
}
