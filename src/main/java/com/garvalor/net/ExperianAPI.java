/*
 * Retrofit interface that fetches raw alerts synchronously, with the Authorization header value
 * passed in on each call.
 */
package com.garvalor.net;

import com.garvalor.net.dto.ExperianRawAlert;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Header;

public interface ExperianAPI {

    @GET("/customer/alerts")
    List<ExperianRawAlert> getAlerts(@Header("Authorization") String accessToken);
}
