/*
 * Stand-in for the old Segment library's Props (com.segment.android), which no registry here
 * serves: the properties of a tracked event, a JSON object.
 */
package com.segment.android.models;

import org.json.JSONObject;

public class Props extends EasyJSONObject {

    public Props() {
        super();
    }

    public Props(JSONObject properties) {
        super(properties);
    }
}
