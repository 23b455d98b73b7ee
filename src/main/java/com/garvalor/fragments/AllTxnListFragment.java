/*
 * Shows the active account's transactions as a sectioned, swipeable list and routes row actions to
 * helpers. onCreateView builds the chain: a prepared query for the account feeds a
 * TxnListArrayAdapter, a section adapter wraps that, and the list view is set up with the section
 * adapter, a swipe delegate and this fragment as listener. Row checks go to a
 * DefaultTxnListListener built over the same adapter, questioned rows open an unsure dialog, and
 * taps reach the click handler only for transaction rows. The array adapter reloads on resume and
 * on the two bus events, and the swipe tracker is flushed on pause.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.adapters.AdapterFactory;
import com.garvalor.adapters.ListViewType;
import com.garvalor.adapters.SimpleSectionAdapter;
import com.garvalor.adapters.TxnListArrayAdapter;
import com.garvalor.db.dao.TxnController;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.Transaction;
import com.garvalor.events.TxnStatusChangedEvent;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.factories.TxnListListenerFactory;
import com.garvalor.logic.AggregatedTxnSwipeTracker;
import com.garvalor.logic.DefaultSwipeEnabledDelegate;
import com.garvalor.logic.DefaultTxnListListener;
import com.garvalor.logic.EventSendingTxnClickHandler;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.ui.TxnListListener;
import com.garvalor.ui.TxnListView;
import com.garvalor.ui.UnsureDialogPresenter;
import com.garvalor.ui.UnsureDialogPresenterCallback;
import com.garvalor.ui.UnsureDialogPresenterFactory;
import com.garvalor.utils.BGPreferences;
import com.j256.ormlite.stmt.PreparedQuery;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class AllTxnListFragment extends BaseBGListFragment implements AdapterView.OnItemClickListener,
    TxnListListener<Transaction> {

  @InjectView(R.id.txnListView) TxnListView<Transaction> listView;
  @Inject TxnDao txnDao;
  @Inject BGPreferences prefs;
  @Inject AdapterFactory adapterFactory;
  @Inject TxnController txnController;
  @Inject UnsureDialogPresenterFactory unsureDialogPresenterFactory;
  @Inject EventSendingTxnClickHandler txnClickHandler;
  @Inject TxnListListenerFactory txnListListenerFactory;
  @Inject AggregatedTxnSwipeTracker swipeTracker;
  @Inject ActiveAccountModel activeAccount;
  private TxnListArrayAdapter txnListArrayAdapter;
  private DefaultTxnListListener defaultTxnListListener;
  private SimpleSectionAdapter<Transaction> adapter;

  @Inject public AllTxnListFragment() {
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.new_frag_txn_list, container, false);

    // This must come before the adapters are built, since listView is null until the injector
    // assigns it.
    ButterKnife.inject(this, rootView);

    PreparedQuery<Transaction>
        allTxnsPreparedQuery =
        txnDao.getAllTxnsPreparedQuery(activeAccount.getId());
    txnListArrayAdapter =
        adapterFactory.createTxnListArrayAdapter(allTxnsPreparedQuery, listView);
    adapter = adapterFactory.createAllListSectionAdapter(txnListArrayAdapter);
    listView.init(adapter, new DefaultSwipeEnabledDelegate(adapter), this);
    // Both this fragment and swipeTracker are registered to hear row events from the list.
    listView.addTxnListListeners(this, swipeTracker);

    defaultTxnListListener =
        txnListListenerFactory.createDefaultTxnListListener(adapter, getActivity(),
            listView);

    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
    // txnListArrayAdapter is set in onCreateView, which the lifecycle runs before onResume, so it
    // is not null here.
    txnListArrayAdapter.refreshData();
  }

  @Override public void onPause() {
    super.onPause();
    // The swipe tracker is flushed each time the fragment leaves the foreground.
    swipeTracker.recordAllTxnsSwipedAndResetQueue();
  }

  @Subscribe
  public void txnStatusChanged(TxnStatusChangedEvent event) {
    txnListArrayAdapter.refreshData();
  }

  @Subscribe
  public void txnsFetched(TxnsUpdatedEvent event) {
    txnListArrayAdapter.refreshData();
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Positions are section-adapter positions. Rows of any other view type are ignored, and
    // transaction rows pass the same position on.
    if (adapter.getItemViewType(position) == ListViewType.TXN.getValue()) {
      txnClickHandler.onItemClick(adapterView, view, position, id);
    }
  }

  @Override
  public void txnRowChecked(int rowPosition, Transaction txn, boolean isSliding) {
    defaultTxnListListener.txnRowChecked(rowPosition, txn, isSliding);
  }

  @Override
  public void txnRowQuestioned(int rowPosition) {
    UnsureDialogPresenter unsureDialogPresenter =
        unsureDialogPresenterFactory.create(getActivity());
    // The cast assumes the questioned row holds a Transaction; the position is read from the
    // section adapter, as in onItemClick.
    Transaction txn = (Transaction) adapter.getItem(rowPosition);
    unsureDialogPresenter.present(txn, unsureCallback(rowPosition));
  }

  /**
   * rowPosition is captured so that a cancelled dialog resets the style of the row that was
   * questioned.
   */
  private UnsureDialogPresenterCallback unsureCallback(final int rowPosition) {
    return new UnsureDialogPresenterCallback(txnController,
        new UnsureDialogPresenterCallback.UnsureDialogPresenterCallbackDelegate() {
          @Override public void cancelled() {
            listView.resetRowStyle(rowPosition);
          }
        });
  }

  @Override public String getName() {
    return "All";
  }

  @Override public void clearChoices() {
    listView.clearChoices();
  }
}
