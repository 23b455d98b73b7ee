package com.garvalor.ui.popups;

import com.garvalor.utils.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the members of the {@code Presenter} supertype into a popup presenter. PopupPresenter has
 * no injected members of its own, so without this binding Dagger would inject it reflectively.
 */
public final class PopupPresenter$$InjectAdapter extends Binding<PopupPresenter> implements MembersInjector<PopupPresenter> {
  private Binding<Presenter> supertype;

  public PopupPresenter$$InjectAdapter() {
    // No provide key, so this binding only injects members of an existing instance and never
    // creates a PopupPresenter.
    super(null, "members/com.garvalor.ui.popups.PopupPresenter", false, PopupPresenter.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The Presenter members binding may have no injections, and it is requested as a library
    // binding.
    supertype = (Binding<Presenter>) linker.requestBinding("members/com.garvalor.utils.Presenter", PopupPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members dependency so the linker resolves it before injectMembers runs.
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(PopupPresenter object) {
    // PopupPresenter adds no injected fields; only the supertype's are filled.
    supertype.injectMembers(object);
  }
}
