/*
 * Forwards app analytics events to the Adjust SDK. Most track methods send one fixed event token;
 * registration also attaches the user GUID, and revenue uses a token the caller passes in.
 * activityResume and activityPause pass activity lifecycle changes on to the SDK. The class keeps
 * no state of its own.
 */
package com.garvalor.utils;

import com.adjust.sdk.Adjust;
import com.garvalor.activity.BGBaseActivity;
import com.garvalor.utils.guava.JavaSucks;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AdjustWrapper {

    @Inject
    public AdjustWrapper() {
    }

    /**
     * Each token names one Adjust event and is used by exactly one track method below.
     */
    public static final String REGISTERED_EVENT_TOKEN = "wo9lo5";
    public static final String DAY2_EVENT_TOKEN = "43h6qv";
    public static final String WEEK2_EVENT_TOKEN = "uwwp7r";
    public static final String ACTIVATED_EVENT_TOKEN = "1o4ihk";
    public static final String CANCEL_SUBSCRIPTION = "u49gt7";
    public static final String FREE_CREDIT_SCORE = "idmech";
    public static final String UNIFIED_ACTIVATED = "yt3wwl";

    public void trackRegistered(String userGuid) {
        // Sends userGuid as the event's single parameter.
        Adjust.trackEvent(REGISTERED_EVENT_TOKEN, JavaSucks.mapOf("userGuid", userGuid));
    }

    public void trackDay2() {
        Adjust.trackEvent(DAY2_EVENT_TOKEN);
    }

    public void trackWeek2() {
        Adjust.trackEvent(WEEK2_EVENT_TOKEN);
    }

    public void trackActivated() {
        Adjust.trackEvent(ACTIVATED_EVENT_TOKEN);
    }

    public void trackRevenue(double amountInCents, String eventToken) {
        // The amount is passed through unconverted, so callers must give it in cents.
        Adjust.trackRevenue(amountInCents, eventToken);
    }

    public void trackCancelSubscription() {
        Adjust.trackEvent(CANCEL_SUBSCRIPTION);
    }

    public void trackFreeCreditScore() {
        Adjust.trackEvent(FREE_CREDIT_SCORE);
    }

    public void trackUnifiedActivated() {
        Adjust.trackEvent(UNIFIED_ACTIVATED);
    }

    public void activityResume(BGBaseActivity activity) {
        Adjust.onResume(activity);
    }

    public void activityPause() {
        Adjust.onPause();
    }
}
