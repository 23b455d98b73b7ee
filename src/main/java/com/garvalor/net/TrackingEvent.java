/*
 * Enumerates analytics events, each constant holding a base event string and a flag that marks it
 * as global. The string is exposed in two forms: getEventName adds an "android-" prefix, and
 * getGlobalEventName returns the string bare. isGlobal reports the flag for callers to act on.
 * event() hands back the constant itself, so code that holds only the BaseTrackingEvent interface
 * can recover the enum. Every field is final, so nothing changes after construction.
 */
package com.garvalor.net;

/**
 * BaseTrackingEvent is implemented through the four overrides at the bottom, so a new constant
 * needs only its base string and its global flag.
 */
public enum TrackingEvent implements BaseTrackingEvent {
    /**
     * Its base string contains a space, unlike the hyphenated strings of every other constant, so
     * getEventName yields "android-test event".
     */
    EVENT_FOR_TESTING("test event", false),
    WELCOME_SCREEN_DISPLAYED("welcome-screen-displayed", false),
    /**
     * Worked example: ACTIVATED gives getEventName() = "android-activated", getGlobalEventName() =
     * "activated" and isGlobal() = true.
     */
    ACTIVATED("activated", true),
    UNIFIED_ACTIVATED("unified-activated", true),
    TXN_CHECKED("txn-checked", true),
    LOGIN_DISPLAYED("login-displayed", false),
    SIGNUP_DISPLAYED("signup-displayed", true),
    SIGNUP_FOCUS_ON_EMAIL("signup-focus-on-email", true),
    SIGNUP_FOCUS_ON_PASSWORD("signup-focus-on-password", true),
    ATTEMPT_TO_SIGNUP("attempt-to-signup", true),
    /**
     * SIGNED_UP, SIGN_UP_ERROR and ADD_CARD share their strings with constants in the block near
     * the end, and both sides of each pair are global, so each pair yields identical results from
     * every getter.
     */
    SIGNED_UP("signed-up", true),
    GPLUS_TAPPED("google-plus-tapped", false),
    SIGNUP_WITH_EMAIL_TAPPED("signup-with-email-tapped", false),
    SIGNED_UP_WITH_GPLUS("signed-up-google-plus", true),
    SIGN_UP_ERROR("sign-up-error", true),
    LOADED_TXNS("loaded-txns", false),
    ADD_CARD("add-card", true),
    SELECTED_PROVIDER("selected-provider", true),
    ENTER_CARD_CREDENTIALS_FAILED("enter-card-credentials-failed", true),
    SIGNUP_CONNECTING_DISPLAYED("signup-connecting-displayed", true),
    TXN_GROUP_SWIPE_CHECKED("txn-group-swipe-checked", false),
    TXN_GROUP_SMART_SWIPE_CHECKED("txn-group-smart-swipe-checked", false),
    UNREAD_ALL_CLEAR("unread-all-clear", true),
    APP_LAUNCHED("app-launched", true),
    APP_LAUNCHED_ACTIVE_USER("app-launched-active-user", true),
    PUSHED_NEW_CHARGES_DAILY("pushed-new-charges-daily", true),
    PUSHED_NEW_CHARGES_WEEKLY("pushed-new-charges-weekly", true),
    PUSHED_QUESTIONABLE_CHARGES("pushed-questionable-charges", false),
    NOTIFICATION_SERVER_POLLED("notification-server-polled", false),
    OPENED_NOTIFICATION_NEW_CHARGES_DAILY("opened-notification-new-charges-daily", true),
    OPENED_NOTIFICATION_NEW_CHARGES_WEEKLY("opened-notification-new-charges-weekly", true),
    OPENED_NOTIFICATION_QUESTIONABLE_CHARGES("opened-notification-questionable-charges", false),

