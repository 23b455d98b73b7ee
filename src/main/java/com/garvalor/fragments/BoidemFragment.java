/*
 * Fragment that lists the enabled accounts in sections, with an "all accounts" header row showing
 * this month's total spending, a last-updated line, and refresh and add-account buttons.
 * onCreateView binds the views, resumes a refresh that was interrupted, adds the header row and
 * installs the sectioned adapter. After that, onResume and each Otto event call updateInfo, which
 * reloads accounts from accountDao and redraws the totals, the timestamp and the selection
 * highlight. Tapping a row passes a disconnected account to AccountDisconnectedHandler and
 * otherwise makes it the active account through accountController. An ActiveAccountChangedEvent
 * re-highlights the list, and the end of an itemsRefresher refresh triggers an account and
 * transaction sync.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.adapters.BoidemAdapter;
import com.garvalor.adapters.BoidemSectionAdapter;
import com.garvalor.db.dao.AccountController;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.events.AccountsUpdatedEvent;
import com.garvalor.events.ActiveAccountChangedEvent;
import com.garvalor.events.RefreshFinishedEvent;
import com.garvalor.events.RefreshStartedEvent;
import com.garvalor.events.TxnSpendStatsUpdatedDueToDataChangeEvent;
import com.garvalor.events.TxnStatsUpdatedDueToDataChangeEvent;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.services.AddCardFlowManager;
import com.garvalor.services.ItemsRefresher;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.ui.BoidemSectionizer;
import com.garvalor.ui.DashboardOverflowMenu;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Clock;
import com.garvalor.utils.LastUpdatedFormatter;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class BoidemFragment extends  BGBaseFragment {

  /**
   * Bundle key recording whether itemsRefresher was mid-refresh when state was saved, so a
   * recreated fragment can resume that refresh.
   */
  public static final String ISREFRESHING_KEY = "ISREFRESHING_KEY";

  @Inject AccountDao accountDao;
  @Inject AccountController accountController;
  @Inject BoidemSectionizer sectionizer;
  @Inject TxnStatsModel txnStatsModel;
  @Inject Clock clock;
  @Inject ItemsRefresher itemsRefresher;
  @Inject Tracker tracker;
  @Inject BGPreferences prefs;
  @Inject ServerApi serverApi;
  @Inject ActiveAccountModel activeAccountModel;
  @Inject AddCardFlowManager addCardFlowManager;
  @Inject AccountDisconnectedHandler accountDisconnectedHandler;

  @InjectView(R.id.account_list) ListView accountsList;
  @InjectView(R.id.last_updated) TextView lastUpdated;
  @InjectView(R.id.refresh_accounts_button) ImageView refreshAccountsButton;
  @InjectView(R.id.boidem_empty_listview) FrameLayout emptyListView;

  // all accounts
  LinearLayout innerAllAccounts;
  /**
   * Header row added above the account list; innerAllAccounts, inside it, is shown or hidden based
   * on the account count.
   */
  LinearLayout allAccountsRow;
  TextView allAccountsTotalSpent;

  /**
   * Section adapter wrapping a BoidemAdapter; updateInfo casts its inner adapter back to
   * BoidemAdapter, so the wrapped adapter must stay of that type.
   */
  BoidemSectionAdapter adapter;

  LastUpdatedFormatter lastUpdatedFormatter = new LastUpdatedFormatter();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inject fields and methods
    View rootView = inflater.inflate(R.layout.frag_boidem, container, false);
    // Binding must come first, because setAllAccountsRow and setupListView both use accountsList.
    ButterKnife.inject(this, rootView);

    restoreFromBundle(savedInstanceState);

    // The header is added before setupListView calls setAdapter, since older Android versions
    // reject addHeaderView once an adapter is set.
    setAllAccountsRow(inflater);
    setupListView();

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads everything on every resume, so changes made while the fragment was paused appear.
    updateInfo();
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    restoreFromBundle(savedInstanceState);
  }

  /**
   * A null bundle (first creation) or a missing key leaves things alone; this runs from both
   * onCreateView and onViewStateRestored.
   */
  private void restoreFromBundle(Bundle savedInstanceState) {
    if (savedInstanceState != null && savedInstanceState.containsKey(ISREFRESHING_KEY)) {
      boolean isRefreshing = savedInstanceState.getBoolean(ISREFRESHING_KEY);
      if (isRefreshing) {
        itemsRefresher.continueRefresh();
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(ISREFRESHING_KEY, itemsRefresher.isRefreshing());
  }

  private void updateListUI() {
    updateAllAccountsRow();
    updateEmptyView();
    updateSelectedAccount();
  }

  private void updateLastUpdated() {
    DateTime lastUpdatedDate = new DateTime(accountDao.getLastUpdatedDate());
    DateTime now = clock.now();
    lastUpdated.setText(lastUpdatedFormatter.formatLastUpdated(lastUpdatedDate, now));
  }

  private void setAllAccountsRow(LayoutInflater inflater) {
    // A tap on this row selects the all-accounts pseudo-account and records a tracking event with
    // fixed names rather than an account id.
    allAccountsRow = (LinearLayout) inflater.inflate(R.layout.boidem_all_accounts_row, null);
    allAccountsRow.setClickable(true);
    allAccountsRow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        accountController.setActiveAccount(SelectedAccountWithType.allAccounts());
        tracker.recordEvent(TrackingEvent.CARD_SELECTED, JavaSucks.mapOf("cardSelectAction", "my-accounts", "accountName",
            "all-accounts"));
      }
    });
    // The header takes list position 0 and shifts every account row down by one; row clicks go by
    // id rather than position, so the shift does not affect them.
    accountsList.addHeaderView(allAccountsRow);
    allAccountsTotalSpent = (TextView) allAccountsRow.findViewById(R.id.all_accounts_total_spent);
    innerAllAccounts = (LinearLayout) ButterKnife.findById(allAccountsRow,
        R.id.boidem_all_accounts_inner_view);
  }

  private void setupListView() {
    adapter = createAccountListAdapter();
    accountsList.setAdapter(adapter);
    setAccountListClickListeners();
  }

  private void setAccountListClickListeners() {
    accountsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is treated as an account primary key.
        accountClicked(id);
      }
    });
  }

  private BoidemSectionAdapter createAccountListAdapter() {
    return new BoidemSectionAdapter(getActivity(), createBoidemAdapter(),
        R.layout.boidem_section_header, sectionizer);
  }

  private BoidemAdapter createBoidemAdapter() {
    return new BoidemAdapter(getActivity(),
        accountDao.getEnabledAccountsOrderedByType());
  }

  private void accountClicked(long id) {
    // An id that matches no account returns null, and the tap is then ignored without tracking or
    // selection.
    YodleeAccount yodleeAccount = accountDao.queryForId(id);
    if (yodleeAccount != null) {
      tracker.recordEvent(TrackingEvent.CARD_SELECTED, JavaSucks.mapOf("cardSelectAction", "my-accounts",
          "accountName", yodleeAccount.getPrettyName(),
          "accountId", Long.toString(yodleeAccount.getId())));
      // if the account has been disconnected, let the disconnect handler fix it
      if (accountDisconnectedHandler.isAccountDisconnected(yodleeAccount)) {
        // A disconnected account is handed to the handler with this fragment as host and is not
        // made active here.
        accountDisconnectedHandler.fixAccount(yodleeAccount, this, false);
      } else {
        // account is fine, set it to be active.
        accountController.setActiveAccount(SelectedAccountWithType.regular(yodleeAccount.getId()));
      }
    }
  }

  private void updateAllAccountsTotalSpent() {
    allAccountsTotalSpent.setText(
        ModelUtils.currencyFormat(txnStatsModel.getAllAccountsTotalSpentThisMonth()));
  }

  private void updateEmptyView() {
    // The empty view is shown only when there are zero enabled accounts.
    if (accountDao.getEnabledAccountsOrderedByType().size() == 0) {
      emptyListView.setVisibility(View.VISIBLE);
    } else {
      emptyListView.setVisibility(View.GONE);
    }
  }

  private void updateAllAccountsRow() {
    // With 0 or 1 enabled accounts the inner all-accounts row is hidden; with 2 or more it is
    // shown.
    if (accountDao.getEnabledAccountsOrderedByType().size() <= 1) {
      innerAllAccounts.setVisibility(View.GONE);
      accountsList.setHeaderDividersEnabled(false);
    } else {
      emptyListView.setVisibility(View.VISIBLE);
      innerAllAccounts.setVisibility(View.VISIBLE);
      accountsList.setHeaderDividersEnabled(false);
    }
  }

  @OnClick(R.id.add_account_button)
  public void addAccountTapped() {
    addCardFlowManager.startFlow(getActivity());
    tracker.trackAddCardFromDashboard("my-accounts");
  }

  @OnClick(R.id.refresh_accounts_button)
  public void refreshAccounts() {
    itemsRefresher.refreshItems();
  }

  // ** OTTO SUBSCRIPTIONS ***
  @Subscribe
  public void refreshStarted(RefreshStartedEvent refreshStartedEvent) {
    // This text stays until the next updateInfo rewrites lastUpdated through updateLastUpdated.
    lastUpdated.setText("Updating....");
  }

  @Subscribe
  public void refreshEnded(RefreshFinishedEvent refreshFinishedEvent) {
    lastUpdated.setText("Syncing Accounts....");
    // The refresh's end is shown as a sync phase, and accountController then syncs accounts and
    // transactions.
    accountController.syncAccountsAndTxns();
  }

  @Subscribe
  public void onCardInfoChanged(DashboardOverflowMenu.AccountOptionsUpdateInfoEvent accountEditedEvent) {
    updateInfo();
  }

  @Subscribe
  public void accountsUpdated(AccountsUpdatedEvent accountsUpdatedEvent) {
    updateInfo();
  }

  @Subscribe
  public void txnsStatsUpdatedAllEvent(TxnStatsUpdatedDueToDataChangeEvent e) {
    updateInfo();
  }

  @Subscribe
  public void txnsSpendStatsUpdated(TxnSpendStatsUpdatedDueToDataChangeEvent e) {
    updateInfo();
  }

  private void updateInfo() {
    // update the list
    BoidemAdapter boidemAdapter = (BoidemAdapter) adapter.getInnerAdapter();
    // The ListView observes the outer section adapter, so that adapter is the one notified after
    // the inner adapter receives the new list.
    boidemAdapter.setAccounts(accountDao.getEnabledAccountsOrderedByType());
    adapter.notifyDataSetChanged();
    updateAllAccountsTotalSpent();
    updateLastUpdated();
    // updateListUI runs last, so emptiness, header visibility and selection are judged against the
    // accounts just loaded.
    updateListUI();
  }

  @Subscribe
  public void onActiveAccountChangedEvent(ActiveAccountChangedEvent activeAccountChangedEvent) {
    updateSelectedAccount();
  }

  private void updateSelectedAccount() {
    // select the account in the listview (if isn't already)
    SelectedAccountWithType activeAccountModel = this.activeAccountModel.get();
    if (activeAccountModel.isRegularAccount()) {
      Integer listPosition = getActiveAccountListPosition(activeAccountModel.getActiveAccount());
      if (listPosition != null) {
        // The position comes from the ListView's own adapter, which counts the header row, so it
        // can be passed straight to setItemChecked; an account missing from the list (null) leaves
        // the highlight unchanged.
        accountsList.setItemChecked(listPosition, true);
        accountsList.smoothScrollToPosition(listPosition);
      }
    } else {
      // all accounts is not a regular account, so unhighlight the cards.
      accountsList.clearChoices();
      // Not a regular account, so every row's checked state is cleared and the list is redrawn.
      accountsList.requestLayout();
    }
    // select the all-accounts
    innerAllAccounts.setActivated(activeAccountModel.isAllAccounts());
  }

  /** takes an account id and returns the position in the listview of its row, or null if absent. */
  private Integer getActiveAccountListPosition(long accountId) {
    // Linear scan over every adapter row, header included, comparing row ids to the account id.
    // For example, if the header sits at 0 and the matching account's row id is at 3, it returns
    // 3.
    for (int i = 0; i < accountsList.getAdapter().getCount(); i++) {
      long itemLong = accountsList.getAdapter().getItemId(i);
      if (itemLong == accountId) {
        // Item found
        return i;
      }
    }
    // Reached when no row carries that id, for example when the account is not among the enabled
    // accounts.
    return null;
  }
}
