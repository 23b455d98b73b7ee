/*
 * Dagger binding for OverflowMenuPresenter using field injection. attach resolves the popup-window
 * factory and the screen-size checker bindings. getDependencies reports them as members-injection
 * dependencies. get constructs the presenter with its no-argument constructor and then
 * injectMembers sets both fields. attach must run before either get or injectMembers.
 */
package com.garvalor.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between {@linkplain OverflowMenuPresenter OverflowMenuPresenter's} members and those
 * of its supertypes.
 *
 */
public final class OverflowMenuPresenter$$InjectAdapter extends Binding<OverflowMenuPresenter> implements Provider<OverflowMenuPresenter>, MembersInjector<OverflowMenuPresenter> {
  /**
   * Supply the presenter fields of the same names.
   */
  private Binding<PopupWindowFactory> popupWindowFactory;
  private Binding<ScreenSizeChecker> screenSizeChecker;

  public OverflowMenuPresenter$$InjectAdapter() {
    // False marks the binding as not a singleton, so each get returns a new presenter.
    super("com.garvalor.ui.OverflowMenuPresenter", "members/com.garvalor.ui.OverflowMenuPresenter", false, OverflowMenuPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Keys are fully qualified type names, requested on behalf of OverflowMenuPresenter.
    popupWindowFactory = (Binding<PopupWindowFactory>) linker.requestBinding("com.garvalor.ui.PopupWindowFactory", OverflowMenuPresenter.class, getClass().getClassLoader());
    screenSizeChecker = (Binding<ScreenSizeChecker>) linker.requestBinding("com.garvalor.ui.ScreenSizeChecker", OverflowMenuPresenter.class, getClass().getClassLoader());
  }

  /**
   * Both are field dependencies, so getBindings stays empty.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(popupWindowFactory);
    injectMembersBindings.add(screenSizeChecker);
  }

  /**
   * The constructor runs first; the fields are set only afterwards by injectMembers.
   */
  @Override public OverflowMenuPresenter get() {
    OverflowMenuPresenter result = new OverflowMenuPresenter();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(OverflowMenuPresenter object) {
    object.popupWindowFactory = popupWindowFactory.get();
    object.screenSizeChecker = screenSizeChecker.get();
  }

}
