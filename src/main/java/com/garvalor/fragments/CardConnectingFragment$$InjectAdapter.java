/*
 * Supplies CardConnectingFragment instances to a Dagger 1 object graph and fills their injected
 * fields. attach must run first: it resolves the ScreenSizeChecker binding and the BGBaseFragment
 * members binding through the Linker, and the other methods read those two fields. getDependencies
 * reports both as members-injection dependencies. get builds a fresh fragment and hands it to
 * injectMembers, which sets this class's own field and then delegates to the superclass binding.
 */
package com.garvalor.fragments;

import com.garvalor.ui.ScreenSizeChecker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing the dependencies of {@link com.garvalor.fragments.CardConnectingFragment}.
 */
public final class CardConnectingFragment$$InjectAdapter extends Binding<CardConnectingFragment> implements Provider<CardConnectingFragment>, MembersInjector<CardConnectingFragment> {
  private Binding<ScreenSizeChecker> screenSizeChecker;
  private Binding<BGBaseFragment> supertype;

  public CardConnectingFragment$$InjectAdapter() {
    // The first key serves provision and the "members/" key serves field injection; false marks
    // the binding as not a singleton, so each get call builds a new fragment.
    super("com.garvalor.fragments.CardConnectingFragment", "members/com.garvalor.fragments.CardConnectingFragment", false, CardConnectingFragment.class);
  }

  /**
   * Fill in the bindings to be linked to the fragment and other bindings that this binding
   * requests.
   */
  @Override public void attach(Linker linker) {
    screenSizeChecker = (Binding<ScreenSizeChecker>) linker.requestBinding("com.garvalor.ui.ScreenSizeChecker", CardConnectingFragment.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's field injector rather than a provider of
    // BGBaseFragment.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", CardConnectingFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Copies the binding's dependencies to the given set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(screenSizeChecker);
    injectMembersBindings.add(supertype);
  }

  @Override public CardConnectingFragment get() {
    CardConnectingFragment result = new CardConnectingFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CardConnectingFragment object) {
    object.screenSizeChecker = screenSizeChecker.get();
    // The subclass field is set first, then the inherited fields are filled by the superclass
    // binding.
    supertype.injectMembers(object);
  }

}
