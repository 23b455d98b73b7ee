/*
 * Passes each lifecycle, identify and track call straight to the matching static method of the
 * Segment Analytics library. Keeping these calls on an instance lets SegmentIoTracker hold it
 * behind Dagger's Lazy and create it only when first used.
 */
package com.garvalor.net;

import com.garvalor.activity.BGBaseActivity;
import com.segment.android.Analytics;
import com.segment.android.models.Options;
import com.segment.android.models.Props;
import com.segment.android.models.Traits;

public class SegmentIoWrapper {
    public void activityCreate(BGBaseActivity activity) {
        Analytics.onCreate(activity);
    }

    public void activityResume(BGBaseActivity activity) {
        Analytics.activityResume(activity);
    }

    public void activityPause(BGBaseActivity activity) {
        Analytics.activityPause(activity);
    }

    public void activityStop(BGBaseActivity activity) {
        Analytics.activityStop(activity);
    }

    public void activityStart(BGBaseActivity activity) {
        Analytics.activityStart(activity);
    }

    public void identify(String emailOrId, Traits traits) {
        Analytics.identify(emailOrId, traits);
    }

    /**
     * This overload passes Options through as well; SegmentIoTracker calls only the two-argument
     * form.
     */
    public void track(String eventName, Props props, Options options) {
        Analytics.track(eventName, props, options);
    }

    public void track(String eventName, Props props) {
        Analytics.track(eventName, props);
    }

}
