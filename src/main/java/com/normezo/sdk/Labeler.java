package com.normezo.sdk;

/**
 * A URL shortener: returns the short link for its URL, or null/empty when it could not get one.
 */
interface Labeler {

    /**
     * Callers must treat an empty result the same as null.
     */
    String label(HttpExecutor executor);
}
