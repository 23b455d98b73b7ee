/*
 * Checks device connectivity through the platform connectivity service. One method fetches the
 * active network, another decides whether a connection type and subtype are fast enough to use,
 * and a third reports whether a connection is up. Lookup failures are logged and treated as no
 * network.
 */
package com.normezo.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

final class NetworkUtils {

    /**
     * Returns null when there is no active network or the service lookup throws.
     */
    static NetworkInfo getNetworkInfo(final Context context) {
        NetworkInfo networkInfo = null;
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Throwable e) {
            Logger2.warn(e);
        }
        return networkInfo;
    }

    /**
     * Wi-Fi is always usable. Mobile is usable only for the listed 3G and 4G subtypes, so for
     * example EDGE or any unlisted subtype gives false. WiMAX and every other type give false.
     */
    static boolean isUsableNetworkType(final int type, final int subType) {
        boolean usable = true;
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        usable = false;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        break;
                    default:
                        usable = false;
                        break;
                }
                break;
            case ConnectivityManager.TYPE_WIFI:
                break;
            case ConnectivityManager.TYPE_WIMAX:
            default:
                usable = false;
        }
        return usable;
    }

    /**
     * A null context skips the check and returns true, so the caller assumes it is connected;
     * otherwise a missing or disconnected active network gives false.
     */
    static boolean isConnected(Context context) {
        boolean connected = true;

        if (context != null) {
            NetworkInfo activeNetwork = NetworkUtils.getNetworkInfo(context);
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                connected = false;
            }
        }

        return connected;
    }

}
