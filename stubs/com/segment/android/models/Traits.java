/*
 * Stand-in for the old Segment library's Traits (com.segment.android), which no registry here
 * serves: the traits of an identified user, a JSON object made from key/value pairs.
 */
package com.segment.android.models;

public class Traits extends EasyJSONObject {

    /**
     * Takes alternating keys and values: new Traits("email", email, "cards", 3).
     */
    public Traits(Object... keysAndValues) {
        super();
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Traits need pairs of keys and values");
        }
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
    }
}
