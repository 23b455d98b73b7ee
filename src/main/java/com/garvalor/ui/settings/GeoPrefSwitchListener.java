/*
 * Reacts to the location-tracking switch. On every change it first stores the new state in
 * BGPreferences. It then records an on or off tracking event whose map carries the state as the
 * string "true" or "false". Finally it starts or stops the location service to match.
 */
package com.garvalor.ui.settings;

import android.widget.CompoundButton;

import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.services.BGLocationService;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.guava.JavaSucks;

public class GeoPrefSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private BGPreferences prefs;
    private BGLocationService locationService;
    private Tracker tracker;

    public GeoPrefSwitchListener(BGPreferences prefs, BGLocationService locationService,
                                 Tracker tracker) {
        this.prefs = prefs;
        this.locationService = locationService;
        this.tracker = tracker;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isGeoEnabled) {
        // Stored before the service is touched, so the preference already matches the switch when
        // activation or deactivation begins.
        prefs.setGeoEnabled(isGeoEnabled);
        if (isGeoEnabled) {
            tracker.recordEvent(TrackingEvent.GEO_SETTING_TURNED_ON, JavaSucks.hashMapOf("location-tracking-turned-on", "true"));
            locationService.activateIfNeeded();
        } else {
            tracker.recordEvent(TrackingEvent.GEO_SETTING_TURNED_OFF, JavaSucks.hashMapOf("location-tracking-turned-on", "false"));
            locationService.deactivate();
        }
    }


}
