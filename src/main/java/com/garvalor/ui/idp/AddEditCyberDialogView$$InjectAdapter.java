/*
 * Members injector for AddEditCyberDialogView. attach resolves the presenter binding, the
 * picker-factory binding and the members binding of ViewWithPresenter. getDependencies reports all
 * three as member-injection dependencies, and injectMembers fills the view's fields from them.
 */
package com.garvalor.ui.idp;

import com.garvalor.presenters.idp.AddEditCyberDialogPresenter;
import com.garvalor.ui.ViewWithPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Represents the injection bindings required to create a specific
 * injecting target such as an {@link android.app.Activity} or a {@code View}.
 */
public final class AddEditCyberDialogView$$InjectAdapter extends Binding<AddEditCyberDialogView> implements MembersInjector<AddEditCyberDialogView> {
  private Binding<AddEditCyberDialogPresenter> presenter;
  private Binding<USStatesPickerDialogFactory> statesPickerDialogFactory;
  /**
   * Injects whatever ViewWithPresenter itself declares for injection, so inherited members are
   * filled in as well as the subclass's own.
   */
  private Binding<ViewWithPresenter> supertype;

  public AddEditCyberDialogView$$InjectAdapter() {
    // The null provide key means this binding only injects members into an existing view and is
    // never asked to construct one.
    super(null, "members/com.garvalor.ui.idp.AddEditCyberDialogView", false, AddEditCyberDialogView.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<AddEditCyberDialogPresenter>) linker.requestBinding("com.garvalor.presenters.idp.AddEditCyberDialogPresenter", AddEditCyberDialogView.class, getClass().getClassLoader());
    statesPickerDialogFactory = (Binding<USStatesPickerDialogFactory>) linker.requestBinding("com.garvalor.ui.idp.USStatesPickerDialogFactory", AddEditCyberDialogView.class, getClass().getClassLoader());
    supertype = (Binding<ViewWithPresenter>) linker.requestBinding("members/com.garvalor.ui.ViewWithPresenter", AddEditCyberDialogView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Nothing goes into getBindings because the view is never built by this binding; all three
   * entries are member injections.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(statesPickerDialogFactory);
    injectMembersBindings.add(supertype);
  }

  /**
   * The two fields are set from their bindings' get() before the supertype's members are injected
   * into the same object.
   */
  @Override public void injectMembers(AddEditCyberDialogView object) {
    object.presenter = presenter.get();
    object.statesPickerDialogFactory = statesPickerDialogFactory.get();
    supertype.injectMembers(object);
  }
}
