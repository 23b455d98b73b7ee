/*
 * Fetches the popular-provider list for the device's country code and stores it in preferences, on
 * a background thread. The constructor injects the three dependencies itself, so the task can be
 * created with new. doInBackground only delegates to fetchAndSavePopularProviders, which blocks on
 * the network.
 */
package com.garvalor.net;

import android.os.AsyncTask;

import com.garvalor.Injector;
import com.garvalor.db.model.PopularProvider;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.CountryCodeFinder;

import java.util.List;

import javax.inject.Inject;

public class PopularProviderFetcher extends AsyncTask<Void, Void, Void> {
    @Inject
    ServerApi serverApi;
    @Inject
    CountryCodeFinder countryCodeFinder;
    @Inject
    BGPreferences preferences;

    public PopularProviderFetcher() {
        Injector.inject(this);
    }

    @Override
    protected Void doInBackground(Void... params) {
        fetchAndSavePopularProviders();
        return null;
    }

    public void fetchAndSavePopularProviders() {
        // The country code goes straight to ServerApi, and the returned list is saved without any
        // check.
        List<PopularProvider> popularProviders = serverApi.fetchPopularProviders(countryCodeFinder.getCountryCode());
        preferences.setPopularProviders(popularProviders);
    }
}
