/*
 * Supplies DashboardOverflowMenu instances to the Dagger object graph and fills their injected
 * fields. The linker first calls attach, which looks up one binding for each dependency by its key
 * string. getDependencies then reports those bindings as members-injection dependencies. After
 * that, get or injectMembers copies each binding's value into the matching field of the menu.
 * attach must run before get or injectMembers, because the binding fields stay null until it does.
 */
package com.garvalor.ui;

import android.content.Context;

import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.logic.ExperianUserModel;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.Tracker;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.utils.IntentFactory;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation for
 * {@link com.garvalor.ui.DashboardOverflowMenu}.
 */
public final class DashboardOverflowMenu$$InjectAdapter extends Binding<DashboardOverflowMenu> implements Provider<DashboardOverflowMenu>, MembersInjector<DashboardOverflowMenu> {
  /**
   * There is one binding for each injected field of the menu; attach sets them and injectMembers
   * reads them, and each key string in attach names the same type as the field's type parameter.
   */
  private Binding<AccountController> accountController;
  private Binding<FragmentFactory> fragmentFactory;
  private Binding<AccountDao> accountDao;
  private Binding<Bus> bus;
  private Binding<Context> context;
  private Binding<ActiveAccountModel> activeAccount;
  private Binding<IntentFactory> intentFactory;
  private Binding<OverflowMenuPresenter> overflowMenuPresenter;
  private Binding<ExperianUserModel> experianUserModel;
  private Binding<IDPMembershipModel> idpMembershipModel;
  private Binding<Tracker> tracker;

  public DashboardOverflowMenu$$InjectAdapter() {
    // Passes the provide key (the class name), the members key with the members/ prefix, false to
    // mark the binding as not a singleton, and the menu's class object.
    super("com.garvalor.ui.DashboardOverflowMenu", "members/com.garvalor.ui.DashboardOverflowMenu", false, DashboardOverflowMenu.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names DashboardOverflowMenu as the requester and uses this class's loader; the
    // unchecked cast holds only while the key string names the same type as the field.
    accountController = (Binding<AccountController>)linker.requestBinding("com.garvalor.db.dao.AccountController", DashboardOverflowMenu.class, getClass().getClassLoader());
    fragmentFactory = (Binding<FragmentFactory>)linker.requestBinding("com.garvalor.fragments.FragmentFactory", DashboardOverflowMenu.class, getClass().getClassLoader());
    accountDao = (Binding<AccountDao>)linker.requestBinding("com.garvalor.db.dao.AccountDao", DashboardOverflowMenu.class, getClass().getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", DashboardOverflowMenu.class, getClass().getClassLoader());
    context = (Binding<Context>)linker.requestBinding("android.content.Context", DashboardOverflowMenu.class, getClass().getClassLoader());
    activeAccount = (Binding<ActiveAccountModel>)linker.requestBinding("com.garvalor.preferences.ActiveAccountModel", DashboardOverflowMenu.class, getClass().getClassLoader());
    intentFactory = (Binding<IntentFactory>)linker.requestBinding("com.garvalor.utils.IntentFactory", DashboardOverflowMenu.class, getClass().getClassLoader());
    overflowMenuPresenter = (Binding<OverflowMenuPresenter>)linker.requestBinding("com.garvalor.ui.OverflowMenuPresenter", DashboardOverflowMenu.class, getClass().getClassLoader());
    experianUserModel = (Binding<ExperianUserModel>)linker.requestBinding("com.garvalor.logic.ExperianUserModel", DashboardOverflowMenu.class, getClass().getClassLoader());
    idpMembershipModel = (Binding<IDPMembershipModel>)linker.requestBinding("com.garvalor.model.IDPMembershipModel", DashboardOverflowMenu.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>)linker.requestBinding("com.garvalor.net.Tracker", DashboardOverflowMenu.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members-injection set and none into getBindings, because the
    // menu is built with its no-argument constructor and only its fields need values.
    injectMembersBindings.add(accountController);
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(accountDao);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(context);
    injectMembersBindings.add(activeAccount);
    injectMembersBindings.add(intentFactory);
    injectMembersBindings.add(overflowMenuPresenter);
    injectMembersBindings.add(experianUserModel);
    injectMembersBindings.add(idpMembershipModel);
    injectMembersBindings.add(tracker);
  }

  @Override
  public DashboardOverflowMenu get() {
    // The constructor takes no arguments, and every field is filled before the menu is returned,
    // so a caller of get receives a fully injected menu.
    DashboardOverflowMenu result = new DashboardOverflowMenu();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DashboardOverflowMenu object) {
    // Each binding's get runs at injection time, so every field holds whatever its binding
    // provides at that moment; the fields are assigned in the same order as the requests in
    // attach.
    object.accountController = accountController.get();
    object.fragmentFactory = fragmentFactory.get();
    object.accountDao = accountDao.get();
    object.bus = bus.get();
    object.context = context.get();
    object.activeAccount = activeAccount.get();
    object.intentFactory = intentFactory.get();
    object.overflowMenuPresenter = overflowMenuPresenter.get();
    object.experianUserModel = experianUserModel.get();
    object.idpMembershipModel = idpMembershipModel.get();
    object.tracker = tracker.get();
  }

}
