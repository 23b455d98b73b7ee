/*
 * Adapts an Otto bus post into an RxJava Action0, so the fixed event given at construction is
 * posted to the given bus each time call runs.
 */
package com.garvalor.events;

import com.squareup.otto.Bus;

import rx.functions.Action0;

public class PostEventAction implements Action0 {
    private final Object event;
    private final Bus bus;

    public PostEventAction(final Object event, final Bus bus) {
        this.event = event;
        this.bus = bus;
    }

    @Override public void call() {
        bus.post(event);
    }
}
