/*
 * Dagger binding that creates CreditScoreFragment instances and fills their four injected fields.
 * attach resolves each dependency key, getDependencies reports those bindings to the graph, and
 * get and injectMembers read from them, so attach must run first. Injection finishes by delegating
 * to the BGBaseTabFragment members binding so the superclass's fields are set too.
 */
package com.garvalor.fragments;

import com.garvalor.factories.ViewFactory;
import com.garvalor.presenters.idp.CreditScorePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CreditScoreFragment$$InjectAdapter extends Binding<CreditScoreFragment> implements Provider<CreditScoreFragment>, MembersInjector<CreditScoreFragment> {
  private Binding<ViewFactory> viewFactory;
  private Binding<CreditScorePresenter> presenter;
  private Binding<FragmentFactory> fragmentFactory;
  private Binding<FragmentReplacer> fragmentReplacer;
  private Binding<BGBaseTabFragment> supertype;

  public CreditScoreFragment$$InjectAdapter() {
    // Not a singleton: each get returns a new fragment; the class is named as the requester in
    // errors.
    super("com.garvalor.fragments.CreditScoreFragment", "members/com.garvalor.fragments.CreditScoreFragment", false, CreditScoreFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies. This method is only called if a
   * linker has been requested for this binding.
   */
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names, looked up with this adapter's class loader.
    viewFactory = (Binding<ViewFactory>)linker.requestBinding("com.garvalor.factories.ViewFactory", CreditScoreFragment.class, getClass().getClassLoader());
    presenter = (Binding<CreditScorePresenter>)linker.requestBinding("com.garvalor.presenters.idp.CreditScorePresenter", CreditScoreFragment.class, getClass().getClassLoader());
    fragmentFactory = (Binding<FragmentFactory>)linker.requestBinding("com.garvalor.fragments.FragmentFactory", CreditScoreFragment.class, getClass().getClassLoader());
    fragmentReplacer = (Binding<FragmentReplacer>)linker.requestBinding("com.garvalor.fragments.FragmentReplacer", CreditScoreFragment.class, getClass().getClassLoader());
    // Requests only the superclass members binding; the flags allow BGBaseTabFragment to have no
    // injections of its own.
    supertype = (Binding<BGBaseTabFragment>)linker.requestBinding("members/com.garvalor.fragments.BGBaseTabFragment", CreditScoreFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection. This method is only called if the linker has been
   * requested for this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All are member-injection dependencies and getBindings stays empty, since construction takes
    // no injected arguments.
    injectMembersBindings.add(viewFactory);
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(fragmentReplacer);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CreditScoreFragment get() {
    // Built with the no-argument constructor, then filled by injectMembers.
    CreditScoreFragment result = new CreditScoreFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CreditScoreFragment object) {
    object.viewFactory = viewFactory.get();
    object.presenter = presenter.get();
    object.fragmentFactory = fragmentFactory.get();
    object.fragmentReplacer = fragmentReplacer.get();
    // Superclass fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
