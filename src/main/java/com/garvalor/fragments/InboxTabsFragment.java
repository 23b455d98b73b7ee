/*
 * Hosts an inbox screen with two tabs, transactions and identity alerts, each showing a child list
 * fragment inside list_container. The starting tab comes from the argument that newInstance stores
 * and onCreateView reads. Tab clicks post a ListTabChangedEvent and swap the child. Tab labels
 * show counts from TxnStatsModel and IdAlertsCounter and are refreshed on resume and when any of
 * three bus events arrives. currentFragment tracks the child installed last, so clearChoices can
 * forward to it.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.activity.InboxActivity;
import com.garvalor.events.IdAlertsUpdated;
import com.garvalor.events.ListTabChangedEvent;
import com.garvalor.events.TxnStatsUpdatedDueToDataChangeEvent;
import com.garvalor.events.TxnStatusChangedEvent;
import com.garvalor.logic.ExperianUserModel;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.IdAlertsCounter;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class InboxTabsFragment extends BaseBGListFragment {


    @Inject
    public InboxTabsFragment() {

    }

    @InjectView(R.id.radio_btn_txns_tab)
    RadioButton txnsTabButton;
    @InjectView(R.id.radio_btn_id_alerts_tab)
    RadioButton idAlertsTabButton;
    @Inject
    Bus bus;
    @Inject
    ActiveAccountModel activeAccountModel;
    /**
     * Set only by replaceFragment, and null until onCreateView installs the first child.
     */
    BaseBGListFragment currentFragment;
    @Inject
    TxnStatsModel txnStatsModel;
    @Inject
    Tracker tracker;
    @Inject
    IdAlertsCounter idAlertsCounter;
    @Inject
    ExperianUserModel experianUserModel;
    @Inject
    FragmentFactory fragmentFactory;

    public static final String SELECTED_TAB_EXTRA_KEY = "SELECTED_TAB_EXTRA_KEY";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_inbox_tabs, container, false);
        ButterKnife.inject(this, rootView);
        // Only the alerts branch sets the checked state of both buttons here. For TXNS the buttons
        // keep whatever state the inflated layout gives them.
        InboxTabsFragmentSelectedTab selectedTab = getSelectedTab();
        if (selectedTab == InboxTabsFragmentSelectedTab.TXNS) {
            replaceFragment(getInboxTxnListFragment());
        } else {
            replaceFragment(getInboxIdAlertsFragment());
            idAlertsTabButton.setChecked(true);
            txnsTabButton.setChecked(false);
        }
        return rootView;
    }

    private InboxTabsFragmentSelectedTab getSelectedTab() {
        // Requires the arguments from newInstance. valueOf accepts only an exact constant name
        // such as "TXNS", and a missing key yields a null string that valueOf rejects.
        return InboxTabsFragmentSelectedTab.valueOf(getArguments().getString(SELECTED_TAB_EXTRA_KEY));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTabTitles();
    }

    @Subscribe
    public void txnStatsUpdated(TxnStatsUpdatedDueToDataChangeEvent event) {
        updateTabTitles();
    }

    @Subscribe
    public void txnStatusChanged(TxnStatusChangedEvent event) {
        updateTabTitles();
    }

    /**
     * Each refresh reads both counts again, so onResume or any of the subscribed events brings
     * both labels up to date.
     */
    private void updateTabTitles() {
        updateIdAlertsTitle();
        updateTxnsTitle();
    }

    private void updateTxnsTitle() {
        // The count covers only the active account, looked up by its id.
        long numInbox = txnStatsModel.getAccountNumInbox(activeAccountModel.getId());
        // Zero uses its own string resource instead of the counter format. A count of 5 is
        // formatted into the counter string.
        if (numInbox == 0) {
            txnsTabButton.setText(R.string.txn_tab_title_zero);
        } else {
            txnsTabButton.setText(getString(R.string.txn_tab_title_counter, numInbox));
        }
    }

    private void updateIdAlertsTitle() {
        int numAlerts = idAlertsCounter.numberOfAlertsInInbox();
        if (numAlerts == 0) {
            idAlertsTabButton.setText(R.string.id_alerts_tab_title_zero);
        } else {
            idAlertsTabButton.setText(getString(R.string.id_alerts_tab_title_counter, numAlerts));
        }
    }

    @OnClick(R.id.radio_btn_txns_tab)
    public void txnsTabClicked() {
        // The event is posted before the child is replaced. Tapping the tab that is already
        // selected still reposts the event and rebuilds the child.
        bus.post(new ListTabChangedEvent());
        replaceFragment(getInboxTxnListFragment());
    }

    @OnClick(R.id.radio_btn_id_alerts_tab)
    public void idAlertsTabClicked() {
        tracker.recordEvent(TrackingEvent.PMID_ALERT_TAB_TAPPED, JavaSucks.hashMapOf("location", "inbox"));
        bus.post(new ListTabChangedEvent());
        replaceFragment(getInboxIdAlertsFragment());
    }

    private BaseBGListFragment getInboxIdAlertsFragment() {
        // Experian users get the PMID alerts list and everyone else gets the IDP alerts list. The
        // choice is made again on every call.
        return experianUserModel.isExperianUser() ? fragmentFactory.createInboxPMIDAlertsListFragment() :
                fragmentFactory.createInboxIDPAlertsListFragment();

    }
    private InboxTxnListFragment getInboxTxnListFragment() {
        return fragmentFactory.createInboxTxnListFragment();
    }

    @Subscribe
    public void onAlertsSynced(IdAlertsUpdated event) {
        updateTabTitles();
    }

    private void replaceFragment(BaseBGListFragment fragment) {
        // currentFragment is updated only after the parent places the new child in list_container,
        // so clearChoices targets the child just installed.
        replaceChildFragment(fragment, false, R.id.list_container, false);
        currentFragment = fragment;
    }

    @Override
    public void clearChoices() {
        // Forwards to the child installed last by replaceFragment.
        currentFragment.clearChoices();
    }

    public enum InboxTabsFragmentSelectedTab {TXNS, ID_ALERTS}

    public static InboxTabsFragment newInstance(InboxActivity.InboxActivitySelectedTab selectedTab) {
        InboxTabsFragment inboxTabsFragment = new InboxTabsFragment();
        Bundle args = new Bundle();
        // Only TXNS maps to TXNS. Any other activity tab value, including null, becomes ID_ALERTS.
        if (selectedTab == InboxActivity.InboxActivitySelectedTab.TXNS) {
            args.putString(SELECTED_TAB_EXTRA_KEY, InboxTabsFragmentSelectedTab.TXNS.name());
        } else {
            args.putString(SELECTED_TAB_EXTRA_KEY, InboxTabsFragmentSelectedTab.ID_ALERTS.name());
        }
        inboxTabsFragment.setArguments(args);
        return inboxTabsFragment;
    }
}
