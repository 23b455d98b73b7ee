/*
 * Exposes the static Google Play services availability check as an instance method and returns its
 * status code unchanged.
 */
package com.garvalor.utils;

import android.app.Activity;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class GooglePlayServicesUtilWrapper {
    public int isGooglePlayServicesAvailable(Activity activity) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
    }
}
