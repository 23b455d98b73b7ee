package com.garvalor.services;

import javax.inject.Inject;

/**
 * Makes a new UserGuidFetcher for each fetch; it injects itself when built.
 */
public class UserGuidFetcherFactory {

    @Inject
    public UserGuidFetcherFactory() {
    }

    /**
     * Returns a fresh instance per call, so fetches share no state.
     */
    public UserGuidFetcher createUserGuidFetcher() {
        return new UserGuidFetcher();
    }
}
