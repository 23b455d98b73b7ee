package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvalor.R;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.utils.guava.JavaSucks;

import javax.inject.Inject;

/**
 * Details of one PMID credit alert. The layout's ExperianAlertDetailsView and its presenter do the
 * work; this fragment only hands the presenter the alert to show, before the view is inflated.
 */
public class ExperianAlertDetailsFragment extends BGBaseFragment {

    private static final String EXPERIAN_ALERT_ID_KEY = "experianAlertId";

    @Inject ExperianAlertDetailsPresenter presenter;
    @Inject Tracker tracker;

    public static ExperianAlertDetailsFragment newInstance(long experianAlertId) {
        ExperianAlertDetailsFragment fragment = new ExperianAlertDetailsFragment();
        Bundle args = new Bundle();
        args.putLong(EXPERIAN_ALERT_ID_KEY, experianAlertId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked in onCreate, so once per fragment creation and not again when only the view is
        // rebuilt.
        long experianAlertId = getArguments().getLong(EXPERIAN_ALERT_ID_KEY);
        tracker.recordEvent(TrackingEvent.PMID_ALERT_DETAILS_OPENED, JavaSucks.hashMapOf("alertId", String.valueOf(experianAlertId)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is a singleton shared by every details view, so the alert is set again
        // right before each inflation, where the view reads it.
        presenter.setExperianAlertId(getArguments().getLong(EXPERIAN_ALERT_ID_KEY));
        // Inflating builds ExperianAlertDetailsView, which takes the alert id set on the presenter
        // just above.
        return inflater.inflate(R.layout.frag_experian_alert_details, container, false);
    }
}