    /**
     * The global flag is set per constant, not per group: in this notification block, opening the
     * due-date notification is global but presenting it is not.
     */
    BILL_DUE_DATE_NOTIFICATION_PRESENTED("bill-due-date-notification-presented", false),
    OPENED_NOTIFICATION_BILL_DUE_DATE("opened-notification-bill-due-date", true),
    OPENED_NOTIFICATION_PMID_ALERT("opened-notification-id-alert", false),
    LOGGED_OUT("logout", false),
    GOT_COUNTRY_CODE("got-country-code", false),
    INSTALL_WITH_REFERRER("install-with-referrer", false),
    VIEW_LAST_ALL_CLEAR_REPORT("view-last-report-clicked", false),
    RING_PAGE_CHANGED("rof-swipe-screens", false),
    DASHBOARD_INBOX_BADGE_DISPLAYED("dashboard-inbox-badge-impression", false),
    DASHBOARD_INBOX_TAPPED("dashboard-inbox-tapped", false),
    ACCOUNT_PAGE_CHANGED("swipe-cards", false),
    TIMELINE_FILTER_CHANGED("spend-analytics-swiped-month", false),
    SPENT_PAGE_TAPPED("all-spent-tapped", false),
    BALANCE_PAGE_TAPPED("balance-all-tapped", false),
    BUDGET_TAPPED("budget-tapped", false),
    BUDGET_SET("budget-set", false),
    BUDGET_SET_OFF("budget-set-to-off", false),
    CATEGORY_SPENT_TAPPED("category-spent-tapped", false),
    CATEGORY_SLICE_SELECTED("category-tapped", false),
    SWIPE_DEMO_DISPLAYED("swipe-demo-displayed", false),
    SWIPE_DEMO_DISMISSED("swipe-demo-dismissed", false),
    PASSCODE_ENTERED("passcode-entered", true),
    PASSCODE_FORGOT("passcode-forgot", true),
    PASSCODE_SET("passcode-set", true),
    PLUS_ONE_REQUEST_DISPLAYED("plus-one-inbox-displayed", false),
    PLUS_ONE_REQUEST_TAPPED("plus-one-inbox-tapped", false),
    PLUS_ONE_NOT_USABLE("plus-one-not-usable", false),
    OPENED_NOTIFICATION_ITEMS_NEED_FIXING("opened-notification-items-need-fixing", false),
    ITEMS_NEED_FIXING_REMIND_ME_LATER_TAPPED("items-need-fixing-remind-later-tapped", false),
    ITEMS_NEED_FIXING_REMIND_ME_LATER_TRIGGERED("items-need-fixing-remind-later-triggered", false),
    PUSH_NOTIFICATION_OPENED("opened-notification", false),
    SET_CATEGORY_OPENED("set-category-opened", false),
    ADD_SUBCATEGORY("add-subcategory", false),
    SET_CATEGORY("set-category", false),
    REMOVE_SUBCATEGORY("remove-subcategory", false),
    UPDATE_SUBCATEGORY("update-subcategory", false),
    SUBMITTED_RESOLVE("reported-charge", false),
    FOLLOW_UP_TAPPED("follow-up-tapped", false),
    BILL_DUE_SET("due-date-set", false),
    CATEGORY_SET_ON_TXN("category-set-on-txn", false),
    GEO_SETTING_TURNED_OFF("geo-setting-turned-off", false),
    GEO_SETTING_TURNED_ON("geo-setting-turned-on", false),
    SPEND_ANALYTICS_TXNS_TAB_TAPPED("spend-analytics-txns-tab-tapped", false),
    SPEND_ANALYTICS_CATEGORIES_TAB_TAPPED("spend-analytics-categories-tab-tapped", false),
    SPEND_ANALYTICS_CATEGORY_OPENED("spend-analytics-category-opened", false),
    SPEND_ANALYTICS_LOCATIONS_TAB_TAPPED("spend-analytics-locations-tab-tapped", false),
    SPEND_ANALYTICS_LOCATION_OPENED("spend-analytics-location-opened", false),
    TXN_MARKED_FOR_FOLLOWUP("txn-marked-for-follow-up", false),
    EDIT_LOCATION_TAPPED("edit-location-tapped", false),
    NEW_ADDRESS_SUBMITTED("new-address-submitted", false),
    TRANSACTION_MARKED_ONLINE("transaction-marked-online", false),
    RENEWAL_TAPPED("pmid-renewal-tapped", false),
    RHINO_CALL_CENTER_TAPPED("callout-call-center-rhino-tapped", false),
    TXN_DETAILS_OPENED("txn-details-opened", false),
    RENEW_PMID_CONTINUE_TAPPED("pmid-continue-button-tapped", false),
    RENEW_PMID_CANCEL_TAPPED("pmid-renew-cancel", true),
    PMID_RENEW_ORDER_TAPPED("pmid-renew-order-tapped", false),
    RENEW_PMID_COMPLETE("pmid-renewal-complete", true),
    RENEW_PMID_ERROR("pmid-renewal-error", true),
    PMID_LOGIN_TAPPED_FROM_WELCOME("welcome-pmid-login", false),
    PMID_LOGIN_TAPPED("pmid-login-tapped", false),
    PMID_SIGNED_IN("pmid-signed-in", true),
    PMID_SIGNED_IN_GLOBAL("pmid-signed-in-global", true),
    PMID_SIGN_IN_ERROR_GLOBAL("pmid-signed-in-global-error", true),
    PMID_SIGN_IN_ERROR("pmid-sign-in-error", true),
    PMID_CONNECTED("pmid-connect-BG-signed-in", true),
    PMID_CONNECT_ERROR("pmid-connect-BG-signed-in-error", true),
    PMID_FORGOT_PASS_TAPPED("pmid-login-forgot-password", false),
    PMID_FIND_MY_ACCOUNT_TAPPED("pmid-forgot-password-find-account", false),
    PMID_FIND_ACCOUNT_FAILED("pmid-find-account-failed", false),
    PMID_VERIFY_ME_TAPPED("pmid-login-security-verify", false),
    PMID_VERIFY_ME_ERROR("pmid-login-security-verify-error", false),
    PMID_LOGIN_SECURITY_FAILED_LOCKED("pmid-login-security-failed-locked", true),
    PMID_DIAL_EXPERIAN_CALL_CENTER("pmid-login-call-center", true),
    CALL_RESOLUTION_CENTER_TAPPED_FROM_ALERT("id-alert-call-resolution-center", false),
    PMID_ALERT_CHECKED("id-alert-check", false),
    PMID_ALERT_FLAGGED("id-alert-alert", false),
    PC_SECTION_TAPPED("pc-section-tapped", false),
    DASHBOARD_SA_TAPPED("dashboard-spend-analytics-tapped", false),
    RENEW_PMID_TAPPED_CALL_CARE_CENTER("pmid-renewal-care-center-tapped", true),
    /**
     * Shares the string "id-alerts-inbox-clear" with ID_ALERTS_INBOX_CLEAR further down, so
     * anything keyed on the string cannot tell them apart; compare the constants instead.
     */
    PMID_ALERTS_INBOX_CLEAR("id-alerts-inbox-clear", false),
    DASHBOARD_CREDIT_TAPPED("dashboard-credit-tapped", false),
    DASHBOARD_CREDIT_ENROLLMENT_MISSING("dashboard-credit-score-enrollment-missing", false),
    CREDIT_SCORE_ERROR("credit-score-error", false),
    PMID_LOGIN_NEW_PASSWOD_SET("pmid-login-new-password-set", false),
    PMID_ALERT_TAB_TAPPED("id-alert-tab-tapped", false),
    PMID_ALERT_DETAILS_OPENED("id-alert-details-opened", false),
    PMID_ALERT_INFO_ICON_TAPPED("id-alert-info-icon-tapped", false),
    ROF_ID_ALERTS_TAPPED("rof-id-alerts-tapped", false),
    INBOX_TAPPED_WHEN_HAVE_ALERTS("inbox-id-alerts-tapped", false),
    PC_SECTION_ERROR_TAPPED("pc-section-error", false),
    USER_CALLED_EXPERIAN_AFTER_USER_NOT_FOUND("login-not-found-call-center", true),
    APP_INSTALLED("app-installed", true),
    RENEWAL_CTA_SHOWN("pmid-renewal-callout-displayed", false),
    OPENED_NOTIFICATION_PMID_EXPIRED("opened-notification-pmid-expired-renewal", true),
    OPENED_NOTIFICATION_PMID_EXPIRING("opened-notification-pmid-expiring-renewal", true),
    REMOVED_ORPHANED_TXNS("removed-orphaned-txns", false),

