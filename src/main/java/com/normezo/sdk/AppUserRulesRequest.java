/*
 * Builds the parameters for a request that fetches this user's rules from the configured server
 * host, sending app keys, device model and build fields, display metrics, time zone, locale,
 * network type, a stored sequence and the app version. The constructor passes the host and path to
 * ApiRequest, fills a HashMap in a fixed order, and hands it over with setParams as its last step.
 * Optional keys are added only when a value exists. Each group that reads a system service or the
 * manager's context is wrapped so that a failure is logged and only that group's keys are left
 * out.
 */
package com.normezo.sdk;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

final class AppUserRulesRequest extends ApiRequest {
    AppUserRulesRequest(long regId, String unique_id, Context context, String locale) {
        super((byte) 1, NormeZoManager.getInstance().getConfiguration2().getServerHost(), "json/reply/AppUserRulesRequest/");
        try {
            setUseHttps(true);
            setForceHttp(NormeZoManager.getInstance().getConfiguration2().isServerForceHttp());
            Map<String, Object> args = new HashMap<String, Object>();
            args.put("AppKey", NormeZoManager.getInstance().getAuthKey());
            args.put("OSVersion", Integer.valueOf(Build.VERSION.SDK_INT));
            args.put("OSPlatform", Integer.valueOf(1));
            // A regId of -1 means there is no registration id, so the Token key is left out rather
            // than sent as -1.
            if (regId != -1) {
                args.put("Token", Long.valueOf(regId));
            }
            args.put("UDID", unique_id);
            args.put("Model", Build.MODEL);
            args.put("DeviceName", Build.MANUFACTURER);
            args.put("TimeZone", TimeZone.getDefault().getID());
            // The display lookup has its own catch, so on any Throwable only DPIType, ResHeight
            // and ResWidth are missing and the rest of the map is still built.
            try {
                WindowManager wm = (WindowManager) context.getSystemService("window");
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                args.put("DPIType", Integer.valueOf(dm.densityDpi));
                args.put("ResHeight", Integer.valueOf(dm.heightPixels));
                args.put("ResWidth", Integer.valueOf(dm.widthPixels));
            } catch (Throwable th) {
                Logger2.logError(th);
            }
            args.put("AppID", NormeZoManager.getInstance().getApiKey());
            args.put("Locale", locale);
            args.put("A", Build.BRAND);
            args.put("B", Build.DEVICE);
            args.put("C", Build.PRODUCT);
            args.put("D", Build.TYPE);
            args.put("E", Build.BOARD);
            args.put("SDKVersion", "1.0.19");
            try {
                // The network type name is sent only when the manager still holds a context
                // reference that has not been cleared and NetworkUtils returns a NetworkInfo.
                if (!(NormeZoManager.getInstance().getContextRef() == null || NormeZoManager.getInstance().getContextRef().get() == null)) {
                    NetworkInfo current = NetworkUtils.getNetworkInfo((Context) NormeZoManager.getInstance().getContextRef().get());
                    if (current != null) {
                        args.put("F", current.getTypeName());
                    }
                }
            } catch (Throwable th2) {
                Logger2.logError(th2);
            }
            EventStore meta = EventStore.load();
            // A sequence of 0 counts as unset and is not sent, just like a missing EventStore.
            if (meta != null && meta.getSequence() != 0) {
                args.put("G", Long.valueOf(meta.getSequence()));
            }
            String appVersion = SdkUtils.getAppVersion();
            if (!TextUtils.isEmpty(appVersion)) {
                args.put("H", appVersion);
            }
            if (Logger2.isLoggable()) {
                // The app key is left out of the debug output.
                Map<String, Object> loggedArgs = new HashMap<String, Object>(args);
                loggedArgs.remove("AppKey");
                Logger2.logDebug(new StringBuilder(String.valueOf(getClass().getName())).append('-').append(loggedArgs.toString()).toString());
            }
            // setParams is reached only if nothing outside the inner catches has thrown; an
            // exception there leaves the request with no parameters set.
            setParams(args);
        } catch (Throwable th3) {
            Logger2.logError(th3);
        }
    }
}
