/*
 * Holds the outcome of one HTTP call: the status code, the raw body bytes, and a success flag that
 * the transports set only for status 200 with a body.
 */
package com.normezo.sdk;

import org.json.JSONException;
import org.json.JSONObject;

final class HttpResult {

    private byte[] body = null;
    private boolean success = false;
    private int statusCode = 0;

    int getStatusCode() { return statusCode; }
    void setStatusCode(int statusCode) { this.statusCode = statusCode; }

    byte[] getBody() { return body; }
    void setBody(byte[] body) { this.body = body; }

    boolean isSuccess() { return success; }
    void setSuccess(boolean success) { this.success = success; }

    boolean hasBody() {
        return (body != null) && (body.length != 0);
    }

    /**
     * Returns null for a missing or zero-length body. Otherwise it decodes the body with the
     * platform charset and throws JSONException if the text is not a JSON object.
     */
    JSONObject getJson() throws JSONException {

        if (!hasBody()) {
            return null;
        }

        return new JSONObject(new String(getBody()));

    }

}
