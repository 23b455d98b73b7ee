/*
 * Builds CyberAgentModel objects for a given source, handing each one the server API and tracker
 * it received at construction.
 */
package com.garvalor.factories;

import com.garvalor.model.cyberagent.CyberAgentModel;
import com.garvalor.model.cyberagent.CyberAgentSource;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;

import javax.inject.Inject;

public class CyberAgentModelFactory {

    private ServerApi serverApi;
    private Tracker tracker;

    @Inject
    public CyberAgentModelFactory(ServerApi serverApi, Tracker tracker) {
        this.serverApi = serverApi;
        this.tracker = tracker;
    }

    /**
     * Each call returns a new model that shares this factory's serverApi and tracker.
     */
    public CyberAgentModel createModelWithSource(CyberAgentSource source) {
        return new CyberAgentModel(source, serverApi, tracker);
    }
}
