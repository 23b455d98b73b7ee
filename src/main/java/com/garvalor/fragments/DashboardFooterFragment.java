package com.garvalor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.activity.SpendAnalyticsActivity;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;

import javax.inject.Inject;

/**
 * Bottom bar of the dashboard: the inbox button (its own fragment) and the way into spend
 * analytics.
 */
public class DashboardFooterFragment extends BGBaseFragment {

    @Inject Tracker tracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dashboard_footer, container, false);
        ButterKnife.inject(this, view);
        // The inbox button is a child fragment, so it is created and destroyed together with this
        // footer.
        replaceChildFragment(new InboxDashboardButtonFragment(), false, R.id.inbox_button_container, false);
        return view;
    }

    @OnClick(R.id.spend_analytics_button)
    public void spendAnalyticsClicked() {
        // The tap is recorded before the analytics screen starts.
        tracker.recordEvent(TrackingEvent.DASHBOARD_SA_TAPPED);
        startActivity(new Intent(getActivity(), SpendAnalyticsActivity.class));
    }
}
