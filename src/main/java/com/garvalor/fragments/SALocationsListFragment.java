package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.adapters.SALocationsAdapter;
import com.garvalor.events.ActiveAccountChangedEvent;
import com.garvalor.events.EnabledCategoriesUpdatedEvent;
import com.garvalor.events.SALocationOpenedEvent;
import com.garvalor.events.TimelineFilterChangedEvent;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.model.CityAndStateModel;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Spend per place (city and state, online, unknown) of the active account in the timeline
 * filter's month, highest first. A tapped place is posted as SALocationOpenedEvent.
 */
public class SALocationsListFragment extends BGBaseFragment {

    @Inject Tracker tracker;

    @InjectView(R.id.list_view) ListView locationsListView;

    private SALocationsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_list, container, false);
        ButterKnife.inject(this, view);
        // Nothing is handed to the adapter. The notifyDataSetChanged calls below are what bring in
        // new spends.
        adapter = new SALocationsAdapter();
        locationsListView.setAdapter(adapter);
        locationsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is recorded before the place is posted.
                tracker.recordEvent(TrackingEvent.SPEND_ANALYTICS_LOCATION_OPENED);
                // The cast relies on every row being a place. This list has no header rows, unlike
                // the category list.
                bus.post(new SALocationOpenedEvent((CityAndStateModel) adapter.getItem(position)));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment is shown again, not only on events.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void timelineFilterChanged(TimelineFilterChangedEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void txnsUpdated(TxnsUpdatedEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void enabledCategoriesUpdated(EnabledCategoriesUpdatedEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void activeAccountChanged(ActiveAccountChangedEvent event) {
        adapter.notifyDataSetChanged();
    }
}