    /**
     * The strings in this block use a web-monitor- prefix rather than anything taken from the
     * constant names, so match reports by the string.
     */
    CYBER_AGENT_ADD_TAPPED("web-monitor-add-item", false),
    CYBER_AGENT_ITEM_ADDED("web-monitor-item-added", true),
    CYBER_AGENT_ITEM_DELETED("web-monitor-item-deleted", true),

    /**
     * These strings use a csid- form, while the earlier PMID_ALERT constants use id-alert-, so the
     * two families produce distinct event names despite similar constant names.
     */
    OPENED_NOTIFICATION_ID_ALERT("opened-notification-csid-alert", true),
    OPENED_NOTIFICATION_CREDIT_SCORE("opened-notification-credit-score", true),

    ID_ALERT_DETAILS_OPENED("csid-alert-details-opened", true),
    ID_ALERT_LEARN_MORE_TAPPED("csid-alert-learn-more-tapped", false),
    ID_ALERT_CHECKED("csid-alert-checked", true),
    ID_ALERT_FLAGGED("csid-alert-flagged", true),

    /**
     * It has the same string as PMID_ALERTS_INBOX_CLEAR but is global, so of the two, only this
     * one reports isGlobal() true.
     */
    ID_ALERTS_INBOX_CLEAR("id-alerts-inbox-clear", true),
    CALLED_CSID_CALL_CENTER("called-csid-call-center", false),
    CALLED_CSID_CALL_CENTER_GLOBAL("csid-alert-call-resolution-center", true),

