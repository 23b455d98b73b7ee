/*
 * Contract for tracking events: a backing TrackingEvent, plus a plain and a global name.
 */
package com.garvalor.net;

public interface BaseTrackingEvent {
    TrackingEvent event();
    String getEventName();
    boolean isGlobal();
    String getGlobalEventName();
}
