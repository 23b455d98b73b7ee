/*
 * Builds the transaction, Experian-alert and ID-alert click handlers, passing each one the host
 * activity and the two-panel flag unchanged. The factory holds no state of its own, so one
 * injected instance can serve any number of activities.
 */
package com.garvalor.logic;

import android.support.v4.app.FragmentActivity;

import javax.inject.Inject;

public class DetailsPanelOpeningClickHandlerFactory {

    @Inject
    public DetailsPanelOpeningClickHandlerFactory() {
    }

    public DetailsPanelOpeningClickHandler createTxnHandler(FragmentActivity activity, boolean isInTwoPanelMode) {
        return new DetailsPanelOpeningClickHandler(activity, isInTwoPanelMode);
    }

    public ExperianAlertClickHandler createExperianAlertClickHandler(FragmentActivity activity, boolean isInTwoPanelMode) {
        return new ExperianAlertClickHandler(activity, isInTwoPanelMode);
    }

    public IdAlertClickHandler createIdAlertClickHandler(FragmentActivity activity, boolean isInTwoPanelMode) {
        return new IdAlertClickHandler(activity, isInTwoPanelMode);
    }
}
