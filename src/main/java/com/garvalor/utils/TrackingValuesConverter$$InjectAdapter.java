/*
 * Dagger binding for TrackingValuesConverter that builds it with the no-argument constructor. Each
 * get call returns a new instance, and no fields are injected.
 */
package com.garvalor.utils;

import dagger.internal.Binding;

public final class TrackingValuesConverter$$InjectAdapter extends Binding<TrackingValuesConverter> implements javax.inject.Provider<TrackingValuesConverter> {

    public TrackingValuesConverter$$InjectAdapter() {
        super("com.garvalor.utils.TrackingValuesConverter", "members/com.garvalor.utils.TrackingValuesConverter", false, TrackingValuesConverter.class);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public TrackingValuesConverter get() {

        TrackingValuesConverter classInstance = new TrackingValuesConverter();


        return classInstance;
    }
}
