package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.ui.TimelinePagerOptions;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * The top of spend analytics: the month's spend as the ring of categories (pie) or as the monthly
 * bars, as the user picks, and the map of places while the places list is shown below.
 */
public class SAGraphAndMapFragment extends BGBaseFragment {

    /**
     * The field chart only ever holds PIE_CHART or BAR_CHART. MAP is shown only through
     * shownContent.
     */
    enum Content {
        PIE_CHART, BAR_CHART, MAP
    }

    private static final String CHART_KEY = "chart";

    @Inject FragmentFactory fragmentFactory;
    @Inject Tracker tracker;

    @InjectView(R.id.sa_chart_buttons) View chartButtons;

    /**
     * The chart picked last; the map replaces it only for a while.
     */
    private Content chart = Content.PIE_CHART;
    private Content shownContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The name comes from onSaveInstanceState. Renaming a constant makes valueOf throw on
            // state saved under the old name.
            chart = Content.valueOf(savedInstanceState.getString(CHART_KEY));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CHART_KEY, chart.name());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sa_graph_and_map, container, false);
        ButterKnife.inject(this, view);
        // A new view starts with an empty container. Clearing shownContent keeps the guard in show
        // from skipping the first replace.
        shownContent = null;
        show(chart);
        return view;
    }

    @OnClick(R.id.pie_chart_button)
    public void pieChartClicked() {
        tracker.recordEvent(TrackingEvent.SPEND_ANALYTICS_PIE_CHART_TAPPED);
        chart = Content.PIE_CHART;
        show(chart);
    }

    @OnClick(R.id.bar_chart_button)
    public void barChartClicked() {
        tracker.recordEvent(TrackingEvent.SPEND_ANALYTICS_BAR_CHART_TAPPED);
        chart = Content.BAR_CHART;
        show(chart);
    }

    @Subscribe
    public void listTabSelected(SAListFragment.SAListTabSelectedEvent event) {
        // The places tab brings the map. Any other tab restores the chart picked last, not a fixed
        // one.
        show(event.getTab() == SAListFragment.Tab.LOCATIONS ? Content.MAP : chart);
    }

    private void show(Content content) {
        // Showing the same content again would rebuild the child fragment for nothing. Tapping the
        // current chart button is a no-op.
        if (content == shownContent) {
            return;
        }
        shownContent = content;
        // The chart buttons are hidden while the map is up, so picking a chart cannot replace the
        // map while places are listed.
        chartButtons.setVisibility(content == Content.MAP ? View.GONE : View.VISIBLE);
        replaceChildFragment(createContentFragment(content), false, R.id.sa_graph_container, false);
    }

    private BGBaseFragment createContentFragment(Content content) {
        switch (content) {
            case MAP:
                return fragmentFactory.createSAMapFragment();
            case BAR_CHART:
                return fragmentFactory.createTimelinePagerFragment(new TimelinePagerOptions(), null);
            // PIE_CHART.
            default:
                return fragmentFactory.createRingOfCategoriesContainerFragment();
        }
    }
}
