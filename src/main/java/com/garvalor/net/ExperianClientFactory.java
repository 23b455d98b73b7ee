/*
 * Singleton that holds the injected collaborators and builds a new ExperianClient on each
 * createExperianClient call; each new client requests a fresh token map from the server.
 */
package com.garvalor.net;

import com.garvalor.Injector;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExperianClientFactory {

    @Inject ExperianAPI experianAPI;

    @Inject ExperianHost experianHost;

    @Inject ServerApi serverApi;

    @Inject
    public ExperianClientFactory(){
        Injector.inject(this);
    }

    public ExperianClient createExperianClient() {
        return new ExperianClient(experianAPI, experianHost, serverApi);
    }
}
