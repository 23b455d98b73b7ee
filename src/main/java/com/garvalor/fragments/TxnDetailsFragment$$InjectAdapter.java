/*
 * Supplies TxnDetailsFragment instances to Dagger's object graph and fills in their @Inject
 * fields. The linker first calls attach, which looks up one binding per injected field plus the
 * members binding of BGBaseFragment. getDependencies then reports those bindings so the graph can
 * link them. After that, get builds a fragment with its no-argument constructor and hands it to
 * injectMembers, which copies one value from each binding into the matching field and then lets
 * the superclass binding inject the inherited fields.
 */
package com.garvalor.fragments;

import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.dao.TxnController;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.services.BGPicasso;
import com.garvalor.ui.TxnCategoryResource;
import com.garvalor.utils.DateFormatter;
import com.garvalor.utils.LocationFormatter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves as both the provider and the members injector for the fragment, so the same looked-up
 * bindings are used whether Dagger creates the fragment or only injects an existing one.
 */
public final class TxnDetailsFragment$$InjectAdapter extends Binding<TxnDetailsFragment> implements Provider<TxnDetailsFragment>,  MembersInjector<TxnDetailsFragment> {

  private Binding<TxnController> txnController;
    private Binding<AccountDao> accountDao;
    private Binding<SubcategoryDao> subcategoryDao;
    private Binding<BGPicasso> bgPicasso;
    private Binding<ServerApi> serverApi;
    private Binding<ActionBoxFragmentProvider> actionBoxFragmentProvider;
    private Binding<TxnCategoryResource> txnCategoryResource;
    private Binding<DialogFragmentDisplayer> dialogFragmentDisplayer;
    private Binding<DateFormatter> dateFormatter;
    private Binding<LocationFormatter> locationFormatter;
    private Binding<Tracker> tracker;
    /**
     * Requested by the members key of BGBaseFragment rather than a provide key, so it injects
     * fields into an existing object instead of building one.
     */
    private Binding<BGBaseFragment> supertype;

  public TxnDetailsFragment$$InjectAdapter() {
    // Passes the provide key, the members key, false for singleton so each get call yields a new
    // fragment, and the fragment class.
    super("com.garvalor.fragments.TxnDetailsFragment", "members/com.garvalor.fragments.TxnDetailsFragment", false, TxnDetailsFragment.class);
  }

  
  @Override
  public void attach(Linker linker) {
      // Each lookup is keyed by the fully qualified type name, with TxnDetailsFragment.class
      // recorded as the requester and this class's loader used to load the type.
      txnController = (Binding<TxnController>) linker.requestBinding("com.garvalor.db.dao.TxnController", TxnDetailsFragment.class, getClass().getClassLoader());
      accountDao = (Binding<AccountDao>) linker.requestBinding("com.garvalor.db.dao.AccountDao", TxnDetailsFragment.class, getClass().getClassLoader());
      subcategoryDao = (Binding<SubcategoryDao>) linker.requestBinding("com.garvalor.db.dao.SubcategoryDao", TxnDetailsFragment.class, getClass().getClassLoader());
      bgPicasso = (Binding<BGPicasso>) linker.requestBinding("com.garvalor.services.BGPicasso", TxnDetailsFragment.class, getClass().getClassLoader());
      serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", TxnDetailsFragment.class, getClass().getClassLoader());
      actionBoxFragmentProvider = (Binding<ActionBoxFragmentProvider>) linker.requestBinding("com.garvalor.fragments.ActionBoxFragmentProvider", TxnDetailsFragment.class, getClass().getClassLoader());
      txnCategoryResource = (Binding<TxnCategoryResource>) linker.requestBinding("com.garvalor.ui.TxnCategoryResource", TxnDetailsFragment.class, getClass().getClassLoader());
      dialogFragmentDisplayer = (Binding<DialogFragmentDisplayer>) linker.requestBinding("com.garvalor.fragments.DialogFragmentDisplayer", TxnDetailsFragment.class, getClass().getClassLoader());
      dateFormatter = (Binding<DateFormatter>) linker.requestBinding("com.garvalor.utils.DateFormatter", TxnDetailsFragment.class, getClass().getClassLoader());
      locationFormatter = (Binding<LocationFormatter>) linker.requestBinding("com.garvalor.utils.LocationFormatter", TxnDetailsFragment.class, getClass().getClassLoader());
      tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", TxnDetailsFragment.class, getClass().getClassLoader());
      supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", TxnDetailsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(txnController);
    injectMembersBindings.add(accountDao);
    injectMembersBindings.add(subcategoryDao);
    injectMembersBindings.add(bgPicasso);
    injectMembersBindings.add(serverApi);
    injectMembersBindings.add(actionBoxFragmentProvider);
    injectMembersBindings.add(txnCategoryResource);
    injectMembersBindings.add(dialogFragmentDisplayer);
    injectMembersBindings.add(dateFormatter);
    injectMembersBindings.add(locationFormatter);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TxnDetailsFragment get() {
    TxnDetailsFragment result = new TxnDetailsFragment();
    injectMembers(result);
    return result;
  }

  
  
  @Override
  public void injectMembers(TxnDetailsFragment object) {
      // Each field receives whatever its binding's get returns, so a value is shared or fresh
      // according to that binding's scope.
      object.txnController = txnController.get();
      object.accountDao = accountDao.get();
      object.subcategoryDao = subcategoryDao.get();
      object.bgPicasso = bgPicasso.get();
      object.serverApi = serverApi.get();
      object.actionBoxFragmentProvider = actionBoxFragmentProvider.get();
      object.txnCategoryResource = txnCategoryResource.get();
      object.dialogFragmentDisplayer = dialogFragmentDisplayer.get();
      object.dateFormatter = dateFormatter.get();
      object.locationFormatter = locationFormatter.get();
      object.tracker = tracker.get();
    // Runs after the fragment's own fields are set, so the base class fields are filled through
    // its own adapter.
    supertype.injectMembers(object);
  }
}
