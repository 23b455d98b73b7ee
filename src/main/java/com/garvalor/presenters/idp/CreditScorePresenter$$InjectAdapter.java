/*
 * Supplies the dependency-injection graph with CreditScorePresenter instances. attach looks up a
 * binding for each of the five constructor dependencies, plus a members binding for the Presenter
 * superclass. getDependencies reports those bindings to the graph. get builds the presenter from
 * the five resolved values and then runs superclass member injection. attach must run before get
 * or injectMembers, because both read the binding fields that attach fills.
 */
package com.garvalor.presenters.idp;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.garvalor.presenters.idp.CreditScorePresenter}'s constructor.
 */
public final class CreditScorePresenter$$InjectAdapter extends Binding<CreditScorePresenter>  implements Provider<CreditScorePresenter>,  MembersInjector<CreditScorePresenter>{
  /**
   * Each of these fields holds the linked binding for one constructor argument and stays null
   * until attach runs.
   */
  private Binding<com.garvalor.utils.IntentFactory> intentFactory;
  private Binding<com.garvalor.net.ServerApi> serverApi;
  private Binding<com.squareup.otto.Bus> bus;
  private Binding<com.garvalor.ui.DialogDisplayer> dialogDisplayer;
  private Binding<com.garvalor.net.Tracker> tracker;
  /**
   * This is a members-only binding for Presenter: it injects fields declared on the superclass and
   * does not build an object.
   */
  private Binding<com.garvalor.utils.Presenter> supertype;

  /**
   * Creates a new binding to the constructor, also injecting members.
   */
  public CreditScorePresenter$$InjectAdapter() {
    // The two keys separate providing an instance from injecting an existing one; true marks the
    // binding as a singleton, matching the @Singleton annotation on the presenter.
    super("com.garvalor.presenters.idp.CreditScorePresenter", "members/com.garvalor.presenters.idp.CreditScorePresenter", true, CreditScorePresenter.class);
  }

  /**
   * Links this Binding to the constructor's parameters. Bindings to each
   * of the constructor's parameters are requested from the specified {@code linker}.
   */
  @Override public void attach(Linker linker) {
    intentFactory = (Binding<com.garvalor.utils.IntentFactory>) linker.requestBinding("com.garvalor.utils.IntentFactory", CreditScorePresenter.class, getClass().getClassLoader());
    serverApi = (Binding<com.garvalor.net.ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", CreditScorePresenter.class, getClass().getClassLoader());
    bus = (Binding<com.squareup.otto.Bus>) linker.requestBinding("com.squareup.otto.Bus", CreditScorePresenter.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<com.garvalor.ui.DialogDisplayer>) linker.requestBinding("com.garvalor.ui.DialogDisplayer", CreditScorePresenter.class, getClass().getClassLoader());
    tracker = (Binding<com.garvalor.net.Tracker>) linker.requestBinding("com.garvalor.net.Tracker", CreditScorePresenter.class, getClass().getClassLoader());
    // The members/ key resolves only Presenter's injectable fields, not a way to construct a
    // Presenter.
    supertype = (Binding<com.garvalor.utils.Presenter>) linker.requestBinding("members/com.garvalor.utils.Presenter", CreditScorePresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects the bindings needed for construction and for member injection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings and the superclass members binding into
    // injectMembersBindings, mirroring how get and injectMembers use them.
    getBindings.add(intentFactory);
    getBindings.add(serverApi);
    getBindings.add(bus);
    getBindings.add(dialogDisplayer);
    getBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<CreditScorePresenter>}.
   */
  @Override public CreditScorePresenter get() {
    // The argument order must match the constructor's parameter order, since all five parameters
    // are distinct types resolved positionally here.
    CreditScorePresenter result = new CreditScorePresenter(intentFactory.get(), serverApi.get(), bus.get(), dialogDisplayer.get(), tracker.get());
    // Superclass fields are injected only after construction, so the constructor cannot rely on
    // them.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CreditScorePresenter object) {
    // Only Presenter's members are injected, because CreditScorePresenter declares no @Inject
    // fields of its own.
    supertype.injectMembers(object);
  }

}
