/*
 * Creates TimelinePagerFragment instances and fills their injected fields through Dagger's runtime
 * Binding API. attach must run before anything else. It asks the Linker for one binding per field,
 * plus a members-only binding for BGBaseFragment. getDependencies reports all of those bindings so
 * the graph can be checked. get builds the fragment with its no-argument constructor and passes it
 * to injectMembers. injectMembers copies each binding's value into the matching fragment field and
 * then has the supertype binding fill the base-class fields.
 */
package com.garvalor.fragments;

import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.model.BudgetModel;
import com.garvalor.net.Tracker;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link TimelinePagerFragment}'s injectable members.
 */
public final class TimelinePagerFragment$$InjectAdapter extends Binding<TimelinePagerFragment> implements Provider<TimelinePagerFragment>, MembersInjector<TimelinePagerFragment> {
  /**
   * Each field stays null until attach runs, so get or injectMembers called earlier fail with a
   * NullPointerException.
   */
  private Binding<AccountController> accountController;
  private Binding<BGPreferences> prefs;
  private Binding<AccountDao> accountDao;
  private Binding<FragmentFactory> fragmentFactory;
  private Binding<TxnDao> txnDao;
  private Binding<BudgetModel> budgetModel;
  private Binding<ActiveAccountModel> activeAccount;
  private Binding<Tracker> tracker;
  private Binding<BGBaseFragment> supertype;

  public TimelinePagerFragment$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so every get call builds a new
    // fragment rather than reusing one.
    super("com.garvalor.fragments.TimelinePagerFragment", "members/com.garvalor.fragments.TimelinePagerFragment", false, TimelinePagerFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the dependency's fully qualified class name. The fragment class is passed as the
    // requester, and this adapter's class loader is used to resolve the key.
    accountController = (Binding<AccountController>) linker.requestBinding("com.garvalor.db.dao.AccountController", TimelinePagerFragment.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", TimelinePagerFragment.class, getClass().getClassLoader());
    accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao", TimelinePagerFragment.class, getClass().getClassLoader());
    fragmentFactory = (Binding<FragmentFactory>) linker.requestBinding("com.garvalor.fragments.FragmentFactory", TimelinePagerFragment.class, getClass().getClassLoader());
    txnDao = (Binding<TxnDao>) linker.requestBinding("com.garvalor.db.dao.TxnDao", TimelinePagerFragment.class, getClass().getClassLoader());
    budgetModel = (Binding<BudgetModel>) linker.requestBinding("com.garvalor.model.BudgetModel", TimelinePagerFragment.class, getClass().getClassLoader());
    activeAccount = (Binding<ActiveAccountModel>) linker.requestBinding("com.garvalor.preferences.ActiveAccountModel", TimelinePagerFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", TimelinePagerFragment.class, getClass().getClassLoader());
    // The "members/" prefix requests only field injection for the base class, not a way to
    // construct it. The trailing flags relax the requirement that this base class must have
    // injectable members.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", TimelinePagerFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding is added to the members set and none to getBindings, because constructing the
    // fragment takes no dependencies; only its fields do.
    injectMembersBindings.add(accountController);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(accountDao);
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(txnDao);
    injectMembersBindings.add(budgetModel);
    injectMembersBindings.add(activeAccount);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@link TimelinePagerFragment}.
   */
  @Override
  public TimelinePagerFragment get() {
    TimelinePagerFragment result = new TimelinePagerFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the @Inject annotated fields in the given instance,
   * then injects the members of its supertype.
   */
  @Override
  public void injectMembers(TimelinePagerFragment object) {
    // Each field gets whatever its binding's get returns, so scoping is decided by that binding
    // and not here.
    object.accountController = accountController.get();
    object.prefs = prefs.get();
    object.accountDao = accountDao.get();
    object.fragmentFactory = fragmentFactory.get();
    object.txnDao = txnDao.get();
    object.budgetModel = budgetModel.get();
    object.activeAccount = activeAccount.get();
    object.tracker = tracker.get();
    // The base-class members are injected after the subclass fields, so BGBaseFragment's fields
    // are set last.
    supertype.injectMembers(object);
  }

}
