/*
 * Performs member injection for PMIDResetPasswordView. attach() resolves bindings for the
 * presenter and the DialogDisplayer, and injectMembers() assigns both package-private fields. The
 * null provide key means the graph can fill in an existing view but cannot construct one, which
 * fits a view created by layout inflation.
 */
package com.garvalor.fragments.pmid;

import com.garvalor.ui.DialogDisplayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PMIDResetPasswordView$$InjectAdapter extends Binding<PMIDResetPasswordView> implements MembersInjector<PMIDResetPasswordView> {
  private Binding<PMIDResetPasswordPresenter> presenter;
  private Binding<DialogDisplayer> dialogDisplayer;

  public PMIDResetPasswordView$$InjectAdapter() {
    super(null, "members/com.garvalor.fragments.pmid.PMIDResetPasswordView", false, PMIDResetPasswordView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<PMIDResetPasswordPresenter>) linker.requestBinding("com.garvalor.fragments.pmid.PMIDResetPasswordPresenter", PMIDResetPasswordView.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<DialogDisplayer>) linker.requestBinding("com.garvalor.ui.DialogDisplayer", PMIDResetPasswordView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are listed only as members dependencies, since this adapter never provides a
    // view instance.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(dialogDisplayer);
  }

  @Override
  public void injectMembers(PMIDResetPasswordView object) {
    // The presenter binding is a singleton, so every injected view receives the same presenter.
    object.presenter = presenter.get();
    object.dialogDisplayer = dialogDisplayer.get();
  }
}
