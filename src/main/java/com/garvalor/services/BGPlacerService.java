/*
 * Wraps the Placer client's static calls, passing the injected Context where the client needs it.
 */
package com.garvalor.services;

import android.content.Context;

import com.garvalor.Injector;
import com.talsanix.client.Placer;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BGPlacerService {

    @Inject
    Context context;

    /**
     * Fills the context field during construction, so the Placer calls that need it can run right
     * after creation.
     */
    public BGPlacerService() {
        Injector.inject(this);
    }

    public boolean isActive() {
        return Placer.isActive(context);
    }

    public void setUserId(String userId) {
        Placer.setUserId(userId);
    }

    public void activate() {
        Placer.activate(context);
    }

    public void deactivate() {
        Placer.deactivate(context);
    }

    public void notifyUserViewData() {
        Placer.notifyUserViewData();
    }
}
