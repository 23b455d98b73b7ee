/*
 * Retrofit Endpoint whose URL is set at runtime. getUrl throws IllegalStateException until setUrl
 * stores a non-null value, and getName always returns "default".
 */
package com.garvalor.net;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.Endpoint;

@Singleton
public class ExperianHost implements Endpoint {

    private String url;

    @Inject
    public ExperianHost() {

    }

    @Override
    public String getUrl() {
        if(url == null) {
            throw new IllegalStateException("URL not set");
        }
        return url;
    }

    @Override
    public String getName() {
        return "default";
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
