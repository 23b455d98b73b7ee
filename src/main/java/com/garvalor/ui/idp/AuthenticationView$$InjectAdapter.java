/*
 * Members injector for AuthenticationView. attach looks up the presenter binding and the members
 * binding of ViewWithPresenter, getDependencies lists both as member-injection dependencies, and
 * injectMembers sets the presenter before injecting the supertype's members into the same view.
 */
package com.garvalor.ui.idp;

import com.garvalor.presenters.idp.AuthenticationPresenter;
import com.garvalor.ui.ViewWithPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Represents the injection bindings required to create a specific
 * injecting target such as an {@link android.app.Activity} or a {@code View}.
 */
public final class AuthenticationView$$InjectAdapter extends Binding<AuthenticationView> implements MembersInjector<AuthenticationView> {
  private Binding<AuthenticationPresenter> presenter;
  private Binding<ViewWithPresenter> supertype;

  public AuthenticationView$$InjectAdapter() {
    // A members-only binding with a null provide key; it fills an existing view and never creates
    // one.
    super(null, "members/com.garvalor.ui.idp.AuthenticationView", false, AuthenticationView.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<AuthenticationPresenter>) linker.requestBinding("com.garvalor.presenters.idp.AuthenticationPresenter", AuthenticationView.class, getClass().getClassLoader());
    // The supertype binding lets members declared on ViewWithPresenter be injected too.
    supertype = (Binding<ViewWithPresenter>) linker.requestBinding("members/com.garvalor.ui.ViewWithPresenter", AuthenticationView.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(AuthenticationView object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
