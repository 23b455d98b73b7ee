package com.garvalor.fragments;

import android.widget.ListView;

import javax.inject.Inject;

/**
 * Injectable maker of TxnShrinker, since the list to shrink is only known at runtime.
 */
public class TxnShrinkerFactory {

    @Inject
    public TxnShrinkerFactory() {}

    /**
     * Each call returns a new shrinker bound to the given list. No state is shared between
     * shrinkers.
     */
    public TxnShrinker createShrinker(ListView listView) {
        return new TxnShrinker(listView);
    }
}
