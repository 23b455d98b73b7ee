/*
 * Forwards analytics events from the app to several tracking backends. These are KISSmetrics, a
 * Segment tracker, an Amplitude migration handler and Adjust. `recordEvent` is the central path:
 * it records the event name in KISSmetrics, and the global name too when the event is flagged
 * global. It then hands the event to Amplitude and Segment and maps certain events to Adjust
 * calls. The constructor injects dependencies and registers on the Otto bus, so login and logout
 * events trigger launch tracking and identity clearing. One-time events (install, day-2, week-2)
 * are guarded by flags stored in `BGPreferences`. The `track*` methods build string property maps
 * and pick which events to record.
 */
package com.garvalor.net;

import com.garvalor.Injector;
import com.garvalor.activity.BGBaseActivity;
import com.garvalor.db.dao.GroupSwipeSource;
import com.garvalor.db.model.Transaction;
import com.garvalor.events.LoginSuccessEvent;
import com.garvalor.events.LogoutEvent;
import com.garvalor.fragments.DashboardTab;
import com.garvalor.logic.ExperianUserModel;
import com.garvalor.logic.ProtectionCenterSection;
import com.garvalor.logic.ProtectionCenterSectionState;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.dto.ExperianMembershipInfo;
import com.garvalor.net.dto.ExperianUserState;
import com.garvalor.net.dto.PricingPlanItem;
import com.garvalor.preferences.UserEmail;
import com.garvalor.preferences.UserUtils;
import com.garvalor.services.BGLocationService;
import com.garvalor.utils.AdjustWrapper;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Clock;
import com.garvalor.utils.CountryCodeFinder;
import com.garvalor.utils.Strings;
import com.garvalor.utils.TrackingValuesConverter;
import com.garvalor.utils.Utils;
import com.crashlytics.android.Crashlytics;
import com.eightysteve.KISSmetrics.KISSmetricsAPI;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import info.metadude.android.typedpreferences.StringPreference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.Duration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.garvalor.db.model.ModelUtils.txnIdsOf;
import static com.garvalor.logic.ProtectionCenterSectionState.OFF;
import static com.garvalor.logic.ProtectionCenterSectionState.ON;
import static com.garvalor.net.TrackingEvent.*;
import static com.garvalor.utils.guava.JavaSucks.hashMapOf;
import static com.garvalor.utils.guava.JavaSucks.mapOf;
import static com.garvalor.utils.guava.JavaSucks.newHashMap;

/**
 * A single shared instance is expected, since each construction registers itself on the bus and
 * would otherwise receive every login and logout event.
 */
@Singleton
public class Tracker {

    public static final String PROPERTY_VERSION = "version";
    public static final String PLATFORM_ANDROID = "ANDROID";
    public static final String PROPERTY_PLATFORM = "platform";
    /**
     * These two values are sent as the "billing-plan" property by the purchase-tracking methods.
     */
    public static final String BILLING_MONTHLY = "monthly";
    public static final String BILLING_YEARLY = "annual";
    public static final String PROPERTY_SMART_SWIPE_TYPE = "smartSwipeType";
    public static final String PROPERTY_COUNTRY = "country";

    @Inject BGPreferences preferences;
    @Inject @UserEmail StringPreference userEmail;
    @Inject KISSmetricsAPI kissMetricsAPI;
    @Inject SegmentIoTracker segmentIoTracker;
    @Inject CountryCodeFinder countryCodeFinder;
    @Inject BGLocationService locationService;
    @Inject AdjustWrapper adjustWrapper;
    @Inject Clock clock;
    @Inject TrackingValuesConverter trackingValueConverter;
    @Inject UserUtils userUtils;
    @Inject ExperianUserModel experianUserModel;
    @Inject ServerApi serverApi;
    @Inject Bus bus;
    @Inject AmplitudeMigrationHandler amplitudeMigrationHandler;
    
    Logger log = LoggerFactory.getLogger(Tracker.class);

    public Tracker() {
        // Injection must happen before `bus.register`, because `bus` is null until
        // `Injector.inject` fills it.
        Injector.inject(this);
        bus.register(this);
    }

    /**
     * On login, records the app launch (plus an active-user launch if unified-activated) and also
     * reports the app open to the server.
     */
    @Subscribe
    public void loginSuccessful(LoginSuccessEvent event) {
        trackAppLaunch();
        serverApi.trackAppOpenedEvent();
    }

