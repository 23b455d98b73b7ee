/*
 * Lists the active account's pending transactions: onCreateView builds a sorted query for that
 * account, opens a cursor on it and hands both the cursor and the query to a list adapter.
 */
package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.adapters.PendingListCursorAdapter;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.Transaction;
import com.garvalor.preferences.ActiveAccountModel;
import com.j256.ormlite.stmt.PreparedQuery;

import javax.inject.Inject;

public class PendingTxnListFragment extends BGBaseFragment {

    @Inject TxnDao txnDao;
    @Inject ActiveAccountModel activeAccount;

    @InjectView(R.id.txnListView) ListView pendingListView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.new_frag_txn_list, container, false);
        ButterKnife.inject(this, contentView);

        // The account id is read once, when the view is created, and the query built from it goes
        // to the adapter along with its cursor.
        PreparedQuery<Transaction> query = txnDao.queryForSortedPendingTxnsOfAccount(activeAccount.getId());

        PendingListCursorAdapter adapter = new PendingListCursorAdapter(getActivity(),
                                                                        txnDao.getCursor(query),
                                                                        query);
        pendingListView.setAdapter(adapter);

        return contentView;
    }
}