    PC_TRACKING_NEW_CHARGES_SETTINGS_TAPPED("pc-tracking-new-charges-settings-tapped", false),
    PC_IDP_CYBER_ALERTS_VIEW_AND_ADD_ITEMS_TAPPED("pc-idp-cyber-alerts-view-and-add-items-tapped", true),

    SET_NEW_CHARGE_NOTIFICATIONS_SETTINGS("set-new-charge-notifications-setting", false),

    UPDATED_EMAIL("updated-email", false),

    /**
     * Every constant in this block is global except ENROLLMENT_COMPLETED. ENROLL_SUCCESS maps to
     * "enrollment-info-completed", which differs from ENROLLMENT_COMPLETED's
     * "enrollment-completed".
     */
    ENROLL_SUCCESS("enrollment-info-completed", true),
    ENROLLMENT_INFO_ERROR("enrollment-info-error", true),
    ENROLLMENT_DETAILS_ERROR("enrollment-info-details-error", true),
    ENROLLMENT_INFO_FAILED("enrollment-info-failed", true),
    ENROLLMENT_CANCELLED("enrollment-info-cancelled", true),
    ENROLLMENT_COMPLETED("enrollment-completed", false),
    AUTHENTICATION_CANCELLED("enrollment-verification-cancelled", true),
    AUTHENTICATION_SUCCESS("enrollment-verification-answered", true),

    /**
     * These three CTA blocks follow one pattern: X-cta-impression, X-inbox-cta-impression,
     * X-cta-tapped and X-inbox-cta-tapped, all non-global; give a new CTA the same four strings.
     */
    GET_IDP_CTA_IMPRESSION("get-idp-cta-impression", false),
    GET_IDP_INBOX_CTA_IMPRESSION("get-idp-inbox-cta-impression", false),
    GET_IDP_CTA_TAPPED("get-idp-cta-tapped", false),
    GET_IDP_INBOX_CTA_TAPPED("get-idp-inbox-cta-tapped", false),

    CONNECT_ACCOUNT_CTA_IMPRESSION("connect-account-cta-impression", false),
    CONNECT_ACCOUNT_INBOX_CTA_IMPRESSION("connect-account-inbox-cta-impression", false),
    CONNECT_ACCOUNT_CTA_TAPPED("connect-account-cta-tapped", false),
    CONNECT_ACCOUNT_INBOX_CTA_TAPPED("connect-account-inbox-cta-tapped", false),


    ACTIVATE_IDP_CTA_IMPRESSION("activate-idp-cta-impression", false),
    ACTIVATE_IDP_INBOX_CTA_IMPRESSION("activate-idp-inbox-cta-impression", false),
    ACTIVATE_IDP_CTA_TAPPED("activate-idp-cta-tapped", false),
    ACTIVATE_IDP_INBOX_CTA_TAPPED("activate-idp-inbox-cta-tapped", false),

    MY_SUBSCRIPTION_CANCELLED("idp-cancelled", true),

    MARKETING_SCREEN_CONTACT_US_TAPPED("marketing-screen-contact-us-tapped", false),
    MARKETING_SCREEN_IMPRESSION("marketing-screen-impression", true),
    MARKETING_SCREEN_SIGNUP_IMPRESSION("marketing-screen-signup-impression", false),
    MARKETING_SCREEN_CARD_LIMITING_IMPRESSION("marketing-screen-unlock-cards-impression", false),
    MARKETING_SCREEN_CREDITSCORE_IMPRESSION("marketing-screen-credit-score-impression", false),
    MARKETING_SCREEN_ULTIMATE_TAPPED("marketing-screen-ultimate-tapped", true),

    /**
     * Only the generic BILLING_ERROR and the tap and success steps are global, so isGlobal()
     * separates the generic error from its three specific kinds.
     */
    BILLING_PROMO_CODE_REDEEM_TAPPED("billing-promo-code-redeem-tapped", false),
    BILLING_MONTHLY_TAPPED("billing-monthly-tapped", true),
    BILLING_ANNUAL_TAPPED("billing-annual-tapped", true),
    BILLING_CREDIT_CARD_DETAILS_FILLED("billing-credit-card-details-filled", false),
    BILLING_BUY_TAPPED("billing-buy-tapped", true),
    BILLING_SUCCESS("billing-success", true),
    BILLING_ERROR_CARD_DETAILS("billing-error-card-details", false),
    BILLING_ERROR_CARD_PROCESSING("billing-error-card-processing", false),
    BILLING_ERROR_SYSTEM("billing-error-system", false),
    BILLING_ERROR("billing-error", true),