    /**
     * `LOGGED_OUT` is recorded before the KISSmetrics identity is cleared and the Amplitude
     * identity is reset to null.
     */
    @Subscribe
    public void logout(LogoutEvent event) {
        Tracker.this.recordEvent(TrackingEvent.LOGGED_OUT);
        kissMetricsAPI.clearIdentity();
        amplitudeMigrationHandler.setIdentity(null);
    }

    /**
     * Passes null properties, which reach every backend as null.
     */
    public void recordEvent(BaseTrackingEvent event) {
        recordEvent(event, null);
    }

    public void trackSignUp(String userGuid, String email) {
        // The event carries `androidUser`, `email`, `platform` and `version`.
        HashMap<String, String> properties = hashMapOf("androidUser", "true", "email", email);
        properties.putAll(platformAndVersionProperties());

        recordEvent(SIGNED_UP, properties);

        // An Adjust failure is only logged; by this point `SIGNED_UP` has already been recorded
        // with the other backends.
        try {
            adjustWrapper.trackRegistered(userGuid);
        } catch (Exception e) {
            log.warn("Failed sending registration event to Adjust", e);
        }
    }
    
    /**
     * The same property map goes to every backend. Example: a global event gives two KISSmetrics
     * records, under `getEventName()` and `getGlobalEventName()`, then one Amplitude call and one
     * Segment call.
     */
    public void recordEvent(BaseTrackingEvent event, Map<String, String> properties) {
        sendEvent(event.getEventName(), properties);

        if (event.isGlobal())
            sendEvent(event.getGlobalEventName(), properties);
        
        amplitudeMigrationHandler.handleKMEvent(event, properties);
        segmentIoTracker.track(event.event(), properties);

        reportEventToAdjust(event);
    }

    /**
     * Only `ACTIVATED` and `APP_LAUNCHED_ACTIVE_USER` lead to Adjust calls here; any exception is
     * logged so a tracking failure never reaches the caller.
     */
    private void reportEventToAdjust(BaseTrackingEvent event) {
        try {
            if (event.event() == TrackingEvent.ACTIVATED)
                adjustWrapper.trackActivated();
            else if (event.event() == TrackingEvent.APP_LAUNCHED_ACTIVE_USER)
                sendRetentionEvents();
        } catch (Exception e) {
            log.warn("Failed sending event to Adjust", e);
        }
    }

    private void sendRetentionEvents() {
        // `getStandardDays` truncates to whole days. Example: activation 36 hours ago gives 1,
        // which makes the day-2 event eligible.
        long daysSinceActivation = new Duration(preferences.getUserActivationDate(), clock.now()).getStandardDays();

        // Each event is sent at most once, because its flag is stored after sending. Week-2 is
        // eligible when the day count is 7 through 13, so a launch on day 10 with the flag unset
        // sends it.
        if (!preferences.isDay2EventSent() && daysSinceActivation == 1) {
            adjustWrapper.trackDay2();
            preferences.setDay2EventSent();
        } else if (!preferences.isWeek2EventSent() && 7 <= daysSinceActivation && daysSinceActivation < 14) {
            adjustWrapper.trackWeek2();
            preferences.setWeek2EventSent();
        }
    }

    /**
     * Only KISSmetrics receives events through this path; the debug log shows the name and
     * properties.
     */
    private void sendEvent(String eventName, Map<String, String> properties) {
        log.debug("Sending event: {} with properties: {}", eventName, properties);
        kissMetricsAPI.recordEvent(eventName, properties);
    }

    public void identify() {
        // The stored email is read separately for KISSmetrics, Crashlytics (as both email and user
        // id) and Amplitude. Location tracking is sent as the string "true" or "false".
        kissMetricsAPI.identify(userEmail.get());
        kissMetricsAPI.setProperties(hashMapOf("location-tracking-turned-on", locationService.isActive() ? "true" : "false"));
        segmentIoTracker.identify();
        Crashlytics.setUserEmail(userEmail.get());
        Crashlytics.setUserIdentifier(userEmail.get());
        amplitudeMigrationHandler.setIdentity(userEmail.get());
    }

