/*
 * Wraps ExperianAPI with a bearer token obtained from the server. The constructor fetches a token
 * map from ServerApi, points ExperianHost at the returned host and builds the Authorization value
 * once. getRawAlerts then reuses that value on every call.
 */
package com.garvalor.net;

import com.garvalor.net.dto.ExperianRawAlert;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExperianClient {

    public static final String ACCESS_TOKEN = "access_token";
    public static final String EXPERIAN_HOST = "experian_host";

    private static final Logger log = LoggerFactory.getLogger(ExperianClient.class);

    private ExperianAPI experianAPI;

    private String authHeader;

    public ExperianClient(ExperianAPI experianAPI, ExperianHost experianHost, ServerApi serverApi) {
        this.experianAPI = experianAPI;
        final Map<String, String> tokenResponseMap = serverApi.getExperianToken();
        experianHost.setUrl(tokenResponseMap.get(EXPERIAN_HOST));
        // The value is "bearer " followed by the token, so a map without access_token yields
        // "bearer null". A missing experian_host key leaves ExperianHost throwing on getUrl.
        authHeader = getAuthHeader(tokenResponseMap.get(ACCESS_TOKEN));
    }

    public List<ExperianRawAlert> getRawAlerts() {
        final List<ExperianRawAlert> alerts = experianAPI.getAlerts(authHeader);
        return alerts;
    }

    private String getAuthHeader(String accessToken) {
        return "bearer " + accessToken;
    }


}
