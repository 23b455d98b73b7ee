package com.garvalor;

import dagger.ObjectGraph;

/**
 * Static entry to the app's object graph. BGApplication hands the graph over at start, and every
 * object that is not built by Dagger itself (activities, fragments, views, services and the
 * singletons that inject themselves in their constructor) calls inject(this) to get its fields.
 */
public class Injector {

    /**
     * Static, so one graph serves the whole process; a second init call replaces it.
     */
    private static ObjectGraph objectGraph;

    private Injector() {
    }

    /**
     * Called once by BGApplication, before anything asks to be injected.
     */
    static void init(ObjectGraph graph) {
        objectGraph = graph;
    }

    /**
     * The target's class must be listed in the module's injects, or Dagger throws
     * IllegalArgumentException.
     */
    public static void inject(Object target) {
        // Fails with a clear message instead of a NullPointerException from objectGraph.inject.
        if (objectGraph == null) {
            throw new IllegalStateException("Injector used before BGApplication built the object graph");
        }
        objectGraph.inject(target);
    }
}
