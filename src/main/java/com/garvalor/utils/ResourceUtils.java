/*
 * Resolves drawable resources by name at runtime through the application's Resources. The package
 * name comes from a known resource and is cached in a static field.
 */
package com.garvalor.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.garvalor.BGApplication;
import com.garvalor.R;

public class ResourceUtils {
    private static String packageName;

    private ResourceUtils() {
    }

    /**
     * The result is 0 when no drawable has that name, and Provider tests for that value.
     */
    public static int getDrawableId(final String name) {
        final Application application = BGApplication.getApplication();
        return application.getResources().getIdentifier(name, "drawable", getResourcePackageName(application));
    }

    public static String getResourcePackageName(final Context context) {
        // Computed on the first call and reused afterwards, so only the first caller's context is
        // used.
        if (packageName == null) {
            packageName = context.getResources().getResourcePackageName(R.dimen.placeholder_for_finding_resources);
        }
        return packageName;
    }


    public static Drawable getDrawableByName(final String drawableName) {
        return BGApplication.getApplication().getResources().getDrawable(getDrawableId(drawableName));
    }
}
