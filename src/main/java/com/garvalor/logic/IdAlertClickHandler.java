package com.garvalor.logic;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.activity.IdAlertDetailsActivity;
import com.garvalor.events.IdAlertClickedEvent;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.fragments.FragmentReplacer;

import javax.inject.Inject;

/**
 * Opens the details of a clicked identity alert: beside the list in the two-panel layout, in
 * their own activity otherwise.
 */
public class IdAlertClickHandler {

    @Inject
    FragmentReplacer fragmentReplacer;
    @Inject
    FragmentFactory fragmentFactory;

    private FragmentActivity activity;
    private boolean isInTwoPanelMode;

    public IdAlertClickHandler(FragmentActivity activity, boolean isInTwoPanelMode) {
        Injector.inject(this);
        this.activity = activity;
        this.isInTwoPanelMode = isInTwoPanelMode;
    }

    public void idAlertClicked(IdAlertClickedEvent event) {
        long alertId = event.getId();
        // The mode is read at construction only; switching layouts calls for a new handler.
        if (isInTwoPanelMode) {
            // Replaces any details fragment already in details_fragment_container, the same
            // container transaction details use, so one alert shows at a time.
            fragmentReplacer.replaceFragment(
                    activity,
                    fragmentFactory.createIdAlertDetailsFragment(alertId),
                    R.id.details_fragment_container,
                    false);
        } else {
            // Only the alert id is passed to the details activity.
            Intent intent = IdAlertDetailsActivity.newIntent(activity, alertId);
            activity.startActivity(intent);
        }
    }
}
