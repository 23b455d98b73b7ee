/*
 * Builds and fills InboxActivity instances for a Dagger 1 object graph. The linker first calls
 * attach, which looks up one binding per injected field plus a members binding for BGBaseActivity.
 * getDependencies then reports all of these as members-injection dependencies, so the graph can
 * link them. After that, get creates an activity with its no-argument constructor, and
 * injectMembers copies each binding's value into the matching field before passing the object to
 * the base-class binding; calling either before attach would dereference null binding fields.
 */
package com.garvalor.activity;

import com.garvalor.fragments.FragmentFactory;
import com.garvalor.fragments.FragmentReplacer;
import com.garvalor.logic.DetailsPanelOpeningClickHandlerFactory;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.IdAlertsCounter;
import com.garvalor.net.Tracker;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.utils.BGPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.MembersInjector} implementation for {@code com.garvalor.activity.InboxActivity}.
 */
public final class InboxActivity$$InjectAdapter extends Binding<InboxActivity> implements Provider<InboxActivity>, MembersInjector<InboxActivity> {
  /**
   * One binding per injected field of InboxActivity; each stays null until attach assigns it, and
   * then supplies the value copied in injectMembers.
   */
  private Binding<TxnStatsModel> txnStatsModel;
  private Binding<IdAlertsCounter> idAlertsCounter;
  private Binding<BGPreferences> prefs;
  private Binding<DetailsPanelOpeningClickHandlerFactory> clickHandlerFactory;
  private Binding<FragmentReplacer> fragmentReplacer;
  private Binding<Tracker> tracker;
  private Binding<ActiveAccountModel> activeAccount;
  private Binding<FragmentFactory> fragmentFactory;
  /**
   * Members binding for the base class, used to fill the fields InboxActivity inherits rather than
   * to construct anything.
   */
  private Binding<BGBaseActivity> supertype;

  public InboxActivity$$InjectAdapter() {
    // The first key lets the graph request InboxActivity itself, while the members/ key requests
    // only field injection into an existing instance; false marks it as not a singleton, so each
    // get builds a new activity.
    super("com.garvalor.activity.InboxActivity", "members/com.garvalor.activity.InboxActivity", false, InboxActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    txnStatsModel = (Binding<TxnStatsModel>) linker.requestBinding("com.garvalor.logic.TxnStatsModel", InboxActivity.class, getClass().getClassLoader());
    idAlertsCounter = (Binding<IdAlertsCounter>) linker.requestBinding("com.garvalor.model.IdAlertsCounter", InboxActivity.class, getClass().getClassLoader());
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", InboxActivity.class, getClass().getClassLoader());
    clickHandlerFactory = (Binding<DetailsPanelOpeningClickHandlerFactory>) linker.requestBinding("com.garvalor.logic.DetailsPanelOpeningClickHandlerFactory", InboxActivity.class, getClass().getClassLoader());
    fragmentReplacer = (Binding<FragmentReplacer>) linker.requestBinding("com.garvalor.fragments.FragmentReplacer", InboxActivity.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", InboxActivity.class, getClass().getClassLoader());
    activeAccount = (Binding<ActiveAccountModel>) linker.requestBinding("com.garvalor.preferences.ActiveAccountModel", InboxActivity.class, getClass().getClassLoader());
    fragmentFactory = (Binding<FragmentFactory>) linker.requestBinding("com.garvalor.fragments.FragmentFactory", InboxActivity.class, getClass().getClassLoader());
    // The members/ key asks for field injection into BGBaseActivity rather than a provider of it,
    // because the same InboxActivity object is handed down.
    supertype = (Binding<BGBaseActivity>) linker.requestBinding("members/com.garvalor.activity.BGBaseActivity", InboxActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members-injection set and none into getBindings, since the
    // activity is filled through fields only and its constructor takes no arguments.
    injectMembersBindings.add(txnStatsModel);
    injectMembersBindings.add(idAlertsCounter);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(clickHandlerFactory);
    injectMembersBindings.add(fragmentReplacer);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(activeAccount);
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public InboxActivity get() {
    InboxActivity result = new InboxActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InboxActivity object) {
    object.txnStatsModel = txnStatsModel.get();
    object.idAlertsCounter = idAlertsCounter.get();
    object.prefs = prefs.get();
    object.clickHandlerFactory = clickHandlerFactory.get();
    object.fragmentReplacer = fragmentReplacer.get();
    object.tracker = tracker.get();
    object.activeAccount = activeAccount.get();
    object.fragmentFactory = fragmentFactory.get();
    // Base-class fields are filled last, after this class's own fields, on the same object.
    supertype.injectMembers(object);
  }

}
