/*
 * Immutable holder for an access token and a host string; getHost returns the value stored from
 * the experianHost constructor argument.
 */
package com.garvalor.net;

public class ExperianTokenResponse {

    private String accessToken;
    private String experianHost;

    public ExperianTokenResponse(String accessToken, String experianHost) {
        this.accessToken = accessToken;
        this.experianHost = experianHost;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getHost() {
        return experianHost;
    }
}
