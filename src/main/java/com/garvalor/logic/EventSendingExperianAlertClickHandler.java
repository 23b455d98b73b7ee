/*
 * Turns a list row click into an ExperianAlertClickedEvent on the Otto bus. The event carries the
 * adapter's row id, not the row's position, so subscribers can look the alert up by id.
 */
package com.garvalor.logic;

import android.view.View;
import android.widget.AdapterView;

import com.garvalor.Injector;
import com.garvalor.events.ExperianAlertClickedEvent;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class EventSendingExperianAlertClickHandler implements AdapterView.OnItemClickListener {

    @Inject
    Bus bus;

    public EventSendingExperianAlertClickHandler() {
        Injector.inject(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        bus.post(new ExperianAlertClickedEvent(id));
    }
}
