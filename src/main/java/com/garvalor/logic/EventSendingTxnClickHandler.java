/*
 * Forwards a clicked transaction row to the Otto bus as a TxnClickedEvent. The event carries the
 * adapter's row id, not the list position, so subscribers identify the transaction itself.
 */
package com.garvalor.logic;

import android.view.View;
import android.widget.AdapterView;

import com.garvalor.Injector;
import com.garvalor.events.TxnClickedEvent;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class EventSendingTxnClickHandler implements AdapterView.OnItemClickListener {

    @Inject
    Bus bus;

    public EventSendingTxnClickHandler() {
        Injector.inject(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        bus.post(new TxnClickedEvent(id));
    }
}
