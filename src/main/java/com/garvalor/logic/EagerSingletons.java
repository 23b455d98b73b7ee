/*
 * Holds a reference to a fixed set of app-wide services, so that requesting this one singleton
 * from the graph causes each of them to be instantiated up front. Because it is a singleton
 * itself, it does this at most once per graph.
 */
package com.garvalor.logic;

import com.garvalor.Injector;
import com.garvalor.controllers.ExperianAlertsController;
import com.garvalor.controllers.IdAlertsController;
import com.garvalor.db.dao.TxnController;
import com.garvalor.net.CountryCodeSender;
import com.garvalor.net.Tracker;
import com.garvalor.services.RecentCategoriesUpdater;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EagerSingletons {

    @Inject
    public EagerSingletons() {
        Injector.inject(this);
    }

    // Injecting the fields below makes dagger create these singletons right away
    @Inject
    CountryCodeSender countryCodeSender;
    @Inject
    TxnController txnController;
    @Inject
    ExperianAlertsController experianAlertsController;
    @Inject
    RecentCategoriesUpdater recentCategoriesUpdater;
    @Inject
    PicassoCacheWarmer picassoCacheWarmer;
    @Inject
    IdAlertsController idAlertsController;
    @Inject
    Tracker tracker;
}
