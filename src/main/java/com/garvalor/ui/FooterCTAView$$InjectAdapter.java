/*
 * Fills the presenter field of a FooterCTAView from the object graph once attach has resolved the
 * FooterCTAPresenter binding.
 */
package com.garvalor.ui;

import com.garvalor.fragments.FooterCTAPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FooterCTAView$$InjectAdapter extends Binding<FooterCTAView> implements MembersInjector<FooterCTAView> {
  private Binding<FooterCTAPresenter> presenter;

  public FooterCTAView$$InjectAdapter() {
    // The null first key means this binding provides no instances; it only injects members into
    // views built elsewhere, such as by layout inflation.
    super(null, "members/com.garvalor.ui.FooterCTAView", false, FooterCTAView.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<FooterCTAPresenter>) linker.requestBinding("com.garvalor.fragments.FooterCTAPresenter", FooterCTAView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
  }

  @Override
  public void injectMembers(FooterCTAView object) {
    object.presenter = presenter.get();
  }

}
