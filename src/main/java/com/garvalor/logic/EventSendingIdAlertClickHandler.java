/*
 * Posts an IdAlertClickedEvent to the Otto bus holding the clicked row's adapter id, not its
 * position, and leaves the response to the bus subscribers.
 */
package com.garvalor.logic;

import android.view.View;
import android.widget.AdapterView;

import com.garvalor.Injector;
import com.garvalor.events.IdAlertClickedEvent;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class EventSendingIdAlertClickHandler implements AdapterView.OnItemClickListener {

    @Inject
    Bus bus;

    public EventSendingIdAlertClickHandler() {
        Injector.inject(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        bus.post(new IdAlertClickedEvent(id));
    }
}
