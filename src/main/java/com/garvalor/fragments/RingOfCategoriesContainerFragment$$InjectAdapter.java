package com.garvalor.fragments;

import com.garvalor.logic.TxnStatsModel;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.ui.utils.CategoryIconLoader;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation which injects members and provides an injectable instance of {@link RingOfCategoriesContainerFragment}.
 */
public final class RingOfCategoriesContainerFragment$$InjectAdapter extends Binding<RingOfCategoriesContainerFragment> implements Provider<RingOfCategoriesContainerFragment>, MembersInjector<RingOfCategoriesContainerFragment> {
  private Binding<BGPreferences> prefs;
  private Binding<TxnStatsModel> txnStatsModel;
  private Binding<FragmentFactory> fragmentFactory;
  private Binding<CategoryIconLoader> categoryIconLoader;
  private Binding<ActiveAccountModel> activeAccount;
  private Binding<FragmentReplacer> fragmentReplacer;
  private Binding<BGBaseFragment> supertype;

  public RingOfCategoriesContainerFragment$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix. false
    // marks the binding as not a singleton.
    super("com.garvalor.fragments.RingOfCategoriesContainerFragment", "members/com.garvalor.fragments.RingOfCategoriesContainerFragment", false, RingOfCategoriesContainerFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies. This method is only called by the
   * injector and should not be invoked by clients.
   *
   * @param linker the linker used to obtain the bindings for this instance.
   */
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified class names, so moving or renaming any of these classes changes the
    // key that must be requested.
    prefs = (Binding<BGPreferences>)linker.requestBinding("com.garvalor.utils.BGPreferences", RingOfCategoriesContainerFragment.class, getClass().getClassLoader());
    txnStatsModel = (Binding<TxnStatsModel>)linker.requestBinding("com.garvalor.logic.TxnStatsModel", RingOfCategoriesContainerFragment.class, getClass().getClassLoader());
    fragmentFactory = (Binding<FragmentFactory>)linker.requestBinding("com.garvalor.fragments.FragmentFactory", RingOfCategoriesContainerFragment.class, getClass().getClassLoader());
    categoryIconLoader = (Binding<CategoryIconLoader>)linker.requestBinding("com.garvalor.ui.utils.CategoryIconLoader", RingOfCategoriesContainerFragment.class, getClass().getClassLoader());
    activeAccount = (Binding<ActiveAccountModel>)linker.requestBinding("com.garvalor.preferences.ActiveAccountModel", RingOfCategoriesContainerFragment.class, getClass().getClassLoader());
    fragmentReplacer = (Binding<FragmentReplacer>)linker.requestBinding("com.garvalor.fragments.FragmentReplacer", RingOfCategoriesContainerFragment.class, getClass().getClassLoader());
    // The base class is requested by its members key, so BGBaseFragment's own injected fields are
    // filled too.
    supertype = (Binding<BGBaseFragment>)linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", RingOfCategoriesContainerFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the dependencies of this binding.
   *
   * @param getBindings set of bindings needed to construct the instance
   * @param injectMembersBindings set of bindings needed to inject the instance's members
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are listed, because the no-arg constructor needs nothing.
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(txnStatsModel);
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(categoryIconLoader);
    injectMembersBindings.add(activeAccount);
    injectMembersBindings.add(fragmentReplacer);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of {@link RingOfCategoriesContainerFragment}.
   *
   * @return a fully injected instance of {@link RingOfCategoriesContainerFragment}.
   */
  @Override
  public RingOfCategoriesContainerFragment get() {
    // Builds with the no-arg constructor, then fills fields the same way as injectMembers.
    RingOfCategoriesContainerFragment result = new RingOfCategoriesContainerFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies as declared by fields and methods on the provided instance of {@link RingOfCategoriesContainerFragment}.
   *
   * @param object on which to inject dependencies.
   */
  @Override
  public void injectMembers(RingOfCategoriesContainerFragment object) {
    // Fields are assigned directly, so none of the fragment's injected fields may be private.
    object.prefs = prefs.get();
    object.txnStatsModel = txnStatsModel.get();
    object.fragmentFactory = fragmentFactory.get();
    object.categoryIconLoader = categoryIconLoader.get();
    object.activeAccount = activeAccount.get();
    object.fragmentReplacer = fragmentReplacer.get();
    // The base class's fields are filled last, after this class's six fields.
    supertype.injectMembers(object);
  }
}
