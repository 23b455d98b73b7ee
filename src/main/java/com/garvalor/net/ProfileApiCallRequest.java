package com.garvalor.net;

/**
 * Body of the profile call; the fields are private with no getters, so only a reflective
 * serializer reads them.
 */
public class ProfileApiCallRequest {

    // the method that was used to call the endpoint e.g. "POST", "GET", "PUT"
    private String callMethod;

    // a relative path for the endpoint to identify it on the server side
    // e.g. "services/v5/transactions/ios/all"
    private String relativePath;

    // the time it took for the endpoint to return
    private Long elapsedTime;

    // the http status that was returned on this request
    private Integer statusCode;

    public ProfileApiCallRequest(String callMethod, String relativePath,
                                 Long elapsedTime, Integer statusCode) {
        this.callMethod = callMethod;
        this.relativePath = relativePath;
        this.elapsedTime = elapsedTime;
        this.statusCode = statusCode;
    }
}
