/*
 * Stand-in for the old Segment library's EasyJSONObject (com.segment.android), which no registry
 * here serves: an org.json.JSONObject whose put does not throw, and which can copy or merge in the
 * keys of another JSON object.
 */
package com.segment.android.models;

import android.util.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class EasyJSONObject extends JSONObject {

    public EasyJSONObject() {
        super();
    }

    public EasyJSONObject(JSONObject other) {
        super();
        merge(other);
    }

    /**
     * A value JSON can't hold (NaN, an infinite number) is left out and logged. A null value
     * removes the key.
     */
    @Override
    public EasyJSONObject put(String key, Object value) {
        try {
            super.put(key, value);
        } catch (JSONException e) {
            Log.w("EasyJSONObject", "Could not put " + key, e);
        }
        return this;
    }

    /**
     * Copies every key of other into this object; a key present in both takes other's value.
     */
    public EasyJSONObject merge(JSONObject other) {
        if (other != null) {
            Iterator<String> keys = other.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                put(key, other.opt(key));
            }
        }
        return this;
    }
}
