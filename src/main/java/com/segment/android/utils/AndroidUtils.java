/*
 * Checks whether the calling process or this app holds one Android permission, or every permission
 * in an array.
 */
package com.segment.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidUtils {
    public static boolean permissionGranted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false at the first missing permission; an empty array yields true.
     */
    public static boolean permissionGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!permissionGranted(context, permission)) {
                return false;
            }
        }

        return true;
    }
}