    /**
     * Callers add their own keys to the returned map before recording.
     */
    public static Map<String, String> platformAndVersionProperties() {
        return hashMapOf(
            PROPERTY_PLATFORM, PLATFORM_ANDROID, 
            PROPERTY_VERSION, Utils.versionCodeAndName()
        );
    }

    public void activityCreate(BGBaseActivity activity) {
        segmentIoTracker.activityCreate(activity);
    }

    /**
     * Resume and pause also go to Adjust; create, start and stop go only to Segment.
     */
    public void activityResume(BGBaseActivity activity) {
        segmentIoTracker.activityResume(activity);
        adjustWrapper.activityResume(activity);
    }

    public void activityPause(BGBaseActivity activity) {
        segmentIoTracker.activityPause(activity);
        adjustWrapper.activityPause();
    }

    public void activityStop(BGBaseActivity activity) {
        segmentIoTracker.activityStop(activity);
    }

    public void activityStart(BGBaseActivity activity) {
        segmentIoTracker.activityStart(activity);
    }

    public void trackAppLaunch() {
        Map<String, String> props = platformAndVersionProperties();
        // `pmid-state` comes from the Experian membership state, which defaults to `NOT_CONNECTED`
        // when no info is stored.
        props.put("pmid-state", trackingValueConverter.pmidStateToTrackingValue(this.getExperianUserState()));
        recordEvent(APP_LAUNCHED, props);

        // For unified-activated users this adds `APP_LAUNCHED_ACTIVE_USER`, which can in turn send
        // Adjust retention events.
        if (preferences.getIsUserUnifiedActivated())
            trackAppLaunchActiveUser();
    }

    public void trackAppInstallIfNeeded() {
        // The flag is set even when the user is logged in, so `APP_INSTALLED` is recorded only if
        // the first check finds no logged-in user; later calls do nothing.
        if (!preferences.didTrackInstall()) {
            if (!userUtils.isLoggedIn())
                recordEvent(APP_INSTALLED, platformAndVersionProperties());
            preferences.setTrackedInstall(true);
        }
    }

    public void trackAppLaunchActiveUser() {
        Map<String, String> props = platformAndVersionProperties();
        // Adds the country code to the platform and version properties.
        props.put(PROPERTY_COUNTRY, countryCodeFinder.getCountryCode());
        recordEvent(APP_LAUNCHED_ACTIVE_USER, props);
    }

    public void trackRenewalComplete() {
        // Unlike the launch event, this map starts empty and carries only `pmid-state`.
        Map<String, String> props = newHashMap();
        props.put("pmid-state", trackingValueConverter.pmidStateToTrackingValue(this.getExperianUserState()));
        recordEvent(RENEW_PMID_COMPLETE, props);
    }

    public void trackTxnGroupCheckedEvent(List<Transaction> txns,
                                          GroupSwipeSource groupSwipeSource) {
        // Example: three transactions give `numTxns` "3" and `txnIds` joined with ", ".
        String numTxns = String.valueOf(txns.size());
        String txnIds = Strings.join(", ", txnIdsOf(txns));

        HashMap<String, String> props = hashMapOf(
                "numTxns", numTxns,
                "txnIds", txnIds
        );
        addSmartSwipeTypePropertyIfNeeded(props, groupSwipeSource);

        // Two events are recorded: the source-specific group event, then `TXN_CHECKED` with
        // `actionType` "swipe" and no smart-swipe type.
        recordEvent(getEventForGroupSwipeSource(groupSwipeSource), props);
        recordEvent(TXN_CHECKED, mapOf("numTxns", numTxns,
                "txnIds", txnIds,
                "actionType", "swipe"));
    }

    private void addSmartSwipeTypePropertyIfNeeded(HashMap<String, String> props, GroupSwipeSource groupSwipeSource) {
        // Only `UNREAD_FAMILIAR` and `UNREAD_NEW` add `smartSwipeType`; other sources leave the
        // map unchanged.
        if (groupSwipeSource == GroupSwipeSource.UNREAD_FAMILIAR) {
            props.put(PROPERTY_SMART_SWIPE_TYPE, "FAMILIAR");
        } else if (groupSwipeSource == GroupSwipeSource.UNREAD_NEW) {
            props.put(PROPERTY_SMART_SWIPE_TYPE, "NEW");
        }
    }

