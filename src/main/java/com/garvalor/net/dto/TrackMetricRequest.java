/*
 * Wraps one MetricsTrackingMetric as a tracking request; the metric is fixed at construction, and
 * equality and hashing depend on it alone.
 */
package com.garvalor.net.dto;

public class TrackMetricRequest {
    
    private MetricsTrackingMetric metric;

    public TrackMetricRequest(MetricsTrackingMetric metric) {
        this.metric = metric;
    }

    public MetricsTrackingMetric getMetric() {
        return metric;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrackMetricRequest that = (TrackMetricRequest) o;

        // Compares the two metrics with ==; hashCode agrees with this and gives 0 for a null
        // metric.
        return metric == that.metric;
    }

    @Override
    public int hashCode() {
        return metric != null ? metric.hashCode() : 0;
    }
}
