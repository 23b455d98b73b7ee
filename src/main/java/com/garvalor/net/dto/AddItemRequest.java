/*
 * Request body for adding an item at a provider. The constructor turns a map of form field names
 * and values into a list of ProviderFormField entries, paired with the provider id.
 */
package com.garvalor.net.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddItemRequest {
    private List<ProviderFormField> credentials;
    private long providerId;

    public AddItemRequest() {
    }

    public AddItemRequest(Map<String, String> formValues, long providerId) {
        this.credentials = new ArrayList<>();
        // The credentials follow the map's iteration order, so a HashMap gives no fixed order
        // while a LinkedHashMap keeps insertion order.
        for (Map.Entry<String, String> entry: formValues.entrySet()) {
            this.credentials.add(new ProviderFormField(entry.getKey(), entry.getValue()));
        }
        this.providerId = providerId;
    }

    public long getProviderId() {
        return providerId;
    }

    public void setProviderId(long providerId) {
        this.providerId = providerId;
    }

    public List<ProviderFormField> getCredentials() {
        return credentials;
    }

    public void setCredentials(List<ProviderFormField> credentials) {
        this.credentials = credentials;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddItemRequest that = (AddItemRequest) o;

        if (providerId != that.providerId) return false;
        // List.equals depends on order, so the same credentials in a different order make the
        // requests unequal.
        if (credentials != null ? !credentials.equals(that.credentials) : that.credentials != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the long into an int by XORing its high and low halves. Example: providerId 5
        // gives 5; 1L<<32 gives 0 ^ 1 = 1.
        int result = (int) (providerId ^ (providerId >>> 32));
        result = 31 * result + (credentials != null ? credentials.hashCode() : 0);
        return result;
    }
}
