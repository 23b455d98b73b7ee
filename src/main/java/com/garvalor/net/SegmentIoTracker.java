/*
 * Sends analytics for the app through a lazily created SegmentIoWrapper. Activity lifecycle calls
 * are passed straight through, while identify gathers user traits from the account DAO,
 * preferences, location service and UserStats on a background executor before sending them. Calls
 * to track are filtered by two event sets: INTERCOM_EVENTS go to the analytics backend, and
 * USER_ATTRIBUTE_EVENTS are recorded in UserStats, which feeds them back into the next identify.
 * The constructor registers on the event bus so that adding a card triggers a fresh identify.
 */
package com.garvalor.net;

import com.garvalor.activity.BGBaseActivity;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.events.NewCardAddedEvent;
import com.garvalor.preferences.UserEmail;
import com.garvalor.services.BGLocationService;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.CountryCodeFinder;
import com.garvalor.utils.Utils;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Joiner;
import com.segment.android.models.EasyJSONObject;
import com.segment.android.models.Props;
import com.segment.android.models.Traits;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SegmentIoTracker {

    BGPreferences prefs;
    CountryCodeFinder countryCodeFinder;
    AccountDao accountDao;
    /**
     * Dagger's Lazy creates the wrapper on the first get() and caches it, so no wrapper exists
     * until some forwarding method first calls get().
     */
    Lazy<SegmentIoWrapper> lazySegmentWrapper;
    Bus bus;
    UserStats userStats;
    ExecutorService backgroundExecutor;
    BGLocationService locationService;
    private String userEmail;

    /**
     * Only events in this set reach the analytics backend through track; an event in neither set
     * is ignored.
     */
    public static final EnumSet<TrackingEvent> INTERCOM_EVENTS = EnumSet.of(
            TrackingEvent.ACTIVATED,
            TrackingEvent.FOLLOW_UP_TAPPED,
            TrackingEvent.SUBMITTED_RESOLVE,
            TrackingEvent.UNREAD_ALL_CLEAR,
            TrackingEvent.BUDGET_SET,
            TrackingEvent.BILL_DUE_SET,
            TrackingEvent.CATEGORY_SET_ON_TXN,
            TrackingEvent.CALLED_CSID_CALL_CENTER);

    /**
     * These events are not sent on their own but counted in userStats, so they appear as traits on
     * the next identify.
     */
    public static final EnumSet<TrackingEvent> USER_ATTRIBUTE_EVENTS = EnumSet.of(TrackingEvent.TXN_GROUP_SMART_SWIPE_CHECKED);


    @Inject
    public SegmentIoTracker(BGPreferences prefs,
                            CountryCodeFinder countryCodeFinder,
                            final AccountDao accountDao,
                            Lazy<SegmentIoWrapper> lazySegmentWrapper,
                            Bus bus, UserStats userStats,
                            ExecutorService backgroundExecutor,
                            BGLocationService locationService,
                            @UserEmail String userEmail) {
        this.prefs = prefs;
        this.countryCodeFinder = countryCodeFinder;
        this.accountDao = accountDao;
        this.lazySegmentWrapper = lazySegmentWrapper;
        this.bus = bus;
        this.userStats = userStats;
        this.backgroundExecutor = backgroundExecutor;
        this.locationService = locationService;
        this.userEmail = userEmail;
        // Registration is what lets onNewCardAddedEvent receive events; it happens once for each
        // instance, when it is constructed.
        bus.register(this);
    }

    @Subscribe
    public void onNewCardAddedEvent(NewCardAddedEvent event) {
        // A new card changes the cards count and providers traits, so the full trait set is
        // rebuilt and sent again.
        identify();
    }

    public void activityCreate(BGBaseActivity activity) { lazySegmentWrapper.get().activityCreate(activity); }

    public void activityResume(BGBaseActivity activity) {
        lazySegmentWrapper.get().activityResume(activity);
    }

    public void activityPause(BGBaseActivity activity) {
        lazySegmentWrapper.get().activityPause(activity);
    }

    public void activityStop(BGBaseActivity activity) {
        lazySegmentWrapper.get().activityStop(activity);
    }

    public void activityStart(BGBaseActivity activity) {
        lazySegmentWrapper.get().activityStart(activity);
    }

    public void identify() {
        // The DAO query and trait gathering run on the executor, so identify returns at once and
        // the traits are sent later from that thread.
        backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                List<YodleeAccount> accounts = accountDao.getEnabledAccountsOrderedByType();
                // Lowercasing gives one identity whatever the stored case, and the same value is
                // used as both the user id and the email trait.
                String emailOrId = userEmail.toLowerCase();
                // Traits takes alternating key and value arguments, so each name is followed
                // directly by its value.
                Traits traits = new Traits("email",
                                                        emailOrId,
                                                        "country",
                                                        countryCodeFinder.getCountryCode(),
                                                        "os",
                                                        Utils.getPlatform(),
                                                        "versionCode", Utils.versionCode(),
                                                        "versionName", Utils.versionName(),
                                                        "cards", accounts.size(),
                                                        "providers", getProviderNames(accounts),
                                                        "budgetedCategories", getBudgetedCategories(),
                                                        "geoSettingEnabled", prefs.isGeoEnabled(),
                                                        "placerActivated", locationService.isActive(),
                                                        "activated", prefs.getIsUserActivated());
                // Adds every stat from userStats, including events marked by track, on top of the
                // fixed traits above.
                traits.merge(toProps(userStats.getAllStats()));
                lazySegmentWrapper.get().identify(emailOrId, traits);
            }
        });

    }

    private String getBudgetedCategories() {
        String cats;
        // With no budgets the trait is still sent, as an empty string.
        if (null == prefs.getBudgets()) {
            cats = "";
        } else {
            Set<String> trimmed = prefs.getBudgets().getAllBudgetedCategories();
            // For example, categories Food and Rent become "Food, Rent" (in the set's iteration
            // order) before truncation.
            cats = trunc(Joiner.on(", ").join(trimmed));
        }
        return cats;
    }

    // Limits trait values to at most 255 characters
    private String trunc(String cats) {
        // A 300-character string keeps its first 255 characters; shorter strings, including empty
        // ones, come back unchanged.
        return cats.substring(0, Math.min(cats.length(), 255));
    }

    private String getProviderNames(List<YodleeAccount> accounts) {
        // Names follow the DAO's order of enabled accounts by type and are joined with ", ", so
        // "Visa, Chase" for two accounts.
        return trunc(Joiner.on(", ").join(JavaSucks.transform(accounts, toPrettyNames())));
    }

    private Function<YodleeAccount, String> toPrettyNames() {
        return new Function<YodleeAccount, String>() {
            @Override
            public String apply(YodleeAccount input) {
                return input.getPrettyName();
            }
        };
    }

    /**
     * An event in both sets is sent and also marked.
     */
    public void track(TrackingEvent event, Map<String, ?> properties) {
        if (INTERCOM_EVENTS.contains(event)) {
            lazySegmentWrapper.get().track(event.getGlobalEventName(), toProps(properties));
        }
        if (USER_ATTRIBUTE_EVENTS.contains(event)) {
            userStats.markEvent(event.getGlobalEventName());
        }
    }

    /**
     * A null map gives empty Props; otherwise each entry is copied into an EasyJSONObject under
     * the same key.
     */
    private Props toProps(Map<String, ?> properties) {
        Props ret;
        if (null == properties) {
            ret = new Props();
        } else {
            EasyJSONObject object = new EasyJSONObject();
            for (Map.Entry<String, ?> entry : properties.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
            ret = new Props(object);
        }
        return ret;
    }
}
