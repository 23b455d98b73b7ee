/*
 * Provides PopularProviderFetcher instances to Dagger's object graph and fills their three
 * injected fields. attach asks the linker for the ServerApi, CountryCodeFinder and BGPreferences
 * bindings. It must run before get or injectMembers, because both read those bindings. get builds
 * a fetcher with the no-argument constructor and then injects its members.
 */
package com.garvalor.net;

import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.CountryCodeFinder;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PopularProviderFetcher$$InjectAdapter extends Binding<PopularProviderFetcher>
        implements Provider<PopularProviderFetcher>, MembersInjector<PopularProviderFetcher> {
    private Binding<ServerApi> serverApi;
    private Binding<CountryCodeFinder> countryCodeFinder;
    private Binding<BGPreferences> preferences;

    public PopularProviderFetcher$$InjectAdapter() {
        // The first key is for provision and the second for members injection; false means each
        // get call returns a new instance rather than a singleton.
        super("com.garvalor.net.PopularProviderFetcher", "members/com.garvalor.net.PopularProviderFetcher", false,
                PopularProviderFetcher.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each binding is requested by the type's fully qualified name, with
        // PopularProviderFetcher given as the requester.
        serverApi = (Binding<ServerApi>) linker.requestBinding("com.garvalor.net.ServerApi", PopularProviderFetcher.class,
                getClass().getClassLoader());
        countryCodeFinder = (Binding<CountryCodeFinder>) linker.requestBinding("com.garvalor.utils.CountryCodeFinder",
                PopularProviderFetcher.class, getClass().getClassLoader());
        preferences = (Binding<BGPreferences>) linker.requestBinding("com.garvalor.utils.BGPreferences", PopularProviderFetcher.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go in the members set and none in the get set, because the values reach the
        // object as fields after construction, not as constructor arguments.
        injectMembersBindings.add(serverApi);
        injectMembersBindings.add(countryCodeFinder);
        injectMembersBindings.add(preferences);
    }

    @Override
    public PopularProviderFetcher get() {
        PopularProviderFetcher result = new PopularProviderFetcher();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PopularProviderFetcher object) {
        object.serverApi = serverApi.get();
        object.countryCodeFinder = countryCodeFinder.get();
        object.preferences = preferences.get();
    }
}
