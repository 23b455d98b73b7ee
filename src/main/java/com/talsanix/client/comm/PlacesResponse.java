package com.talsanix.client.comm;

import com.talsanix.client.entities.Place;

/**
 * Answer to /2/places and to a place update.
 */
public class PlacesResponse extends DataResponseBase<Place> {
}
