/*
 * Reacts to a clicked Experian alert by reporting it to the server as viewed, in the background,
 * and then showing its details. In a two-panel layout it swaps a fragment into the details pane;
 * otherwise it starts a separate details activity. The activity and the layout flag are fixed at
 * construction, so each handler belongs to one screen.
 */
package com.garvalor.logic;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.activity.ExperianAlertDetailsActivity;
import com.garvalor.events.ExperianAlertClickedEvent;
import com.garvalor.fragments.FragmentFactory;
import com.garvalor.fragments.FragmentReplacer;
import com.garvalor.net.ServerApi;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Scheduler;

public class ExperianAlertClickHandler {

    @Inject
    FragmentReplacer fragmentReplacer;
    @Inject
    FragmentFactory fragmentFactory;
    @Inject
    ServerApi serverApi;
    @Inject
    @Named("io")
    Scheduler schedulerForIO;

    private FragmentActivity activity;
    private boolean isInTwoPanelMode;

    public ExperianAlertClickHandler(FragmentActivity activity, boolean isInTwoPanelMode) {
        Injector.inject(this);
        this.activity = activity;
        this.isInTwoPanelMode = isInTwoPanelMode;
    }

    public void experianAlertClicked(ExperianAlertClickedEvent event) {
        long experianAlertId = event.getId();
        // The server call is only started here and runs on the io scheduler, so the details open
        // at once and neither wait for nor depend on the server's answer.
        markAsViewedAsync(experianAlertId);
        openDetailsPanel(experianAlertId);
    }

    private void markAsViewedAsync(long experianAlertId) {
        serverApi.markExperianAlertAsViewed(experianAlertId)
                .subscribeOn(schedulerForIO)
                .subscribe();
    }

    private void openDetailsPanel(long experianAlertId) {
        if (isInTwoPanelMode)
            fragmentReplacer.replaceFragment(
                    activity,
                    fragmentFactory.createExperianAlertDetailsFragment(experianAlertId),
                    R.id.details_fragment_container,
                    false);
        else {
            Intent intent = ExperianAlertDetailsActivity.newIntent(activity, experianAlertId);
            activity.startActivity(intent);
        }
    }
}
