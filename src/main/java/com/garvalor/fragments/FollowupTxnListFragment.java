/*
 * Lists the active account's follow-up transactions and reacts to swipes, taps and data events.
 * onCreateView builds an adapter from the DAO's follow-up query and wires the list view with a
 * swipe delegate, a click handler and listeners. It also swaps the layout's clear-inbox container
 * for a clear-followup view. Swipe callbacks either remove a checked row and pass it to the
 * default listener, or open the unsure dialog. onResume and bus events refresh the adapter and
 * toggle the empty-state view, and onPause flushes the swipe tracker's queue.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.adapters.AdapterFactory;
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

import rx.functions.Action0;

public class FollowupTxnListFragment extends BaseBGListFragment implements TxnListListener<Transaction> {
    @InjectView(R.id.txnListView) TxnListView<Transaction> listView;

    @Inject TxnDao txnDao;
    @Inject TxnController txnController;
    @Inject BGPreferences prefs;
    @Inject UnsureDialogPresenterFactory unsureDialogPresenterFactory;
    @Inject AdapterFactory adapterFactory;
    @Inject EventSendingTxnClickHandler txnClickHandler;
    @Inject TxnListListenerFactory txnListListenerFactory;
    @Inject ActiveAccountModel activeAccount;
    @Inject AggregatedTxnSwipeTracker swipeTracker;

    /**
     * Created in onCreateView; it handles the checked transaction after this fragment has removed
     * the row itself.
     */
    private DefaultTxnListListener defaultTxnListListener;
    private TxnListArrayAdapter adapter;

    @Inject public FollowupTxnListFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_frag_txn_list, container, false);
        ButterKnife.inject(this, rootView);

        // The prepared query fixes the active account id as it is when the view is created.
        PreparedQuery<Transaction> fetchAllQ = txnDao.getFollowupPreparedQuery(activeAccount.getId());
        adapter = adapterFactory.createTxnListArrayAdapter(fetchAllQ, listView);
        listView.init(adapter, new DefaultSwipeEnabledDelegate(adapter), txnClickHandler, true);

        listView.addTxnListListeners(this, swipeTracker);
        defaultTxnListListener = txnListListenerFactory.createDefaultTxnListListener(adapter, getActivity(), listView);

        // This must follow inflation, since it looks up clear_inbox_container inside rootView. It
        // also sets clearFollowupView, which showOrHideClearListView dereferences.
        addClearFollowupViewToRoot(inflater, rootView);

        return rootView;
    }

    @Override
    public void txnRowChecked(int position, Transaction txn, boolean isLongSwipe) {
        // The row is animated out here first, and then the default listener handles the checked
        // transaction.
        listView.removeFromListWithAnimation(position);
        defaultTxnListListener.txnRowChecked(position, txn, isLongSwipe);
    }

    @Override
    public void txnRowQuestioned(int position) {
        UnsureDialogPresenter unsureDialogPresenter = unsureDialogPresenterFactory.create(getActivity());
        // The callback captures the row position so that a cancelled dialog can restore that row's
        // style.
        unsureDialogPresenter.present(adapter.getItem(position), unsureCallback(position));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; the completion action updates the empty-state view once the
        // adapter has its new data.
        refreshData();
    }

    private void refreshData() {
        adapter.refreshData(new Action0() {
            @Override
            public void call() {
                showOrHideClearListView();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending swipes are recorded and the queue is reset whenever the fragment leaves the
        // foreground.
        swipeTracker.recordAllTxnsSwipedAndResetQueue();
    }

    private UnsureDialogPresenterCallback unsureCallback(final int rowPosition) {
        return new UnsureDialogPresenterCallback(txnController, new UnsureDialogPresenterCallback.UnsureDialogPresenterCallbackDelegate() {
            @Override
            public void cancelled() {
                listView.resetRowStyle(rowPosition);
            }
        });
    }

    @Override
    public String getName() {
        return "Followup";
    }

    @Override
    public void clearChoices() {
        listView.clearChoices();
    }

    @Subscribe
    public void txnStatusChanged(TxnStatusChangedEvent event) {
        refreshData();
        // The refresh's completion action also calls showOrHideClearListView, so the empty-state
        // view is updated both now and after the reload.
        showOrHideClearListView();
    }

    @Subscribe
    public void txnsFetched(TxnsUpdatedEvent event) {
        refreshData();
    }

    /**
     * Assigned in addClearFollowupViewToRoot; it is null until onCreateView has run.
     */
    View clearFollowupView;

    private void showOrHideClearListView() {
        if (adapter.isEmpty()) {
            clearFollowupView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout.
            clearFollowupView.setVisibility(View.INVISIBLE);
        }
    }

    private void addClearFollowupViewToRoot(LayoutInflater inflater, View rootView) {
        View viewToRemove = rootView.findViewById(R.id.clear_inbox_container);
        ViewGroup parent = (ViewGroup) viewToRemove.getParent();
        // The index is saved before removal so the replacement takes the same place among its
        // siblings.
        int index = parent.indexOfChild(viewToRemove);
        parent.removeView(viewToRemove);
        // Inflated against parent for its layout parameters but not attached (false), then
        // inserted at the saved index.
        clearFollowupView = inflater.inflate(R.layout.clear_followup_view, parent, false);
        parent.addView(clearFollowupView, index);
    }
}
