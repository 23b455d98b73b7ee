/*
 * Singleton that builds a new ViewPagerTracker per call, so each pager keeps its own timing state.
 */
package com.garvalor.ui;

import com.garvalor.net.TrackingEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ViewPagerTrackerFactory {
    @Inject
    public ViewPagerTrackerFactory(){

    }

    public ViewPagerTracker createViewPagerTracker(TrackingEvent eventToTrack){
        return new ViewPagerTracker(eventToTrack);
    }

}
