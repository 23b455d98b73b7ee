package com.garvalor.fragments;

import com.garvalor.adapters.AdapterFactory;
import com.garvalor.model.IDPMembershipModel;
import com.garvalor.net.Tracker;
import com.garvalor.ui.SlidingPanelController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.garvalor.fragments.DashboardTabsFragment}'s members.
 * <p>
 * Note that this implements {@link Provider} as well as {@link MembersInjector} in order to support
 * both provision and member injection of the same {@code com.garvalor.fragments.DashboardTabsFragment}.
 */
public final class DashboardTabsFragment$$InjectAdapter extends Binding<DashboardTabsFragment>
    implements Provider<DashboardTabsFragment>, MembersInjector<DashboardTabsFragment> {
  /**
   * One binding per injected field of DashboardTabsFragment, linked in attach and resolved in
   * injectMembers.
   */
  private Binding<InboxBadgeModel> inboxBadgeModel;
  private Binding<BoidemFragment> boidemFragment;
  private Binding<SlidingPanelController> slidingPanelController;
  private Binding<AdapterFactory> adapterFactory;
  private Binding<IDPMembershipModel> idpMembershipModel;
  private Binding<Tracker> tracker;
  /**
   * Binding for the base class members so BGBaseFragment's own fields are injected too.
   */
  private Binding<BGBaseFragment> supertype;

  public DashboardTabsFragment$$InjectAdapter() {
    // The first key lets the fragment be provided itself, since it has an @Inject constructor; the
    // second key is for members-only injection.
    super("com.garvalor.fragments.DashboardTabsFragment", "members/com.garvalor.fragments.DashboardTabsFragment", false, DashboardTabsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    inboxBadgeModel = (Binding<InboxBadgeModel>) linker.requestBinding("com.garvalor.fragments.InboxBadgeModel", DashboardTabsFragment.class, getClass().getClassLoader());
    boidemFragment = (Binding<BoidemFragment>) linker.requestBinding("com.garvalor.fragments.BoidemFragment", DashboardTabsFragment.class, getClass().getClassLoader());
    slidingPanelController = (Binding<SlidingPanelController>) linker.requestBinding("com.garvalor.ui.SlidingPanelController", DashboardTabsFragment.class, getClass().getClassLoader());
    adapterFactory = (Binding<AdapterFactory>) linker.requestBinding("com.garvalor.adapters.AdapterFactory", DashboardTabsFragment.class, getClass().getClassLoader());
    idpMembershipModel = (Binding<IDPMembershipModel>) linker.requestBinding("com.garvalor.model.IDPMembershipModel", DashboardTabsFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.garvalor.net.Tracker", DashboardTabsFragment.class, getClass().getClassLoader());
    // The extra false and true arguments request a members-only binding for the base class rather
    // than a provider.
    supertype = (Binding<BGBaseFragment>) linker.requestBinding("members/com.garvalor.fragments.BGBaseFragment", DashboardTabsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies of @Inject members in this type
   * and its supertype.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every field binding is listed here so the graph can check and link them before injection.
    injectMembersBindings.add(inboxBadgeModel);
    injectMembersBindings.add(boidemFragment);
    injectMembersBindings.add(slidingPanelController);
    injectMembersBindings.add(adapterFactory);
    injectMembersBindings.add(idpMembershipModel);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(supertype);
  }

  /**
   * This method supports {@link Provider} injection. In other words, it makes it possible to obtain
   * arbitrarily many instances of {@code com.garvalor.fragments.DashboardTabsFragment}. Most
   * injectable classes will not need to implement {@link Provider}, since a shared
   * singleton instance can be simply {@code @Inject}-annotated directly.
   */
  @Override
  public DashboardTabsFragment get() {
    // Each call builds a new fragment and fills its fields, so callers never share one instance
    // through this path.
    DashboardTabsFragment result = new DashboardTabsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members on {@code injectMembers}. In this method, the supertypes
   * of {@code injectMembers}' class hierarchy are traversed until {@code java.lang.Object} is reached, 
   * and field bindings and method bindings are called for each type.  
   */
  @Override
  public void injectMembers(DashboardTabsFragment object) {
    // Fields are filled in declaration order; the base class members come last.
    object.inboxBadgeModel = inboxBadgeModel.get();
    object.boidemFragment = boidemFragment.get();
    object.slidingPanelController = slidingPanelController.get();
    object.adapterFactory = adapterFactory.get();
    object.idpMembershipModel = idpMembershipModel.get();
    object.tracker = tracker.get();
    // The supertype step fills fields declared in BGBaseFragment that this class does not set
    // itself.
    supertype.injectMembers(object);
  }
}
