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
 * Every identity alert, newest first, whatever its status. A tap posts the alert's id on the bus.
 */
public class AllIDPAlertsListFragment extends BaseBGListFragment {

    @InjectView(R.id.alerts_list) ListView listView;

    @Inject IdAlertDao idAlertDao;
    @Inject EventSendingIdAlertClickHandler alertClickHandler;

    private IDPAlertsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_alerts_list, container, false);
        ButterKnife.inject(this, rootView);

        // The adapter is built once on the DAO's all-alerts query. Afterwards it is only notified,
        // on resume and on each sync or check event.
        adapter = new IDPAlertsAdapter(getActivity(), idAlertDao.getAllQuery());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(alertClickHandler);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Alert changes made while this fragment wasn't in front show once it resumes.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onAlertsSynced(IdAlertsUpdated event) {
        // IdAlertsUpdated is the signal that alerts were synced.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onAlertChecked(IdAlertCheckedEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearChoices() {
        listView.clearChoices();
    }
}
