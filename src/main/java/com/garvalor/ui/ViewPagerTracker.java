/*
 * Records a tracking event only for page changes that follow a user drag. The pager's listener
 * must forward both callbacks: scroll-state changes stamp the time, and page selections fire the
 * event only within two seconds of that stamp.
 */
package com.garvalor.ui;

import com.garvalor.Injector;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;

import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class ViewPagerTracker {
    public static final int SECONDS_TO_CONSIDER_USER_ACTION = 2;

    @Inject
    Tracker tracker;
    /**
     * The epoch start value makes any selection before the first scroll fall outside the window,
     * so it is not recorded.
     */
    DateTime lastTimeUserStartedMovingPager = new DateTime(0);

    private TrackingEvent eventToTrack;

    public ViewPagerTracker(TrackingEvent eventToTrack){
        Injector.inject(this);
        this.eventToTrack = eventToTrack;
    }

    public void onPageSelected(Map<String,String> trackingProperties){
        // Example: a drag starts at 10 s and the selection arrives at 11 s; 10 + 2 = 12 is after
        // now, so the event is recorded.
        if(lastTimeUserStartedMovingPager.plusSeconds(SECONDS_TO_CONSIDER_USER_ACTION).isAfterNow()){
            tracker.recordEvent(eventToTrack, trackingProperties);
        }
    }

    public void onPageScrollStateChanged(int state){
        if(state != 0){
            lastTimeUserStartedMovingPager = DateTime.now();
        }
    }
}
