/*
 * Dagger 1 binding that both builds AddCardActivity and fills its @Inject fields. The linker calls
 * attach first to resolve one binding per dependency, including a members-only binding for the
 * BGBaseActivity superclass. getDependencies then reports all of them as members-injection
 * dependencies so the graph can check them. get and injectMembers read those bindings later, so
 * attach must have run first or every binding field is still null.
 */
package com.garvalor.activity;

import android.view.inputmethod.InputMethodManager;

import com.garvalor.db.dao.AccountDao;
import com.garvalor.factories.EnterCredentialsFragmentFactory;
import com.garvalor.net.Tracker;
import com.garvalor.services.NotificationPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AddCardActivity$$InjectAdapter extends Binding<AddCardActivity> implements Provider<AddCardActivity>, MembersInjector<AddCardActivity> {
  private Binding<EnterCredentialsFragmentFactory> enterCredentialsFragmentFactory;
  private Binding<InputMethodManager> inputMethodManager;
  private Binding<AccountDao> accountDao;
  private Binding<Tracker> tracker;
  private Binding<NotificationPresenter> notifPresenter;
  /**
   * Members-only binding for the superclass, used to inject the fields declared on BGBaseActivity
   * after this class's own fields.
   */
  private Binding<BGBaseActivity> supertype;

  public AddCardActivity$$InjectAdapter() {
    // Registers both the provide key and the members/ key for AddCardActivity, marks the binding
    // as not a singleton, and names AddCardActivity as the class that requires it.
    super("com.garvalor.activity.AddCardActivity", "members/com.garvalor.activity.AddCardActivity", false, AddCardActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    enterCredentialsFragmentFactory = (Binding<EnterCredentialsFragmentFactory>) linker.requestBinding("com.garvalor.factories.EnterCredentialsFragmentFactory", AddCardActivity.class, getClass().getClassLoader());
    inputMethodManager = (Binding<InputMethodManager>) linker.requestBinding("android.view.inputmethod.InputMethodManager", AddCardActivity.class, getClass().getClassLoader());
    accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao", AddCardActivity.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", AddCardActivity.class, getClass().getClassLoader());
    notifPresenter = (Binding<NotificationPresenter>) linker.requestBinding("com.garvalor.services.NotificationPresenter", AddCardActivity.class, getClass().getClassLoader());
    // Requested under the members/ key with mustHaveInjections false and library true, so the
    // superclass is bound for field injection only and need not declare any injections of its own.
    supertype = (Binding<BGBaseActivity>) linker.requestBinding("members/com.garvalor.activity.BGBaseActivity", AddCardActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(enterCredentialsFragmentFactory);
    injectMembersBindings.add(inputMethodManager);
    injectMembersBindings.add(accountDao);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(notifPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AddCardActivity get() {
    // Builds a new activity on every call, since the binding is not a singleton, and then fills it
    // through injectMembers.
    AddCardActivity result = new AddCardActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AddCardActivity object) {
    object.enterCredentialsFragmentFactory = enterCredentialsFragmentFactory.get();
    object.inputMethodManager = inputMethodManager.get();
    object.accountDao = accountDao.get();
    object.tracker = tracker.get();
    object.notifPresenter = notifPresenter.get();
    // Superclass fields are injected last, after the five fields above have been set.
    supertype.injectMembers(object);
  }
}
