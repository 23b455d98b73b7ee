package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.adapters.IDPAlertsAdapter;
import com.garvalor.db.dao.IdAlertDao;
import com.garvalor.events.IdAlertCheckedEvent;
import com.garvalor.events.IdAlertsUpdated;
import com.garvalor.logic.EventSendingIdAlertClickHandler;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * The identity alerts still waiting for the user (unchecked or flagged), with the all-clear view
 * over the list once there are none. A tap posts the alert's id on the bus.
 */
public class InboxIDPAlertsListFragment extends BaseBGListFragment {

    @InjectView(R.id.alerts_list) ListView listView;

    @Inject IdAlertDao idAlertDao;
    @Inject EventSendingIdAlertClickHandler alertClickHandler;

    private IDPAlertsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_inbox_alerts_list, container, false);
        ButterKnife.inject(this, rootView);

        // The list shows the rows of the DAO's inbox query; every refresh below goes through
        // notifyDataSetChanged on this adapter.
        adapter = new IDPAlertsAdapter(getActivity(), idAlertDao.getInboxQuery());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(alertClickHandler);

        // The all-clear view sits in its own container over the list, so it can show once no
        // alerts are left.
        replaceChildFragment(ClearInboxFragment.newInstance(ClearInboxFragment.InboxType.ALERTS), false,
                R.id.clear_inbox_container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, as alerts can change while this screen is not showing.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onAlertsSynced(IdAlertsUpdated event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onAlertChecked(IdAlertCheckedEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearChoices() {
        // Clears the list's selection, so no row stays marked after the user moves on.
        listView.clearChoices();
    }
}
