/*
 * Dagger binding that builds the single shared FooterCTAPresenter and fills in what it inherits
 * from Presenter. The linker first calls attach, which resolves one binding per constructor
 * argument plus a members binding for the superclass. getDependencies then reports those bindings
 * so the graph can be checked. get builds the presenter from the resolved values and then runs
 * members injection. attach must run before get or injectMembers, because every binding field
 * starts out null.
 */
package com.garvalor.fragments;

import android.content.Context;

import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.logic.ExperianUserModel;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.Tracker;
import com.garvalor.services.AddCardFlowManager;
import com.garvalor.services.ExperianPhoneCaller;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;
import com.garvalor.utils.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves two roles: as a provider, get builds a new instance; as a members injector, injectMembers
 * fills an instance that already exists.
 */
public final class FooterCTAPresenter$$InjectAdapter extends Binding<FooterCTAPresenter> implements Provider<FooterCTAPresenter>, MembersInjector<FooterCTAPresenter> {
  private Binding<BGPreferences> prefs;
  private Binding<AccountDao> accountDao;
  private Binding<TxnStatsModel> txnStatsModel;
  private Binding<AccountController> accountController;
  private Binding<Context> context;
  private Binding<IntentFactory> intentFactory;
  private Binding<ExperianPhoneCaller> experianPhoneCaller;
  private Binding<Tracker> tracker;
  private Binding<AddCardFlowManager> addCardFlowManager;
  private Binding<IDPMembershipModel> idpMembershipModel;
  private Binding<ExperianUserModel> experianUserModel;
  /**
   * Members-only binding for the Presenter superclass; the presenter has no injected fields of its
   * own, so this binding is all that injectMembers uses.
   */
  private Binding<Presenter> supertype;

  public FooterCTAPresenter$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on the class, so the
    // graph keeps one presenter. The second key is the members-injection key for filling an
    // existing instance.
    super("com.garvalor.fragments.FooterCTAPresenter", "members/com.garvalor.fragments.FooterCTAPresenter", true, FooterCTAPresenter.class);
  }

  @Override public void attach(Linker linker) {
    // Each dependency is looked up with its fully qualified type name as the key, and
    // FooterCTAPresenter is recorded as the class requiring it.
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", FooterCTAPresenter.class, getClass().getClassLoader());
    accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao", FooterCTAPresenter.class, getClass().getClassLoader());
    txnStatsModel = (Binding<TxnStatsModel>) linker.requestBinding("com.garvalor.logic.TxnStatsModel", FooterCTAPresenter.class, getClass().getClassLoader());
    accountController = (Binding<AccountController>) linker.requestBinding("com.garvalor.db.dao.AccountController", FooterCTAPresenter.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", FooterCTAPresenter.class, getClass().getClassLoader());
    intentFactory = (Binding<IntentFactory>) linker.requestBinding("com.garvalor.utils.IntentFactory", FooterCTAPresenter.class, getClass().getClassLoader());
    experianPhoneCaller = (Binding<ExperianPhoneCaller>) linker.requestBinding("com.garvalor.services.ExperianPhoneCaller", FooterCTAPresenter.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", FooterCTAPresenter.class, getClass().getClassLoader());
    addCardFlowManager = (Binding<AddCardFlowManager>) linker.requestBinding("com.garvalor.services.AddCardFlowManager", FooterCTAPresenter.class, getClass().getClassLoader());
    idpMembershipModel = (Binding<IDPMembershipModel>) linker.requestBinding("com.garvalor.model.IDPMembershipModel", FooterCTAPresenter.class, getClass().getClassLoader());
    experianUserModel = (Binding<ExperianUserModel>) linker.requestBinding("com.garvalor.logic.ExperianUserModel", FooterCTAPresenter.class, getClass().getClassLoader());
    // The "members/" prefix asks for Presenter's field-injection binding rather than a way to
    // construct a Presenter, and it is requested with extra flags that the constructor
    // dependencies do not use.
    supertype = (Binding<Presenter>) linker.requestBinding("members/com.garvalor.utils.Presenter", FooterCTAPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor arguments go into getBindings because they are needed to create the object; the
   * superclass members binding goes into injectMembersBindings because it only acts on an object
   * that already exists.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(prefs);
    getBindings.add(accountDao);
    getBindings.add(txnStatsModel);
    getBindings.add(accountController);
    getBindings.add(context);
    getBindings.add(intentFactory);
    getBindings.add(experianPhoneCaller);
    getBindings.add(tracker);
    getBindings.add(addCardFlowManager);
    getBindings.add(idpMembershipModel);
    getBindings.add(experianUserModel);
    injectMembersBindings.add(supertype);
  }

  @Override public FooterCTAPresenter get() {
    // Arguments follow the constructor's parameter order, not the order of the fields above. Each
    // parameter has a distinct type, so a wrong order fails to compile rather than passing a wrong
    // value.
    FooterCTAPresenter result = new FooterCTAPresenter(prefs.get(), accountDao.get(), txnStatsModel.get(), accountController.get(), context.get(), intentFactory.get(), experianPhoneCaller.get(), tracker.get(), addCardFlowManager.get(), idpMembershipModel.get(), experianUserModel.get());
    // Construction alone does not set the superclass fields, so members injection has to run
    // before the instance is returned.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FooterCTAPresenter object) {
    // Only the superclass fields are filled here; everything specific to the presenter came in
    // through the constructor.
    supertype.injectMembers(object);
  }
}
