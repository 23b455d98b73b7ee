package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.adapters.SALocationsTxnListAdapter;
import com.garvalor.db.model.ModelUtils;
import com.garvalor.events.TimelineFilterChangedEvent;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.logic.EventSendingTxnClickHandler;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.CityAndState;
import com.garvalor.model.CityAndStateModel;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.utils.BGPreferences;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * One place of spend analytics: its name, what the active account spent there in the timeline
 * filter's month, the place on the map (for a city) and the charges made there. A tapped charge is
 * posted as TxnClickedEvent for the host to open.
 */
public class SALocationViewFragment extends BGBaseFragment {

    private static final String LOCATION_ARG = "location";

    @Inject TxnStatsModel txnStatsModel;
    @Inject ActiveAccountModel activeAccount;
    @Inject BGPreferences prefs;
    @Inject EventSendingTxnClickHandler txnClickHandler;

    @InjectView(R.id.location_name) TextView locationNameView;
    @InjectView(R.id.location_spent) TextView locationSpentView;
    @InjectView(R.id.location_map_container) View mapContainer;
    @InjectView(R.id.list_view) ListView txnListView;

    private CityAndStateModel location;
    private SALocationsTxnListAdapter adapter;

    /**
     * This is the only way to build the fragment. onCreate reads the location from the arguments
     * without a null check.
     */
    public static SALocationViewFragment newInstance(CityAndStateModel location) {
        SALocationViewFragment fragment = new SALocationViewFragment();
        Bundle args = new Bundle();
        args.putParcelable(LOCATION_ARG, location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive recreation, so the location needs no saving of its own.
        location = getArguments().getParcelable(LOCATION_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sa_location_view, container, false);
        ButterKnife.inject(this, view);

        locationNameView.setText(getLocationName());
        // Online and unknown places have nowhere to show on a map.
        if (isCity()) {
            // A map given a place shows only that place's marker.
            replaceChildFragment(SAMapFragment.newInstance(location), false, R.id.location_map_container, false);
        } else {
            mapContainer.setVisibility(View.GONE);
        }

        // The adapter gets the same three place fields as the spend total, so the list and the
        // total describe the same charges.
        adapter = new SALocationsTxnListAdapter(location.isOnline(), location.isUnknownLocation(), location.getCityAndState());
        txnListView.setAdapter(adapter);
        txnListView.setOnItemClickListener(txnClickHandler);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The total and the list are reloaded on every return to the screen.
        refresh();
    }

    @Subscribe
    public void timelineFilterChanged(TimelineFilterChangedEvent event) {
        refresh();
    }

    @Subscribe
    public void txnsUpdated(TxnsUpdatedEvent event) {
        refresh();
    }

    private void refresh() {
        // The total and the list are refreshed together, so both are always for the same month and
        // the same transactions.
        double spent = txnStatsModel.getTotalSpentForLocationInTimeFilter(activeAccount.getId(),
                location.isOnline(), location.isUnknownLocation(), location.getCityAndState(), prefs.getTimelineFilter());
        // The total is shown in whole currency units, without decimals.
        locationSpentView.setText(ModelUtils.currencyFormatWithoutDecimal(spent));
        adapter.notifyDataSetChanged();
    }

    private boolean isCity() {
        // A place flagged online or unknown is not a city, so it gets no map.
        return !location.isOnline() && !location.isUnknownLocation();
    }

    private String getLocationName() {
        // Online is checked first. A place flagged both online and unknown is named online.
        if (location.isOnline()) {
            return getString(R.string.sa_location_online);
        } else if (location.isUnknownLocation()) {
            return getString(R.string.sa_location_unknown);
        }
        CityAndState cityAndState = location.getCityAndState();
        // The string receives the city first and the state second.
        return getString(R.string.sa_location_city_and_state, cityAndState.getCity(), cityAndState.getState());
    }
}
