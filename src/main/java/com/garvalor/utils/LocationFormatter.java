/*
 * Picks a display location for a transaction: "Online" for online ones, else the free-text
 * address, else city and state joined, else null.
 */
package com.garvalor.utils;

import com.garvalor.db.model.Transaction;

import javax.inject.Inject;

public class LocationFormatter {
    @Inject
    public LocationFormatter() {}

    public String formatPrettyLocation(Transaction txn) {
        String location;
        if (txn.isOnline()) {
            location = "Online";
        } else {
            location = txn.getUnstructuredAddress();
            if (!Strings.notEmpty(location)) {
                String city = txn.getCity();
                String state = txn.getState();
                // Both parts are needed: city "Austin" with state "TX" gives "Austin, TX", but an
                // empty state leaves the result null.
                if (Strings.notEmpty(city) && Strings.notEmpty(state)) {
                    location = String.format("%s, %s", city, state);
                } else {
                    location = null;
                }
            }
        }
        return location;
    }
}
