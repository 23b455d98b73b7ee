/*
 * Reads this app's own package info through the injected Context and exposes its version code and
 * a "name (code)" label. Both public methods go through getPackageInfo and turn a failure into a
 * fallback value instead of throwing. The context must be injected before either is called.
 */
package com.garvalor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PackageInfoProvider {

    @Inject
    Context context;

    Logger log = LoggerFactory.getLogger(PackageInfoProvider.class);

    public int getVersionCode() {
        int versionCode;

        try {
            versionCode = getPackageInfo().versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            log.error("Failed to get versionCode", e);
            // Callers get -1 when the lookup fails, after the error is logged.
            versionCode = -1;
        }

        return versionCode;
    }

    public String versionCodeAndName() {
        String versionCodeAndName = "";

        try {
            PackageInfo packageInfo = getPackageInfo();
            // For version name "2.3" and code 41 this gives "2.3 (41)"; any exception leaves the
            // empty string.
            versionCodeAndName = String.format("%s (%s)", packageInfo.versionName, packageInfo.versionCode);
        } catch (Exception e) {

        }

        return versionCodeAndName;
    }

    private PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getPackageInfo(context.getPackageName() , 0);
    }
}
