package com.normezo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Static public entry point; every call passes through to the manager singleton.
 */
public final class NormeZo
{
    /**
     * init must come first, because the other calls use the manager it sets up. Timing is logged
     * only when debug logging is on.
     */
    public static void init(final String appId, final String appKey, final WeakReference<Context> applicationContext, final String appName) {
        final long startTime = System.currentTimeMillis();
        NormeZoManager.getInstance().initialize(appId, appKey, applicationContext, appName);
        if (Logger2.isDebugEnabled()) {
            Logger2.logTiming("init", startTime);
        }
    }
    
    /**
     * Pair with unRegister for the same activity, or the manager keeps tracking it.
     */
    public static void register(final Activity activity) {
        final long startTime = System.currentTimeMillis();
        NormeZoManager.getInstance().registerActivity(activity);
        if (Logger2.isDebugEnabled()) {
            Logger2.logTiming(activity.getClass().getName() + " register", startTime);
        }
    }
    
    /**
     * Reads the activity's class name only for timing in debug mode, so a null activity fails
     * there.
     */
    public static void unRegister(final Activity activity) {
        final long startTime = System.currentTimeMillis();
        NormeZoManager.getInstance().unregisterActivity(activity);
        if (Logger2.isDebugEnabled()) {
            Logger2.logTiming(activity.getClass().getName() + " unRegister", startTime);
        }
    }
    
    /**
     * Overloads without an activity report the event with no screen attached.
     */
    public static void reportCustomEvent(final String eventName, final NormeZoCustomEvent.NormeZoCustomEventResult customEventResult, final Activity ocurredInContext) {
        NormeZoManager.getInstance().reportCustomEventResult(eventName, customEventResult, ocurredInContext);
    }
    
    public static void reportCustomEvent(final NormeZoCustomEvent.NormeZoCustomEventType customEventType, final Activity ocurredInContext) {
        NormeZoManager.getInstance().reportCustomEvent(customEventType, ocurredInContext);
    }
    
    public static void reportCustomEvent(final String eventName, final NormeZoCustomEvent.NormeZoCustomEventResult customEventResult) {
        NormeZoManager.getInstance().reportCustomEventResult(eventName, customEventResult);
    }
    
    public static void reportCustomEvent(final NormeZoCustomEvent.NormeZoCustomEventType customEventType) {
        NormeZoManager.getInstance().reportCustomEvent(customEventType);
    }
    
    public static void reportEventResult(final NormeZoAdvancedListener.NormeZoEventTypes eventType, final NormeZoAdvancedListener.NormeZoEventResult eventResult) {
        NormeZoManager.getInstance().reportEventResult(eventType, eventResult);
    }
    
    public static void reportEventResult(final NormeZoAdvancedListener.NormeZoEventTypes eventType, final NormeZoAdvancedListener.NormeZoEventResult eventResult, final NormeZoAdvancedListener.NormeZoEventSubResult eventSubResult) {
        NormeZoManager.getInstance().reportEventResult(eventType, eventResult, eventSubResult);
    }
    

    public static void registerFragment(final NormeZoFragment fragmentPage, final Activity fragmentActivity) {
        final long startTime = System.currentTimeMillis();
        NormeZoManager.getInstance().registerFragment(fragmentPage, fragmentActivity);
        if (Logger2.isDebugEnabled()) {
            Logger2.logTiming(fragmentPage.getClass().getName() + " registerFragment", startTime);
        }
    }
    
    public static void unRegisterFragment(final NormeZoFragment fragmentPage, final Activity fragmentActivity) {
        final long startTime = System.currentTimeMillis();
        NormeZoManager.getInstance().unregisterFragment(fragmentPage, fragmentActivity);
        if (Logger2.isDebugEnabled()) {
            Logger2.logTiming(fragmentPage.getClass().getName() + " unRegisterFragment", startTime);
        }
    }
    
    /**
     * Returns the manager's live configuration.
     */
    public static NormeZoConfiguration getConf() {
        return NormeZoManager.getInstance().getConfiguration2();
    }
    
    public static void reportInAppBilling(final String productSKU, final String purchaseType, final long purchaseTimestamp, final int purchaseState, final String productPrice) {
        NormeZoManager.getInstance().reportInAppPurchase(productSKU, purchaseType, purchaseTimestamp, purchaseState, productPrice);
    }
    
    public static void reportInAppBilling(final JSONObject purchaseData, final String purchaseType, final String productPrice) {
        NormeZoManager.getInstance().reportInAppPurchase(purchaseData, purchaseType, productPrice);
    }
    
    public static Intent generateIntentForPage(final NormeZoAdvancedListener.NormeZoEventTypes eventType) {
        // A null Bundle means no extra parameters for the page.
        return NormeZoManager.getInstance().createActivityIntent(eventType, (Bundle) null);
    }
    
    public static Intent generateIntentForPage(final NormeZoAdvancedListener.NormeZoEventTypes eventType, final Bundle params) {
        return NormeZoManager.getInstance().createActivityIntent(eventType, params);
    }
    
    public static String version() {
        return NormeZoManager.getInstance().getSdkVersion();
    }
    
    /**
     * Every error is swallowed, so this call never throws.
     */
    public static void clearDrawablesCache() {
        try {
            NormeZoManager.getInstance().flushSdkStorage();
        }
        catch (Throwable t) {}
    }
}
