/*
 * Static helpers shared across the app: one Gson instance for JSON conversion, device and package
 * info lookups, view and adapter helpers, looping video setup, and small numeric and null-handling
 * functions. Lookups that need a context use the application object from BGApplication.
 */
package com.garvalor.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.VideoView;

import com.garvalor.BGApplication;
import com.garvalor.adapters.ListViewType;
import com.garvalor.adapters.SectionAdapterBase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class Utils {
    public static final Gson gson;

    static {
        // Complex map key serialization writes maps with object keys as arrays of key-value pairs
        // instead of the keys' toString text, so such maps can be read back.
        gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
    }

    private Utils() {
    }

    public static <T> T findViewById(View v, int id) {
        // Unchecked cast: the caller picks T, and a wrong type shows up as ClassCastException
        // where the result is assigned.
        return (T) v.findViewById(id);
    }

    public static String getAndroidId() {
        return android.provider.Settings.Secure.getString(BGApplication.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    public static String versionCodeAndName() {
        // Formats the name followed by the code in parentheses; if both lookups fail, this gives "
        // (-1)".
        return String.format("%s (%s)", versionName(), versionCode());
    }

    public static int versionCode() {
        final Application application = BGApplication.getApplication();
        // -1 stays the result if the package lookup throws.
        int versionCode = -1;
        try {
            final PackageManager packageManager = application.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(application.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception ignored) {
        }
        return versionCode;
    }

    public static String versionName() {
        final Application application = BGApplication.getApplication();
        // The empty string stays the result if the package lookup throws.
        String versionName = "";
        try {
            final PackageManager packageManager = application.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(application.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (Exception ignored) {
        }
        return versionName;
    }


    /**
     * Counts rows whose view type is SECTION_HEADER by checking every position. Adapters that
     * aren't SectionAdapterBase always give 0.
     */
    public static int getSectionHeaderItemsCount(BaseAdapter adapter) {
        if (!(adapter instanceof SectionAdapterBase)) {
            return 0;
        }

        int sectionHeadersCount = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            int type = adapter.getItemViewType(i);
            if (type == ListViewType.SECTION_HEADER.getValue()) {
                sectionHeadersCount++;
            }
        }
        return sectionHeadersCount;
    }

    public static float dpToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * Modulo whose result takes the sign of b, as in Python. For a = -1 and b = 3: -1 % 3 is -1,
     * adding 3 gives 2, and 2 % 3 is 2. Java's % alone would give -1.
     */
    public static float pythonMod(float a, float b) {
        return ((a % b) + b) % b;
    }

    public static <T> String toJson(T object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static boolean isRunningFromIDELayoutPreview(View view) {
        return view.isInEditMode();
    }

    public static boolean areEqual(Long v1, Long v2) {
        // Null-safe equality: two nulls are equal, and a null never equals a non-null value.
        return v1 == null ? v2 == null : v1.equals(v2);
    }

    public static void initRepeatingVideo(Context context, VideoView video, int videoResId) {
        // Builds an android.resource URI from the package name and the raw resource id.
        final String videoUriString = "android.resource://" + context.getPackageName() + "/" + videoResId;
        video.setVideoURI(Uri.parse(videoUriString));

        //This is needed for loop functionality
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarts from the beginning on each completion, which makes playback loop
                // without end.
                if (mp == null) {
                    return;
                }
                mp.seekTo(0);
                mp.start();
            }
        });
        // Positions playback at the start; playback still needs a separate start call.
        video.seekTo(0);
    }


    public static final String MOBILE_PLATFORM = "ANDROID";

    public static String getPlatform() {
        return MOBILE_PLATFORM;
    }


    /**
     * Treats null as 0.0, so callers can do arithmetic without unboxing a null.
     */
    public static double zeroIfNull(Double d) {
        return d != null ? d : 0.0d;
    }
}
