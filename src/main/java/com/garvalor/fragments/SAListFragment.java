package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.squareup.otto.Produce;

import javax.inject.Inject;

/**
 * The lists of spend analytics under three tabs: categories, transactions and places. The
 * selected tab is announced with SAListTabSelectedEvent (and produced to whoever registers later),
 * so the graph above can show the map while places are listed.
 */
public class SAListFragment extends BGBaseFragment {

    public enum Tab {
        CATEGORIES, TRANSACTIONS, LOCATIONS
    }

    /**
     * Carries the tab that is now selected.
     */
    public static class SAListTabSelectedEvent {
        private final Tab tab;

        public SAListTabSelectedEvent(Tab tab) {
            this.tab = tab;
        }

        public Tab getTab() {
            return tab;
        }
    }

    private static final String SELECTED_TAB_KEY = "selectedTab";

    @Inject FragmentFactory fragmentFactory;
    @Inject Tracker tracker;

    private Tab selectedTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment gets its list back from the FragmentManager, so only the tab is
        // restored here.
        if (savedInstanceState != null) {
            selectedTab = Tab.valueOf(savedInstanceState.getString(SELECTED_TAB_KEY));
        } else {
            // On a fresh start this also posts CATEGORIES. A graph that registers later gets the
            // tab from produceSelectedTab instead.
            showTab(Tab.CATEGORIES);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate sets selectedTab on both of its paths, so it is never null here.
        outState.putString(SELECTED_TAB_KEY, selectedTab.name());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sa_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @OnClick(R.id.radio_btn_sa_categories_tab)
    public void categoriesTabClicked() {
        tracker.recordEvent(TrackingEvent.SPEND_ANALYTICS_CATEGORIES_TAB_TAPPED);
        showTab(Tab.CATEGORIES);
    }

    @OnClick(R.id.radio_btn_sa_txns_tab)
    public void txnsTabClicked() {
        tracker.recordEvent(TrackingEvent.SPEND_ANALYTICS_TXNS_TAB_TAPPED);
        showTab(Tab.TRANSACTIONS);
    }

    @OnClick(R.id.radio_btn_sa_locations_tab)
    public void locationsTabClicked() {
        tracker.recordEvent(TrackingEvent.SPEND_ANALYTICS_LOCATIONS_TAB_TAPPED);
        showTab(Tab.LOCATIONS);
    }

    private void showTab(Tab tab) {
        // Tapping the selected tab neither rebuilds the list nor posts again.
        if (tab == selectedTab) {
            return;
        }
        // The tab is set before posting, so the posted event and the producer report the same tab.
        selectedTab = tab;
        replaceChildFragment(createListFragment(tab), false, R.id.sa_list_container, false);
        bus.post(produceSelectedTab());
    }

    private BGBaseFragment createListFragment(Tab tab) {
        switch (tab) {
            case TRANSACTIONS:
                return fragmentFactory.createSATxnListFragment();
            case LOCATIONS:
                return fragmentFactory.createSALocationListFragment();
            // CATEGORIES.
            default:
                return fragmentFactory.createSACategoryListFragment();
        }
    }

    /**
     * Otto calls this for each subscriber as it registers. A graph created after the tab was
     * chosen still learns which tab is selected.
     */
    @Produce
    public SAListTabSelectedEvent produceSelectedTab() {
        return new SAListTabSelectedEvent(selectedTab);
    }
}
