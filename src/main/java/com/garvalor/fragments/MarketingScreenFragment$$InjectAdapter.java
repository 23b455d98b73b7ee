/*
 * Supplies MarketingScreenFragment instances to Dagger's object graph and fills their @Inject
 * fields. The linker first calls attach, which looks up one binding per injected field plus a
 * members-only binding for BGBaseFragment. getDependencies reports those same bindings so the
 * graph can be checked, including for cycles. get and injectMembers then read the resolved
 * bindings, so attach must run before either of them, because the binding fields stay null until
 * it does.
 */
package com.garvalor.fragments;

import com.garvalor.controllers.UserStateController;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.Tracker;
import com.garvalor.services.AuthenticatedWebViewLoader;
import com.garvalor.ui.ActionBarDisplayer;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from the generated {@code MarketingScreenFragment$$InjectAdapter} class to
 * an adapter suitable for actually injecting MarketingScreenFragment
 * dependencies.
 */
public final class MarketingScreenFragment$$InjectAdapter extends Binding<MarketingScreenFragment> implements Provider<MarketingScreenFragment>, MembersInjector<MarketingScreenFragment> {
  /**
   * Each field holds the binding for one injected field of the fragment, requested in attach under
   * the fully qualified class name of its type.
   */
  private Binding<BGPreferences> prefs;
  private Binding<UserStateController> userStateController;
  private Binding<IDPMembershipModel> membershipModel;
  private Binding<DialogDisplayer> dialogDisplayer;
  private Binding<ActionBarDisplayer> actionBarDisplayer;
  private Binding<AuthenticatedWebViewLoader> authenticatedWebViewLoader;
  private Binding<IntentFactory> intentFactory;
  private Binding<Tracker> tracker;
  /**
   * Binding for the superclass members only, so fields declared on BGBaseFragment are filled by
   * that class's own injection rather than here.
   */
  private Binding<BGBaseFragment> supertype;

  public MarketingScreenFragment$$InjectAdapter() {
    // Passes the provide key (the class name) and the members key (the same name with a "members/"
    // prefix); false marks the binding as not singleton, so each get call builds a new fragment.
    super("com.garvalor.fragments.MarketingScreenFragment", "members/com.garvalor.fragments.MarketingScreenFragment", false, MarketingScreenFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    prefs = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", MarketingScreenFragment.class, getClass().getClassLoader());
    userStateController = (Binding<UserStateController>) linker.requestBinding("com.garvalor.controllers.UserStateController", MarketingScreenFragment.class, getClass().getClassLoader());
    membershipModel = (Binding<IDPMembershipModel>) linker.requestBinding("com.garvalor.model.IDPMembershipModel", MarketingScreenFragment.class, getClass().getClassLoader());
    dialogDisplayer = (Binding<DialogDisplayer>) linker.requestBinding("com.garvalor.ui.DialogDisplayer", MarketingScreenFragment.class, getClass().getClassLoader());
    actionBarDisplayer = (Binding<ActionBarDisplayer>) linker.requestBinding("com.garvalor.ui.ActionBarDisplayer", MarketingScreenFragment.class, getClass().getClassLoader());
    authenticatedWebViewLoader = (Binding<AuthenticatedWebViewLoader>) linker.requestBinding("com.garvalor.services.AuthenticatedWebViewLoader", MarketingScreenFragment.class, getClass().getClassLoader());
    intentFactory = (Binding<IntentFactory>) linker.requestBinding("com.garvalor.utils.IntentFactory", MarketingScreenFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", MarketingScreenFragment.class, getClass().getClassLoader());
    // Unlike the other requests, this one uses the members key and passes two extra flags (false,
    // true), which relax the demand that BGBaseFragment have injectable members of its own.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", MarketingScreenFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine bindings go into the members-injection set and none into getBindings, since the
    // fragment is built with its no-argument constructor and needs nothing at construction time.
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(userStateController);
    injectMembersBindings.add(membershipModel);
    injectMembersBindings.add(dialogDisplayer);
    injectMembersBindings.add(actionBarDisplayer);
    injectMembersBindings.add(authenticatedWebViewLoader);
    injectMembersBindings.add(intentFactory);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MarketingScreenFragment get() {
    // Constructs first and injects second, so the returned fragment already has every @Inject
    // field set.
    MarketingScreenFragment result = new MarketingScreenFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MarketingScreenFragment object) {
    // The subclass fields are assigned from their bindings first, and the BGBaseFragment members
    // are filled last through supertype.
    object.prefs = prefs.get();
    object.userStateController = userStateController.get();
    object.membershipModel = membershipModel.get();
    object.dialogDisplayer = dialogDisplayer.get();
    object.actionBarDisplayer = actionBarDisplayer.get();
    object.authenticatedWebViewLoader = authenticatedWebViewLoader.get();
    object.intentFactory = intentFactory.get();
    object.tracker = tracker.get();
    supertype.injectMembers(object);
  }

}
