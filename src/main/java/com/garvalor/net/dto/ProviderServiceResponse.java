package com.garvalor.net.dto;

import java.util.List;

/**
 * Providers found by a search.
 */
public class ProviderServiceResponse {
    /**
     * One entry per provider that matched the search.
     */
    private List<ProviderDetails> result;

    public List<ProviderDetails> getResult() {
        return result;
    }
}
