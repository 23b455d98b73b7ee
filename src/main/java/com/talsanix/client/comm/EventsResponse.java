package com.talsanix.client.comm;

import com.talsanix.client.entities.Event;

/**
 * Answer to /2/events.
 */
public class EventsResponse extends DataResponseBase<Event> {
}
