package com.normezo.sdk;

/**
 * Sends one {@link ApiRequest} and returns its outcome; implemented over HttpURLConnection and over
 * the Apache client.
 */
interface HttpTransport {

    /**
     * May throw any Throwable, so every caller has to catch broadly.
     */
    HttpResult send(ApiRequest request, BufferPool bufferPool) throws Throwable;

    void close();
}
