package com.normezo.sdk;

/**
 * Makes the id that identifies this install to the rules server.
 */
interface IdCollector {

    /**
     * The collector shown here returns a new id on every call.
     */
    String generateId();
}