    private TrackingEvent getEventForGroupSwipeSource(GroupSwipeSource groupSwipeSource) {
        // `RECURRING` maps to the group-swipe event; every other source, null included, maps to
        // the smart-swipe event.
        return (groupSwipeSource == GroupSwipeSource.RECURRING)? TXN_GROUP_SWIPE_CHECKED : TXN_GROUP_SMART_SWIPE_CHECKED;
    }

    public void trackSwipedMonthFromSA(int month, CategoryOrSubcategory category) {
        String s;
        // A null category is recorded as "All".
        if (category != null) {
            s = category.getTitle();
        } else {
            s = "All";
        }
        recordEvent(TrackingEvent.TIMELINE_FILTER_CHANGED, mapOf(
                "spendAnalyticsMonth", String.valueOf(month),
                "spendAnalyticsCategory", s));
    }

    public void trackPMIDSignedIn() {
        recordEvent(PMID_SIGNED_IN);
        // The global name goes directly to KISSmetrics only, bypassing the other backends that
        // `recordEvent` reaches.
        kissMetricsAPI.recordEvent(PMID_SIGNED_IN_GLOBAL.getGlobalEventName(), null);
    }

    public void trackPMIDSignedInError(String title, String message) {
        recordEvent(PMID_SIGN_IN_ERROR, mapOf("error-title", title, "error-message", message));
        kissMetricsAPI.recordEvent(TrackingEvent.PMID_SIGN_IN_ERROR_GLOBAL.getGlobalEventName(), mapOf("error-title", title, "error-message", message));
    }

    public void trackPMIDConnected() {
        recordEvent(PMID_CONNECTED);
        // A connection records the same global KISSmetrics event as a sign-in.
        kissMetricsAPI.recordEvent(PMID_SIGNED_IN_GLOBAL.getGlobalEventName(), null);
    }

    public void trackPMIDConnectError(String title, String message) {
        recordEvent(PMID_CONNECT_ERROR, mapOf("error-title", title, "error-message", message));
        // Connect errors share the sign-in error global event, with the same title and message
        // properties.
        kissMetricsAPI.recordEvent(TrackingEvent.PMID_SIGN_IN_ERROR_GLOBAL.getGlobalEventName(), mapOf("error-title", title, "error-message", message));
    }

    public void trackPCSectionTapped(ProtectionCenterSection section, ProtectionCenterSectionState buttonState) {
        HashMap<String, String> properties = hashMapOf("section", section.name(), "state", buttonState.name());
        recordEvent(PC_SECTION_TAPPED, properties);

        // Any state other than `ON` or `OFF` also records `PC_SECTION_ERROR_TAPPED`, with an
        // `error` value derived from the Experian state.
        if (buttonState != ON && buttonState != OFF) {
            HashMap<String, String> propertiesWithError = hashMapOf("section", section.name(), "state", buttonState.name(),
                "error", trackingValueConverter.pmidStateToTrackingValue(getExperianUserState()));
            recordEvent(PC_SECTION_ERROR_TAPPED, propertiesWithError);
        }
    }

    private ExperianUserState getExperianUserState() {
        ExperianMembershipInfo info = preferences.getExperianMembershipInfo();
        // No stored membership info is treated as `NOT_CONNECTED`.
        return info == null ? ExperianUserState.NOT_CONNECTED : info.getUserState();
    }

    public void trackAddCardFromDashboard(String location) {
        recordEvent(ADD_CARD, hashMapOf("addCardLocation", location));
    }

    public void trackDashboardInboxTappedFromInboxButton(String badgeType, long count) {
        // The count is sent as a decimal string, and the tap location is fixed to "InboxIcon".
        recordEvent(TrackingEvent.DASHBOARD_INBOX_TAPPED, 
            hashMapOf("inboxBadgeType", badgeType, 
                "inboxBadgeCount", Long.toString(count),
                "inboxTapLocation", "InboxIcon"));
    }

    public void trackDashboardInboxTappedFromRoF() {
        // The badge type and location are fixed, and no count is sent.
        recordEvent(TrackingEvent.DASHBOARD_INBOX_TAPPED,
            hashMapOf("inboxBadgeType", "new-suspicious-id-alerts",
                "inboxTapLocation", "RoF"));
    }

