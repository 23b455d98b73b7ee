package com.garvalor.services;

import android.app.Activity;

import com.normezo.sdk.NormeZo;
import com.normezo.sdk.NormeZoCustomEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Thin wrapper over the NormeZo SDK's static custom-event reporting, injectable so callers do
 * not use the SDK directly.
 */
@Singleton
public class NormeZoService {
    public static String ALL_CLEAR_EVENT_NAME = "all_clear";

    @Inject
    public NormeZoService() {
    }

    public void reportNegativeEvent(String eventName, Activity happenedInActivity) {
        NormeZo.reportCustomEvent(eventName, NormeZoCustomEvent.NormeZoCustomEventResult.NEGATIVE, happenedInActivity);
    }

    public void reportPositiveEvent(String eventName, Activity happenedInActivity) {
        NormeZo.reportCustomEvent(eventName, NormeZoCustomEvent.NormeZoCustomEventResult.POSITIVE, happenedInActivity);
    }
}
