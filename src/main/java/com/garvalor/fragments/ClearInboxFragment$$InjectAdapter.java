/*
 * Dagger binding that creates ClearInboxFragment instances and fills their injected fields. attach
 * resolves one binding per dependency through the Linker and stores it in a field; getDependencies
 * reports those bindings to the graph; get and injectMembers then read values from them. attach
 * must run before get or injectMembers, because the binding fields stay null until then. Injection
 * ends by delegating to the BGBaseFragment members binding, so the superclass's fields are filled
 * as well.
 */
package com.garvalor.fragments;

import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.logic.ExperianUserModel;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.model.IdAlertsCounter;
import com.garvalor.net.Tracker;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.services.NormeZoService;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ClearInboxFragment$$InjectAdapter extends Binding<ClearInboxFragment> implements Provider<ClearInboxFragment>, MembersInjector<ClearInboxFragment> {
  /**
   * Each of these fields holds a binding resolved in attach; they are only read after linking.
   */
  private Binding<BGPreferences> prefs;
  private Binding<TxnStatsModel> txnStatsModel;
  private Binding<Tracker> tracker;
  private Binding<AccountController> accountController;
  private Binding<TxnDao> txnDao;
  private Binding<IdAlertsCounter> idAlertsCounter;
  private Binding<NormeZoService> normeZoService;
  private Binding<FragmentFactory> fragmentFactory;
  private Binding<ActiveAccountModel> activeAccount;
  private Binding<FooterCTAPresenter> footerCTAPresenter;
  private Binding<IDPMembershipModel> idpMembershipModel;
  private Binding<ExperianUserModel> experianUserModel;
  private Binding<BGBaseFragment> supertype;

  public ClearInboxFragment$$InjectAdapter() {
    // The first key is the provide key and the "members/" key is the members-injection key; false
    // marks the binding as not a singleton, so each get builds a new fragment, and the class is
    // the requester named in errors.
    super("com.garvalor.fragments.ClearInboxFragment", "members/com.garvalor.fragments.ClearInboxFragment", false, ClearInboxFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies. This method is only called if a
   * linker has been requested for this binding.
   */
  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name; ClearInboxFragment.class is recorded as the
    // requester and this adapter's class loader is used to find the matching adapters.
    prefs = (Binding<BGPreferences>)linker.requestBinding("com.garvalor.utils.BGPreferences", ClearInboxFragment.class, getClass().getClassLoader());
    txnStatsModel = (Binding<TxnStatsModel>)linker.requestBinding("com.garvalor.logic.TxnStatsModel", ClearInboxFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>)linker.requestBinding("com.garvalor.net.Tracker", ClearInboxFragment.class, getClass().getClassLoader());
    accountController = (Binding<AccountController>)linker.requestBinding("com.garvalor.db.dao.AccountController", ClearInboxFragment.class, getClass().getClassLoader());
    txnDao = (Binding<TxnDao>)linker.requestBinding("com.garvalor.db.dao.TxnDao", ClearInboxFragment.class, getClass().getClassLoader());
    idAlertsCounter = (Binding<IdAlertsCounter>)linker.requestBinding("com.garvalor.model.IdAlertsCounter", ClearInboxFragment.class, getClass().getClassLoader());
    normeZoService = (Binding<NormeZoService>)linker.requestBinding("com.garvalor.services.NormeZoService", ClearInboxFragment.class, getClass().getClassLoader());
    fragmentFactory = (Binding<FragmentFactory>)linker.requestBinding("com.garvalor.fragments.FragmentFactory", ClearInboxFragment.class, getClass().getClassLoader());
    activeAccount = (Binding<ActiveAccountModel>)linker.requestBinding("com.garvalor.preferences.ActiveAccountModel", ClearInboxFragment.class, getClass().getClassLoader());
    footerCTAPresenter = (Binding<FooterCTAPresenter>)linker.requestBinding("com.garvalor.fragments.FooterCTAPresenter", ClearInboxFragment.class, getClass().getClassLoader());
    idpMembershipModel = (Binding<IDPMembershipModel>)linker.requestBinding("com.garvalor.model.IDPMembershipModel", ClearInboxFragment.class, getClass().getClassLoader());
    experianUserModel = (Binding<ExperianUserModel>)linker.requestBinding("com.garvalor.logic.ExperianUserModel", ClearInboxFragment.class, getClass().getClassLoader());
    // Only the superclass's members are requested, under its "members/" key; the two flags let
    // BGBaseFragment link even if it has no injectable members of its own.
    supertype = (Binding<BGBaseFragment>)linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", ClearInboxFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection. This method is only called if the linker has been
   * requested for this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and getBindings stays empty, because the
    // fragment is built with its no-argument constructor and receives dependencies only by field
    // injection.
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(txnStatsModel);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(accountController);
    injectMembersBindings.add(txnDao);
    injectMembersBindings.add(idAlertsCounter);
    injectMembersBindings.add(normeZoService);
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(activeAccount);
    injectMembersBindings.add(footerCTAPresenter);
    injectMembersBindings.add(idpMembershipModel);
    injectMembersBindings.add(experianUserModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ClearInboxFragment get() {
    // No constructor arguments are injected; all dependencies arrive through injectMembers on the
    // next line.
    ClearInboxFragment result = new ClearInboxFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ClearInboxFragment object) {
    // Each get returns whatever the bound binding provides under its own scope; assignment order
    // matters only if a provider depends on another's side effects.
    object.prefs = prefs.get();
    object.txnStatsModel = txnStatsModel.get();
    object.tracker = tracker.get();
    object.accountController = accountController.get();
    object.txnDao = txnDao.get();
    object.idAlertsCounter = idAlertsCounter.get();
    object.normeZoService = normeZoService.get();
    object.fragmentFactory = fragmentFactory.get();
    object.activeAccount = activeAccount.get();
    object.footerCTAPresenter = footerCTAPresenter.get();
    object.idpMembershipModel = idpMembershipModel.get();
    object.experianUserModel = experianUserModel.get();
    // The superclass binding runs last, so BGBaseFragment's fields are set after this class's own
    // fields.
    supertype.injectMembers(object);
  }

}
