package com.garvalor.services;

import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.MetricsTrackingMetric;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reports push-notification metrics (received, opened) to the app's own server, which counts
 * them; unlike Tracker it sends nothing to the analytics services.
 */
@Singleton
public class MetricsTracker {

    private final ServerApi serverApi;

    @Inject
    public MetricsTracker(ServerApi serverApi) {
        this.serverApi = serverApi;
    }

    /**
     * Sent in the background; the answer is not awaited.
     */
    public void track(MetricsTrackingMetric metric) {
        // No result or failure comes back to this class, and a lost metric is not retried here.
        serverApi.trackMetric(metric);
    }
}
