/*
 * Shows the past charges of one cluster as a swipeable transaction list. newInstance stores the
 * cluster id in the arguments, and onCreate reads it back. onCreateView builds an adapter over the
 * DAO's prepared query for that id and wires up the list view, the swipe tracker and the
 * listeners. The adapter is refreshed on resume and whenever transaction events arrive, and swipes
 * gathered by the tracker are flushed on pause.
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

public class PastChargesTxnListFragment extends BGBaseFragment {

    public static final String CLUSTER_ID_ARG = "clusterId";

    /**
     * Created in onCreateView. The refresh calls in onResume and in the event handlers assume the
     * view was built first.
     */
    private TxnListArrayAdapter adapter;

    @Inject AdapterFactory adapterFactory;
    @Inject EventSendingTxnClickHandler txnClickHandler;
    @Inject AggregatedTxnSwipeTracker swipeTracker;
    @Inject TxnListListenerFactory txnListListenerFactory;
    @Inject TxnDao txnDao;

    @InjectView(R.id.txnListView) TxnListView<Transaction> listView;

    private String clusterId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, as newInstance supplies them. Without arguments, getArguments()
        // returns null and this line throws.
        clusterId = getArguments().getString(CLUSTER_ID_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.new_frag_txn_list, container, false);
        // Must run before listView is used below, since it assigns that field from rootView.
        ButterKnife.inject(this, rootView);

        PreparedQuery<Transaction> query = txnDao.getPastChargesPreparedQuery(clusterId);
        adapter = adapterFactory.createTxnListArrayAdapter(query, listView);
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
        // The same tracker was added as a list listener in onCreateView, so the swipes it
        // collected while the fragment was visible are recorded each time the fragment pauses.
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

    public static PastChargesTxnListFragment newInstance(String clusterId) {
        PastChargesTxnListFragment fragment = new PastChargesTxnListFragment();
        Bundle args = new Bundle();
        args.putString(CLUSTER_ID_ARG, clusterId);
        fragment.setArguments(args);
        return fragment;
    }
}