    public void trackDashboardInboxBadgeDisplayed(String badgeType, long count) {
        recordEvent(TrackingEvent.DASHBOARD_INBOX_BADGE_DISPLAYED,
            hashMapOf("inboxBadgeType", badgeType,
                "inboxBadgeCount", Long.toString(count)));
    }
    
    public void trackedCallCSIDCallCenter(String type) {
        // Calls `sendEvent` directly, so only KISSmetrics sees these two events: Segment,
        // Amplitude and Adjust are skipped.
        sendEvent(TrackingEvent.CALLED_CSID_CALL_CENTER.getEventName(), hashMapOf("callCenterResolutionType", type));
        sendEvent(TrackingEvent.CALLED_CSID_CALL_CENTER_GLOBAL.getGlobalEventName(), hashMapOf("callCenterResolutionType", type));
    }

    /**
     * Records the shared info error first, then the specific detail error.
     */
    public void trackEnrollmentSpecificError() {
        recordEvent(TrackingEvent.ENROLLMENT_INFO_ERROR);
        recordEvent(TrackingEvent.ENROLLMENT_DETAILS_ERROR);
    }

    public void trackEnrollmentGenericError() {
        recordEvent(TrackingEvent.ENROLLMENT_INFO_ERROR);
        recordEvent(TrackingEvent.ENROLLMENT_INFO_FAILED);
    }

    public void trackAuthenticationUnexpectedError() {
        recordEvent(TrackingEvent.AUTHENTICATION_VERIFICATION_ERROR);
        recordEvent(TrackingEvent.AUTHENTICATION_VERIFICATION_FAILED);
    }

    public void trackAuthenticationAccountLockedCallSupport() {
        recordEvent(CALLED_CSID_CALL_CENTER);
        recordEvent(AUTHENTICATION_ACCOUNT_LOCKED_CALL_CENTER);
    }

    /**
     * `isYearly` selects "annual", otherwise "monthly".
     */
    public void trackBuyTapped(PricingPlanItem plan, boolean isYearly) {
        recordEvent(TrackingEvent.BILLING_BUY_TAPPED, hashMapOf(
            "billing-plan", isYearly ? BILLING_YEARLY : BILLING_MONTHLY,
            "subscription-package", plan.getName())
        );
    }

    public void trackSubscribedToPlan(PricingPlanItem plan, boolean isYearly, boolean promoCodeApplied) {
        recordEvent(TrackingEvent.BILLING_SUCCESS, hashMapOf(
            "billing-plan", isYearly ? BILLING_YEARLY : BILLING_MONTHLY,
            "subscription-package", plan.getName(),
            "bgpro-promo-code-applied", String.valueOf(promoCodeApplied)));

        // Revenue goes to Adjust in cents, with the plan's Adjust event code.
        adjustWrapper.trackRevenue(plan.getAmountInCents().intValue(), plan.getAndroidAdjustEventCode());
    }

    public void trackCancelSubscription(String planName) {
        recordEvent(MY_SUBSCRIPTION_CANCELLED, mapOf("cancelled-subscribed-package", planName));
        adjustWrapper.trackCancelSubscription();
    }

    public void trackFreeCreditScore() {
        // Reaches Adjust only; no KISSmetrics, Segment or Amplitude event is recorded.
        adjustWrapper.trackFreeCreditScore();
    }

    public void trackDashboardTabSelected(DashboardTab tab) {
        // Tabs other than these three record nothing.
        if (tab == DashboardTab.CREDIT_SCORE)
            recordEvent(TAB_SCORE_TAPPED);
        else if (tab == DashboardTab.MONEY)
            recordEvent(TAB_MONEY_TAPPED);
        else if (tab == DashboardTab.ME)
            recordEvent(TAB_ME_TAPPED);
    }

    public void trackUnifiedActivatedIfNeeded() {
        // Recorded only while the stored flag is false; this method does not set the flag itself.
        if (!preferences.getIsUserUnifiedActivated()) {
            adjustWrapper.trackUnifiedActivated();
            recordEvent(TrackingEvent.UNIFIED_ACTIVATED);
        }
    }

    public void trackActivated(Map<String, String> properties) {
        // Recording `ACTIVATED` also triggers `adjustWrapper.trackActivated` through
        // `reportEventToAdjust`.
        recordEvent(TrackingEvent.ACTIVATED, properties);
    }
}
