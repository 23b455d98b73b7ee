/*
 * Lets Dagger build the single ErrorResponsePresenter through its constructor. attach looks up
 * bindings for the dialog displayer and the phone caller, and getDependencies lists both as needed
 * by get. get resolves them and passes them in. attach must run before get, since get reads the
 * bindings attach sets.
 */
package com.garvalor.utils;

import com.garvalor.services.ExperianPhoneCaller;
import com.garvalor.ui.DialogDisplayer;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link ErrorResponsePresenter}.
 */
public final class ErrorResponsePresenter$$InjectAdapter extends Binding<ErrorResponsePresenter>
    implements Provider<ErrorResponsePresenter> {
  private Binding<DialogDisplayer> dialogDisplayer;
  private Binding<ExperianPhoneCaller> experianPhoneCaller;

  public ErrorResponsePresenter$$InjectAdapter() {
    // The true flag marks a singleton, matching the @Singleton on the class, so one shared
    // instance is handed out.
    super("com.garvalor.utils.ErrorResponsePresenter", "members/com.garvalor.utils.ErrorResponsePresenter",
        true, ErrorResponsePresenter.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    dialogDisplayer = (Binding<DialogDisplayer>) linker.requestBinding(
        "com.garvalor.ui.DialogDisplayer", ErrorResponsePresenter.class, getClass().getClassLoader());
    experianPhoneCaller = (Binding<ExperianPhoneCaller>) linker.requestBinding(
        "com.garvalor.services.ExperianPhoneCaller", ErrorResponsePresenter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dialogDisplayer);
    getBindings.add(experianPhoneCaller);
  }

  @Override
  public ErrorResponsePresenter get() {
    // The argument order must match the constructor's parameters: the dialog displayer first, then
    // the phone caller.
    ErrorResponsePresenter result = new ErrorResponsePresenter(dialogDisplayer.get(), experianPhoneCaller.get());
    return result;
  }
}
