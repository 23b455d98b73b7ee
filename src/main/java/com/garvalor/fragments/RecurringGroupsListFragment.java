package com.garvalor.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.adapters.RecurringTxnGroupListCursorAdapter;
import com.garvalor.db.dao.RecurringTxnGroupDao;
import com.garvalor.db.model.RecurringTxnGroup;
import com.garvalor.events.TxnStatusChangedEvent;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.preferences.ActiveAccountModel;
import com.j256.ormlite.stmt.PreparedQuery;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * The active account's recurring charge groups, newest first. Tapping a group opens its charges
 * in place of this list, with Back returning here.
 */
public class RecurringGroupsListFragment extends BGBaseFragment {

    @Inject RecurringTxnGroupDao recurringTxnGroupDao;
    @Inject ActiveAccountModel activeAccount;

    @InjectView(R.id.list_view) ListView groupsListView;

    private RecurringTxnGroupListCursorAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_list, container, false);
        ButterKnife.inject(this, view);

        PreparedQuery<RecurringTxnGroup> query = recurringTxnGroupDao.getRecurringGroupsPreparedQuery(activeAccount.getId());
        adapter = new RecurringTxnGroupListCursorAdapter(getActivity(), recurringTxnGroupDao.getCursor(query), query);
        groupsListView.setAdapter(adapter);
        groupsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item is its cursor, moved to the tapped row.
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                // Throws if the group query's cursor has no "id" column.
                int groupId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                openGroup(groupId);
            }
        });
        return view;
    }

    private void openGroup(int groupId) {
        // The fragment replaces itself in its own container (getId()). The back stack entry makes
        // Back bring this list back.
        getFragmentManager().beginTransaction()
                .replace(getId(), RecurringTxnListFragment.newInstance(groupId))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cursor is reread on every resume, so changes made on a group's charge list show on
        // return.
        adapter.refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cursor goes with the view; onCreateView makes a new one.
        adapter.changeCursor(null);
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