    PROMO_CODE_ENTERED_CODE("promo-code-entered-code", false),
    PROMO_CODE_APPLIED("promo-code-applied", false),
    PROMO_CODE_ERROR_INVALID("promo-code-error-invalid", false),
    PROMO_CODE_ERROR("promo-code-error", false),

    /**
     * These verification outcomes are all global, like the earlier AUTHENTICATION_ constants.
     */
    AUTHENTICATION_VERIFICATION_ERROR("enrollment-verification-error", true),
    AUTHENTICATION_VERIFICATION_FAILED("enrollment-verification-failed", true),
    AUTHENTICATION_ACCOUNT_LOCKED("enrollment-verification-account-locked", true),
    BGPRO_SUBSCRIBED("bgpro-subscribed", true),

    AUTHENTICATION_ACCOUNT_LOCKED_CALL_CENTER("enrollment-verification-account-locked-call-center", true),

    UPDATED_PAYMENT_METHOD("updated-payment-method", false),
    UPDATE_PAYMENT_METHOD_ERROR("update-payment-method-error", false),
    UPDATE_PAYMENT_METHOD_ERROR_CARD_DETAILS("update-payment-method-error-card-details", false),
    UPDATE_PAYMENT_METHOD_ERROR_SYSTEM("update-payment-method-error-system", false),
    UPDATE_PAYMENT_METHOD_ERROR_CARD_PROCESSING("update-payment-method-error-card-processing", false),


    CREDIT_SCORE_GET_FREE_CREDIT_SCORE_TAPPED("credit-score-get-free-credit-score-tapped", false),

    /**
     * Every constant in this block is global. Three of their strings (add-card, signed-up and
     * sign-up-error) also belong to earlier constants, so those pairs are indistinguishable by
     * name.
     */
    AMPLITUDE_ADD_CARD("add-card", true),
    AMPLITUDE_CARD_CONNECTED("card-connected", true),
    AMPLITUDE_INBOX_TAPPED("inbox-tapped", true),
    AMPLITUDE_SIGNUP_TAPPED("signup-tapped", true),
    AMPLITUDE_SIGNED_UP("signed-up", true),
    AMPLITUDE_SIGN_UP_ERROR("sign-up-error", true),

    /**
     * Tab, header and settings taps in this block are all non-global.
     */
    TAB_SCORE_TAPPED("tab-score-tapped", false),
    TAB_MONEY_TAPPED("tab-money-tapped", false),
    TAB_ME_TAPPED("tab-me-tapped", false),
    REFRESH_ACCOUNTS("refresh-accounts", false),
    SPEND_ANALYTICS_BAR_CHART_TAPPED("spend-analytics-bar-chart-view-tapped", false),
    SPEND_ANALYTICS_PIE_CHART_TAPPED("spend-analytics-pie-chart-view-tapped", false),
    TAB_ME_BADGE_IMPRESSION("tab-me-id-alerts-badge-impression", false),
    HEADER_MY_ACCOUNTS_TAPPED("header-my-accounts-tapped", false),
    CARD_SELECTED("card-selected", false),
    SETTINGS_TAPPED("settings-tapped", false),
    /**
     * The lone semicolon ends the constant list after a trailing comma, so a new constant can go
     * above it without touching the line before.
     */
    ;

    /**
     * The base string without the platform prefix, set once per constant.
     */
    private final String eventName;
    /**
     * Read through isGlobal(); it does not change what either name getter returns.
     */
    private final boolean global;

    /**
     * Enum constructors are implicitly private and run once per constant when the class
     * initializes.
     */
    private TrackingEvent(String eventName, boolean global) {
        this.eventName = eventName;
        this.global = global;
    }

    /**
     * Concatenates on each call; for LOGGED_OUT it returns "android-logout".
     */
    @Override public String getEventName() {
        return "android-" + eventName;
    }

    @Override public boolean isGlobal() {
        return global;
    }

    /**
     * Returns the unprefixed string even when global is false, so callers must check isGlobal()
     * themselves.
     */
    @Override
    public String getGlobalEventName() {
        return eventName;
    }

    /**
     * Returns the receiver, so callers typed by the interface get the enum without a cast.
     */
    @Override public TrackingEvent event() {
        return this;
    }

}
