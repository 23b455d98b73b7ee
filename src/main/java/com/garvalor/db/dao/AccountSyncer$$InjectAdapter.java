/*
 * Builds AccountSyncer objects for the Dagger object graph and fills their four injected fields.
 * attach looks up a binding for each field type by its class-name key, getDependencies reports
 * those bindings to the graph, and get constructs an instance and then calls injectMembers. attach
 * has to run before get or injectMembers, since the binding fields stay null until it does.
 */
package com.garvalor.db.dao;

import com.garvalor.net.Tracker;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AccountSyncer$$InjectAdapter extends Binding<AccountSyncer>
        implements Provider<AccountSyncer>, MembersInjector<AccountSyncer> {
  private Binding<AccountDao> accountDao;
  private Binding<TxnDao> txnDao;
  private Binding<BGPreferences> prefs;
  private Binding<Tracker> tracker;

  public AccountSyncer$$InjectAdapter() {
    // Registers under both the provide key and the members-injection key, so the graph can create
    // instances and inject existing ones.
    super("com.garvalor.db.dao.AccountSyncer", "members/com.garvalor.db.dao.AccountSyncer", false, AccountSyncer.class);
  }

  @Override public void attach(Linker linker) {
    accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao", AccountSyncer.class, getClass().getClassLoader());
    txnDao = (Binding<TxnDao>) linker.requestBinding("com.garvalor.db.dao.TxnDao", AccountSyncer.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", AccountSyncer.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", AccountSyncer.class, getClass().getClassLoader());
  }

  /**
   * All four go only into the member-injection set because they are assigned to fields, not passed
   * to a constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(accountDao);
    injectMembersBindings.add(txnDao);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(tracker);
  }

  @Override public AccountSyncer get() {
    AccountSyncer result = new AccountSyncer();
    injectMembers(result);
    return result;
  }

  /**
   * Each field receives whatever its binding's get returns at this call.
   */
  @Override public void injectMembers(AccountSyncer object) {
    object.accountDao = accountDao.get();
    object.txnDao = txnDao.get();
    object.prefs = prefs.get();
    object.tracker = tracker.get();
  }
}
