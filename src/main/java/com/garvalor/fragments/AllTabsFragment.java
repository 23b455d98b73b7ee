/*
 * Hosts a tab bar that switches one child list between transactions and alerts. onCreate puts a
 * transaction list into the list container. Each tab tap posts a ListTabChangedEvent and swaps in
 * a newly made list, and the alerts tap first records a tracking event. replaceFragment keeps the
 * shown list in currentFragment so that clearChoices can pass the call to it.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.events.ListTabChangedEvent;
import com.garvalor.logic.ExperianUserModel;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/* Handles taps on the two tabs of the "all" list (Transactions vs ID alerts)
 * and shows the matching list as a child fragment.
 */
public class AllTabsFragment extends BaseBGListFragment {
  @Inject FragmentFactory fragmentFactory;
  @Inject Bus bus;
  @Inject Tracker tracker;
  @Inject ExperianUserModel experianUserModel;
  BaseBGListFragment currentFragment;

  @Inject public AllTabsFragment() {
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.frag_inbox_tabs, container, false);
    // Besides binding views, this wires the two tab click listeners to the handler methods below.
    ButterKnife.inject(this, rootView);
    return rootView;
  }

  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    replaceFragment(getTxnListFragment());
  }

  @OnClick(R.id.radio_btn_txns_tab) public void txnsTabClicked() {
    bus.post(new ListTabChangedEvent());
    replaceFragment(getTxnListFragment());
  }

  @OnClick(R.id.radio_btn_id_alerts_tab) public void idAlertsTabClicked() {
    tracker.recordEvent(TrackingEvent.PMID_ALERT_TAB_TAPPED, JavaSucks.hashMapOf("location", "all"));
    bus.post(new ListTabChangedEvent());
    replaceFragment(getIdAlertsFragment());
  }

  private BaseBGListFragment getIdAlertsFragment() {
    // Users for whom isExperianUser is true get the PMID alerts list; all others get the IDP
    // alerts list.
    return experianUserModel.isExperianUser()
                ? fragmentFactory.createAllPMIDAlertsListFragment()
                : fragmentFactory.createAllIDPAlertsListFragment();
  }

  private AllTxnListFragment getTxnListFragment() {
    return fragmentFactory.createAllTxnListFragment();
  }

  private void replaceFragment(BaseBGListFragment fragment) {
    replaceChildFragment(fragment, false, R.id.list_container, false);
    currentFragment = fragment;
  }

  /**
   * Relies on onCreate having already set currentFragment; before that, currentFragment is null.
   */
  @Override public void clearChoices() {
    currentFragment.clearChoices();
  }
}
