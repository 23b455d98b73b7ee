/*
 * Carries credentials for an item as a list of ProviderFormField name/value pairs built from a
 * map, plus the item id. Equality and hashing cover both the list and the id.
 */
package com.garvalor.net.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpdateItemRequest {

    private List<ProviderFormField> credentials = new ArrayList<>();
    private long itemId;

    /**
     * Adds one ProviderFormField per map entry, in the map's iteration order; a null map throws
     * NullPointerException.
     */
    public UpdateItemRequest(Map<String, String> formFields, long itemId) {
        for (Map.Entry<String, String> entry : formFields.entrySet()) {
            credentials.add(new ProviderFormField(entry.getKey(), entry.getValue()));
        }
        this.itemId = itemId;
    }

    public List<ProviderFormField> getCredentials() {
        return credentials;
    }

    public long getItemId() {
        return itemId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpdateItemRequest that = (UpdateItemRequest) o;

        if (itemId != that.itemId) return false;
        // List equality depends on order and on ProviderFormField.equals, so maps that iterate in
        // different orders produce unequal requests.
        return !(credentials != null ? !credentials.equals(that.credentials) : that.credentials != null);
    }

    @Override
    public int hashCode() {
        int result = credentials != null ? credentials.hashCode() : 0;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, as Long.hashCode
        // does: an itemId of 5 contributes 5.
        result = 31 * result + (int) (itemId ^ (itemId >>> 32));
        return result;
    }
}
