/*
 * Members-only binding for the view. It has no constructor key, so the view is created elsewhere
 * and only its presenter field is filled, from a binding requested in attach.
 */
package com.garvalor.fragments.pmid;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PMIDSignInHelpView$$InjectAdapter extends Binding<PMIDSignInHelpView> implements MembersInjector<PMIDSignInHelpView> {
  private Binding<PMIDSignInHelpPresenter> presenter;

  public PMIDSignInHelpView$$InjectAdapter() {
    super(null, "members/com.garvalor.fragments.pmid.PMIDSignInHelpView", false, PMIDSignInHelpView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<PMIDSignInHelpPresenter>) linker.requestBinding("com.garvalor.fragments.pmid.PMIDSignInHelpPresenter", PMIDSignInHelpView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
  }

  @Override
  public void injectMembers(PMIDSignInHelpView object) {
    // Assigns the package-private field directly; because the presenter class is @Singleton, views
    // receive the shared instance.
    object.presenter = presenter.get();
  }
}
