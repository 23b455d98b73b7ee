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
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.Transaction;
import com.garvalor.events.TxnStatusChangedEvent;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.factories.TxnListListenerFactory;
import com.garvalor.logic.AggregatedTxnSwipeTracker;
import com.garvalor.logic.DefaultSwipeEnabledDelegate;
import com.garvalor.logic.EventSendingTxnClickHandler;
import com.garvalor.ui.TxnListView;
import com.j256.ormlite.stmt.PreparedQuery;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * The charges of one recurring group, newest first, with the swipe actions of the other
 * transaction lists; a tapped charge is posted as TxnClickedEvent for the host to open.
 */
public class RecurringTxnListFragment extends BGBaseFragment {

    /**
     * The key of the group id in the arguments; only newInstance sets it.
     */
    public static final String RECURRING_GROUP_ID_ARG = "recurringGroupId";

    @Inject AdapterFactory adapterFactory;
    @Inject EventSendingTxnClickHandler txnClickHandler;
    @Inject AggregatedTxnSwipeTracker swipeTracker;
    @Inject TxnListListenerFactory txnListListenerFactory;
    @Inject TxnDao txnDao;

    @InjectView(R.id.txnListView) TxnListView<Transaction> listView;

    private TxnListArrayAdapter adapter;
    private int recurringGroupId;

    public static RecurringTxnListFragment newInstance(int recurringGroupId) {
        RecurringTxnListFragment fragment = new RecurringTxnListFragment();
        Bundle args = new Bundle();
        args.putInt(RECURRING_GROUP_ID_ARG, recurringGroupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group id is kept in the arguments, so it survives the fragment being recreated. A
        // fragment made without newInstance has no arguments, and this line fails.
        recurringGroupId = getArguments().getInt(RECURRING_GROUP_ID_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_frag_txn_list, container, false);
        ButterKnife.inject(this, rootView);

        PreparedQuery<Transaction> query = txnDao.getRecurringTxnsGroupPreparedQuery(recurringGroupId);
        adapter = adapterFactory.createTxnListArrayAdapter(query, listView);
        // Swiping is allowed by the default delegate over this adapter; taps go to the handler
        // that posts the click event.
        listView.init(adapter, new DefaultSwipeEnabledDelegate(adapter), txnClickHandler);
        listView.addTxnListListeners(
                swipeTracker,
                txnListListenerFactory.createDefaultTxnListListener(adapter, getActivity(), listView));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Swipes queued while this list was shown are recorded, and the queue is cleared when it
        // leaves the screen.
        swipeTracker.recordAllTxnsSwipedAndResetQueue();
    }

    @Subscribe
    public void txnStatusChanged(TxnStatusChangedEvent event) {
        adapter.refreshData();
    }

    @Subscribe
    public void txnsFetched(TxnsUpdatedEvent event) {
        adapter.refreshData();
    }
}
