/*
 * Wraps one SharedPreferences instance in typed getters and setters, each tied to its own key
 * string. Simple values are stored as booleans, ints, longs and strings. Structured values such as
 * budgets, popular providers, the two membership records and recent categories are turned into
 * JSON strings on write and parsed back on read, with a fallback when nothing is stored. Most
 * writes use commit(), which writes synchronously; a few use apply(), which updates memory at once
 * and writes to disk later. Setters for enabled categories and both membership records post an
 * event on the bus after saving, and clearAll() wipes every key except the install-tracking flag.
 */
package com.garvalor.utils;

import android.content.SharedPreferences;

import com.garvalor.db.model.NewChargeNotificationSetting;
import com.garvalor.db.model.PopularProvider;
import com.garvalor.events.EnabledCategoriesUpdatedEvent;
import com.garvalor.events.ExperianMembershipInfoUpdatedEvent;
import com.garvalor.events.IDPMembershipUpdatedEvent;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.net.dto.ExperianMembershipInfo;
import com.garvalor.net.dto.IDPMembershipInfo;
import com.garvalor.net.dto.UserBudgetsDto;
import com.garvalor.services.TimelineFilter;
import com.garvalor.services.TimelineFilterType;
import com.garvalor.utils.guava.Lists;
import com.garvalor.utils.guava.Sets;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BGPreferences {
    private static final Logger log = LoggerFactory.getLogger(BGPreferences.class);

    /**
     * These strings are the stored key names, so renaming one leaves values already saved under
     * the old name unreachable. The public ones can also be read directly by other classes through
     * getSharedPreferences().
     */
    public static final String RECENT_CATEGORIES = "recent_categories";
    public static final String DISMISSED_SWIPE_DEMO = "dismissed_swipe_demo";
    public static final String USER_GUID = "user_guid";
    public static final String DAY2_EVENT_SENT = "day2_event_sent";
    public static final String WEEK2_EVENT_SENT = "week2_event_sent";
    public static final String DISPLAY_NAME = "display_name";
    public static final String PASSCODE = "passcode";
    public static final String USED_PLUS_ONE_BUTTON = "used_plus_one_button";
    public static final String TRACKED_APP_INSTALL = "tracked_app_install";
    public static final String IS_USER_ACTIVATED = "is_user_activated";
    public static final String IS_USER_UNIFIED_ACTIVATED = "is_user_unified_activated";
    public static final String USER_ACTIVATION_DATE = "user_activation_date";
    public static final String IS_G_PLUS_USER = "is_google_plus_user";
    public static final String ENABLED_CATEGORIES = "enabled_categories";
    public static final String GOOGLE_PLUS_USABLE = "google_plus_usable";
    public static final String COUNTRY_OVERRIDE = "country_override";
    public static final String GEO = "enable_geo";
    public static final String BUDGETS = "budgets";
    public static final String EXPIRED_CTA_DISMISS_COUNT = "expired_cta_dismiss_count";
    public static final String TXNS_LAST_SYNCED_AT = "txns_last_synced_at";
    public static final String NEW_CHARGES_NOTIFICATION_SETTING = "new_charges_notification_setting";
    public static final String DID_ONETIME_PMID_ALERTS_CLEANUP = "did_onetime_pmid_alerts_cleanup";
    public static final String ITEMS_NEED_FIXING_STATE = "items_need_fixing_state";
    public static final String USER_STATUS_VERSION = "user_status_version";
    public static final String DELETED_ORPHANED_TXNS = "deleted_orphaned_txns";

    private static final String MUST_HAVE_PASSCODE = "mustHavePasscode";
    private static final String CONFIRMED_EMAIL = "confirmed_email";
    private static final String IS_EXPERIAN_USER = "is_experian_user";
    private static final String IS_CSID_USER = "is_csid_user";
    private static final String POPULAR_PROVIDERS = "popular_providers";
    private static final String GCM_REGISTRATION_ID = "gcm_registration_id";
    private static final String APP_VERSION_CODE = "application_version_code";
    private static final String GCM_BACKOFF = "gcm_backoff";
    private static final String EXPERIAN_MEMBERSHIP_INFO = "experian_membership_info";
    public static final String IDP_MEMBERSHIP_INFO = "idp_membership_info";
    private static final String DID_SHOW_COMING_SOON = "did_show_coming_soon";
    private static final String SHOULD_SHOW_COMING_SOON = "should_show_coming_soon";

    /**
     * Keeps the full generic type ArrayList<PopularProvider>, so the parse can build
     * PopularProvider elements; a plain class literal would lose the element type to erasure.
     */
    private static final Type POPULAR_PROVIDER_LIST_TYPE = new TypeToken<ArrayList<PopularProvider>>() {}.getType();
    /**
     * Carries the change events posted by setEnabledCategories and the two membership-info
     * setters.
     */
    private Bus bus;
    private static final String USER_DISMISSED_PROTECT_ID_BUBBLE = "dismissedProtectIdBubble";
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS zzz";
    /**
     * These four keys together hold one TimelineFilter and are written, read and removed as a
     * group.
     */
    private static final String TIMELINE_FILTER_MONTH = "timeline_filter_month";
    private static final String TIMELINE_FILTER_YEAR = "timeline_filter_year";
    private static final String TIMELINE_FILTER_DAY = "timeline_filter_day";
    private static final String TIMELINE_FILTER_TYPE = "timeline_filter_type";

    SharedPreferences prefs;
    /**
     * Supplies the timestamp that setUserActivated stores.
     */
    private Clock clock;


    public BGPreferences(Bus bus, Clock clock, SharedPreferences sharedPreferences) {
         this.bus = bus;
         this.clock = clock;
         prefs = sharedPreferences;
    }

    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

    /**
     * The flag and the timestamp share one editor and one commit, so this method writes both
     * together.
     */
    public void setUserActivated() {
        prefs.edit()
                .putBoolean(IS_USER_ACTIVATED, true)
                .putLong(USER_ACTIVATION_DATE, clock.now().getMillis())
                .commit();
    }

    public Boolean getIsUserActivated() {
        return prefs.getBoolean(IS_USER_ACTIVATED, false);
    }

    public void setUserUnifiedActivated() {
        prefs.edit().putBoolean(IS_USER_UNIFIED_ACTIVATED, true).commit();
    }

    public Boolean getIsUserUnifiedActivated() {
        return prefs.getBoolean(IS_USER_UNIFIED_ACTIVATED, false);
    }

    /**
     * Returns a DateTime at millisecond 0, the Unix epoch, when no activation was recorded; check
     * getIsUserActivated to tell that case apart.
     */
    public DateTime getUserActivationDate() {
        long millis = prefs.getLong(USER_ACTIVATION_DATE, 0);
        return new DateTime(millis);
    }

    /**
     * Returns null when no name is stored and the stored string otherwise; the "" default is never
     * reached because contains() is checked first.
     */
    public String getDisplayName() {
        return !prefs.contains(DISPLAY_NAME) ? null : prefs.getString(DISPLAY_NAME, "");
    }

    public void setDisplayName(String displayName) {
        prefs.edit().putString(DISPLAY_NAME, displayName).commit();
    }

    /**
     * An absent key yields a new empty set, not null.
     */
    public Set<String> getEnabledCategories() {
        return !prefs.contains(ENABLED_CATEGORIES) ? Sets.<String>newHashSet() : prefs.getStringSet(ENABLED_CATEGORIES, Sets.<String>newHashSet());
    }

    /**
     * The event is posted only after commit() returns, so a subscriber that calls
     * getEnabledCategories sees the new set.
     */
    public void setEnabledCategories(Set<String> enabledCategories) {
        prefs.edit().putStringSet(ENABLED_CATEGORIES, enabledCategories).commit();
        bus.post(new EnabledCategoriesUpdatedEvent());
    }

    public void setBudgets(UserBudgetsDto userBudgets) {
        prefs.edit().putString(BUDGETS, Utils.toJson(userBudgets)).commit();
    }

    /**
     * An absent entry yields a fresh UserBudgetsDto instead of null.
     */
    public UserBudgetsDto getBudgets() {
        String json = prefs.getString(BUDGETS, null);
        return json == null ? new UserBudgetsDto() : Utils.fromJson(json, UserBudgetsDto.class);
    }

    /**
     * The install-tracking flag is read before clear() and written back after it, so that flag
     * survives while every other key is removed. Reading it after clear() would always restore
     * false.
     */
    public void clearAll() {
        boolean trackedInstall = didTrackInstall();
        prefs.edit().clear().commit();
        setTrackedInstall(trackedInstall);
    }

    /**
     * Defaults to DAILY when nothing is stored; Enum.valueOf throws IllegalArgumentException if
     * the stored text names no constant.
     */
    public NewChargeNotificationSetting getNewChargesNotificationSetting() {
        return NewChargeNotificationSetting.valueOf(prefs.getString(NEW_CHARGES_NOTIFICATION_SETTING, NewChargeNotificationSetting.DAILY.toString()));
    }

    public void setNewChargesNotificationSetting(NewChargeNotificationSetting setting) {
        prefs.edit().putString(NEW_CHARGES_NOTIFICATION_SETTING, setting.toString()).commit();
    }


    public boolean isGooglePlusUser() {
        return prefs.getBoolean(IS_G_PLUS_USER, false);
    }

    public void setIsGooglePlusUser() {
        prefs.edit().putBoolean(IS_G_PLUS_USER, true).commit();
    }

    public void setIsExperianUser(boolean isExperianUser) {
        prefs.edit().putBoolean(IS_EXPERIAN_USER, isExperianUser).commit();
    }

    public boolean isExperianUser() {
        return prefs.getBoolean(IS_EXPERIAN_USER, false);
    }

    public void setIsCSIDUser(boolean isCSIDUser) {
        prefs.edit().putBoolean(IS_CSID_USER, isCSIDUser).commit();
    }

    public boolean isCSIDUser() {
        return prefs.getBoolean(IS_CSID_USER, false);
    }

    public void setPopularProviders(List<PopularProvider> popularProviders) {
        prefs.edit().putString(POPULAR_PROVIDERS, Utils.toJson(popularProviders)).commit();
    }

    public void setUserDismissedSwipeDemo() {
        prefs.edit().putBoolean(DISMISSED_SWIPE_DEMO, true).commit();
    }

    public boolean userDismissedSwipeDemo() {
        return prefs.getBoolean(DISMISSED_SWIPE_DEMO, false);
    }

    /**
     * Parses with POPULAR_PROVIDER_LIST_TYPE; a null parse result is replaced by
     * PopularProvider.defaultValues().
     */
    public List<PopularProvider> getPopularProviders() {
        List<PopularProvider> popularProviders = Utils.fromJson(prefs.getString(POPULAR_PROVIDERS, null), POPULAR_PROVIDER_LIST_TYPE);
        return popularProviders == null ? PopularProvider.defaultValues() : popularProviders;
    }

    /**
     * All four fields go into one editor and one commit.
     */
    public void setTimelineFilter(TimelineFilter timelineFilter) {
        prefs
                .edit()
                .putInt(TIMELINE_FILTER_MONTH, timelineFilter.getMonth())
                .putInt(TIMELINE_FILTER_YEAR, timelineFilter.getYear())
                .putInt(TIMELINE_FILTER_DAY, timelineFilter.getDay())
                .putString(TIMELINE_FILTER_TYPE, timelineFilter.getTimelineFilterType().name())
                .commit();
    }

    /**
     * Each missing field defaults on its own: month, year and day come from new DateTime() (system
     * time, not clock), and the type falls back to REGULAR. Right after clearTimelineFilter, for
     * example, this returns today's date with the REGULAR type.
     */
    public TimelineFilter getTimelineFilter() {
        int month = prefs.getInt(TIMELINE_FILTER_MONTH, new DateTime().getMonthOfYear());
        int year = prefs.getInt(TIMELINE_FILTER_YEAR, new DateTime().getYear());
        int day = prefs.getInt(TIMELINE_FILTER_DAY, new DateTime().getDayOfMonth());
        TimelineFilterType timelineFilterType = TimelineFilterType.valueOf(prefs.getString(TIMELINE_FILTER_TYPE, TimelineFilterType.REGULAR.name()));
        return new TimelineFilter(month, year, day, timelineFilterType);
    }

    /**
     * apply() makes the removal visible in memory at once, while the disk write finishes later.
     */
    public void clearTimelineFilter() {
        prefs
                .edit()
                .remove(TIMELINE_FILTER_MONTH)
                .remove(TIMELINE_FILTER_YEAR)
                .remove(TIMELINE_FILTER_DAY)
                .remove(TIMELINE_FILTER_TYPE)
                .apply();
    }

    public void setUsedPlusOneButton() {
        prefs.edit().putBoolean(USED_PLUS_ONE_BUTTON, true).commit();
    }

    public boolean userUsedPlusOneButton() {
        return prefs.getBoolean(USED_PLUS_ONE_BUTTON, false);
    }

    public void setGooglePlusUsable(boolean value) {
        prefs.edit().putBoolean(GOOGLE_PLUS_USABLE, value).commit();
    }

    public boolean isGooglePlusUsable() {
        return prefs.getBoolean(GOOGLE_PLUS_USABLE, false);
    }

    public void setCountryOverride(String countryOverride) {
        prefs.edit().putString(COUNTRY_OVERRIDE, countryOverride).commit();
    }

    /**
     * Returns "" rather than null when unset; CountryCodeFinder checks for this with isEmpty().
     */
    public String getCountryOverride() {
        return prefs.getString(COUNTRY_OVERRIDE, "");
    }

    public String getGcmRegistrationId() {
        return prefs.getString(GCM_REGISTRATION_ID, null);
    }

    /**
     * Integer.MIN_VALUE marks a version code that was never stored. No real version code equals
     * it, so comparing it with the running version always shows a mismatch.
     */
    public int getAppVersionCode() {
        return prefs.getInt(APP_VERSION_CODE, Integer.MIN_VALUE);
    }

    /**
     * The registration id and the version code passed in are saved in one commit, so they stay
     * paired.
     */
    public void setGcmRegistrationId(String registrationId, int appVersionCode) {
        prefs.edit()
                .putString(GCM_REGISTRATION_ID, registrationId)
                .putInt(APP_VERSION_CODE, appVersionCode)
                .commit();
    }

    public void setGcmBackoff(int backoffValue) {
        prefs.edit().putInt(GCM_BACKOFF, backoffValue).commit();
    }

    public int getGcmBackoff() {
        return prefs.getInt(GCM_BACKOFF, 0);
    }

    public void setTxnsLastSyncedAt(long millis) {
        prefs.edit().putLong(TXNS_LAST_SYNCED_AT, millis).commit();
    }

    /**
     * Returns 0 when no sync time was recorded.
     */
    public Long getTxnsLastSyncedAt() {
        return prefs.getLong(TXNS_LAST_SYNCED_AT, 0L);
    }

    /**
     * Passing true makes an absent entry come back as an empty list, not null.
     */
    public List<CategoryOrSubcategory> getRecentCategories() {
        return getList(CategoryOrSubcategory.class, RECENT_CATEGORIES, true);
    }

    public void setRecentCategories(List<CategoryOrSubcategory> recentCategories) {
        setList(RECENT_CATEGORIES, recentCategories);
    }

    /**
     * Uses a plain Gson instance, matching the plain Gson that getList parses with.
     */
    private <T> void setList(String key, List<T> value) {
        prefs.edit().putString(key, new Gson().toJson(value)).commit();
    }

    /**
     * The element type T is erased at runtime, so the method builds List<clazz> by hand as a
     * ParameterizedType and hands it to Gson, which then creates clazz elements. With no stored
     * string, the result is an empty list when returnEmptyListByDefault is true and null
     * otherwise.
     */
    private <T> List<T> getList(final Class<T> clazz, String key, boolean returnEmptyListByDefault) {
        String categoriesString = prefs.getString(key, null);
        List<T> categories = null;
        if(categoriesString == null) {
            if(returnEmptyListByDefault) {
                categories = Lists.newArrayList();
            }
        } else {
            Type listTypeToken = new ParameterizedType() {
                @Override
                public Type getRawType() {
                    return List.class;
                }

                // Null because List is a top-level type, not nested in another class.
                @Override
                public Type getOwnerType() {
                    return null;
                }

                @Override
                public Type[] getActualTypeArguments() {
                    return new Type[] { clazz };
                }
            };
            categories = new Gson().fromJson(categoriesString, listTypeToken);
        }

        return categories;
    }

    /**
     * Unlike every other flag in this class, geo defaults to true when unset.
     */
    public boolean isGeoEnabled() {
        return prefs.getBoolean(GEO, true);
    }

    public void setGeoEnabled(boolean isEnabled) {
        prefs.edit().putBoolean(GEO, isEnabled).commit();
    }

    public String getUserGuid() {
        return prefs.getString(USER_GUID, null);
    }

    public void setUserGuid(String guid) {
        prefs.edit().putString(USER_GUID, guid).commit();
    }

    public boolean isDay2EventSent() {
        return prefs.getBoolean(DAY2_EVENT_SENT, false);
    }

    public void setDay2EventSent() {
        prefs.edit().putBoolean(DAY2_EVENT_SENT, true).commit();
    }

    public boolean isWeek2EventSent() {
        return prefs.getBoolean(WEEK2_EVENT_SENT, false);
    }

    public void setWeek2EventSent() {
        prefs.edit().putBoolean(WEEK2_EVENT_SENT, true).commit();
    }

    /**
     * The event is posted after the commit, so listeners reading getExperianMembershipInfo get the
     * new record.
     */
    public void setExperianMembershipInfo(ExperianMembershipInfo experianMembershipInfo) {
        prefs.edit().putString(EXPERIAN_MEMBERSHIP_INFO, Utils.toJson(experianMembershipInfo)).commit();
        bus.post(new ExperianMembershipInfoUpdatedEvent());
    }

    public ExperianMembershipInfo getExperianMembershipInfo() {
        return Utils.fromJson(prefs.getString(EXPERIAN_MEMBERSHIP_INFO, ""), ExperianMembershipInfo.class);
    }

    /**
     * Only tests whether the key is present, so a stored empty string still counts as a passcode.
     * removePasscode or clearAll turn this false.
     */
    public boolean hasPasscodeSet() {
        return prefs.contains(PASSCODE);
    }

    /**
     * Returns "" when unset; use hasPasscodeSet to tell that apart from a stored empty passcode.
     */
    public String getPasscode() {
        return prefs.getString(PASSCODE, "");
    }

    public void removePasscode() {
        prefs.edit().remove(PASSCODE).commit();
    }

    public void setPasscode(String passcode) {
        prefs.edit().putString(PASSCODE, passcode).commit();
    }

    public boolean didTrackInstall() {
        return prefs.getBoolean(TRACKED_APP_INSTALL, false);
    }

    public void setTrackedInstall(boolean value) {
        prefs.edit().putBoolean(TRACKED_APP_INSTALL, value).commit();
    }

    public int getExpiredCTADismissCount() {
        return prefs.getInt(EXPIRED_CTA_DISMISS_COUNT, 0);
    }

    /**
     * Reads and then writes in two steps: a stored 2 becomes 3, and with nothing stored the count
     * starts from 0 and becomes 1.
     */
    public void increaseExpiredCTADismissCount() {
        setExpireCTADismissCount(getExpiredCTADismissCount() + 1);
    }

    public void setExpireCTADismissCount(int count) {
        prefs.edit().putInt(EXPIRED_CTA_DISMISS_COUNT, count).commit();
    }

    public boolean didOneTimePMIDAlertsCleanup() {
        return prefs.getBoolean(DID_ONETIME_PMID_ALERTS_CLEANUP, false);
    }

    public void setDidOnetimePmidAlertsCleanup(boolean value) {
        prefs.edit().putBoolean(DID_ONETIME_PMID_ALERTS_CLEANUP, value).commit();
    }

    public void setDeletedOrphanedTxns() {
        prefs.edit().putBoolean(DELETED_ORPHANED_TXNS, true).apply();
    }

    public boolean didDeleteOrphanedTxns() {
        return prefs.getBoolean(DELETED_ORPHANED_TXNS, false);
    }

    public void setConfirmedEmail(boolean state) {
        prefs.edit().putBoolean(CONFIRMED_EMAIL, state).apply();
    }

    public boolean isConfirmedEmail() {
        return prefs.getBoolean(CONFIRMED_EMAIL, false);
    }

    /**
     * Like setExperianMembershipInfo, it posts its update event only after the commit has
     * finished.
     */
    public void setIDPMembershipInfo(IDPMembershipInfo idpMembershipInfo) {
        prefs.edit().putString(IDP_MEMBERSHIP_INFO, Utils.toJson(idpMembershipInfo)).commit();
        bus.post(new IDPMembershipUpdatedEvent());
    }

    public IDPMembershipInfo getIDPMembershipInfo() {
        return Utils.fromJson(prefs.getString(IDP_MEMBERSHIP_INFO, ""), IDPMembershipInfo.class);
    }

    public int getUserStatusVersion() {
        return prefs.getInt(USER_STATUS_VERSION, 0);
    }

    public void setUserStatusVersion(int version) {
        prefs.edit().putInt(USER_STATUS_VERSION, version).commit();
    }

    public boolean userDismissedProtectIdBubble() {
        return prefs.getBoolean(USER_DISMISSED_PROTECT_ID_BUBBLE, false);
    }

    public void setUserDismissedProtectIdBubble() {
        prefs.edit().putBoolean(USER_DISMISSED_PROTECT_ID_BUBBLE, true).commit();
    }

    /**
     * Stored separately from PASSCODE, so this flag can be true while hasPasscodeSet is false.
     */
    public boolean mustHavePasscode() {
        return prefs.getBoolean(MUST_HAVE_PASSCODE, false);
    }

    public void setMustHavePasscode(boolean mustHavePasscode) {
        prefs.edit().putBoolean(MUST_HAVE_PASSCODE, mustHavePasscode).commit();
    }

    public void setShouldShowComingSoon(boolean shouldShow) {
        prefs.edit().putBoolean(SHOULD_SHOW_COMING_SOON, shouldShow).apply();
    }

    public boolean shouldShowComingSoon() {
        return prefs.getBoolean(SHOULD_SHOW_COMING_SOON, false);
    }

    public void setDidShowComingSoon(boolean shouldShow) {
        prefs.edit().putBoolean(DID_SHOW_COMING_SOON, shouldShow).apply();
    }

    public boolean didShowComingSoon() {
        return prefs.getBoolean(DID_SHOW_COMING_SOON, false);
    }
}
