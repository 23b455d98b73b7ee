/*
 * Turns location tracking through BGPlacerService on or off based on the user's geo setting and
 * login state. The service listens on the event bus so that a successful login re-runs the
 * activation check. When it activates, it passes the user GUID to the placer, either from
 * preferences or, when none is stored, from an asynchronous fetch whose result is also saved.
 */
package com.garvalor.services;

import com.garvalor.Injector;
import com.garvalor.events.LoginSuccessEvent;
import com.garvalor.preferences.UserUtils;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Strings;
import com.garvalor.utils.guava.Function;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BGLocationService {

    @Inject
    BGPlacerService placerService;

    @Inject
    BGPreferences prefs;

    @Inject
    UserUtils userUtils;

    @Inject
    UserGuidFetcherFactory userGuidFetcherFactory;

    @Inject
    Bus bus;

    /**
     * Injection must come before bus.register, because the bus field is null until it is injected.
     */
    public BGLocationService() {
        Injector.inject(this);
        bus.register(this);
    }

    public void activateIfNeeded() {
        // Activation needs both the geo preference and a logged-in user. If either is false, the
        // call does nothing and leaves any current state alone.
        if (prefs.isGeoEnabled() && userUtils.isLoggedIn()) {
            placerService.activate();
            setUserId();
        }
    }

    public void deactivate() {
        placerService.deactivate();
    }

    public void forceDataSync() {
        // A data sync is requested only while the placer reports itself active; otherwise the call
        // does nothing.
        if (placerService.isActive()) {
            placerService.notifyUserViewData();
        }
    }

    @Subscribe
    public void loginSuccessful(LoginSuccessEvent event) {
        activateIfNeeded();
    }

    /**
     * A stored GUID is used right away. When none is stored, the fetched GUID is saved first, so
     * later activations skip the fetch.
     */
    private void setUserId() {
        if (!Strings.isNullOrEmpty(prefs.getUserGuid())) {
            placerService.setUserId(prefs.getUserGuid());
        } else {
            UserGuidFetcher userGuidFetcher = userGuidFetcherFactory.createUserGuidFetcher();
            userGuidFetcher.fetchUserGuidWithCallback(new Function<String, Void>() {
                @Override
                public Void apply(String userGuid) {
                    prefs.setUserGuid(userGuid);
                    placerService.setUserId(userGuid);
                    return null;
                }
            });
        }
    }

    public boolean isActive() {
        return placerService.isActive();
    }
}
