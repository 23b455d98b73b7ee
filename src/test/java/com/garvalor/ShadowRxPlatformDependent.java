package com.garvalor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1.0 asks the system class loader for android.os.Build$VERSION; under Robolectric that loader
 * holds the uninstrumented android-all, whose Build cannot initialise, and every scheduler then fails.
 * This shadow answers the question from the sandbox's own Build instead.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowRxPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        // The sandbox's SDK_INT is returned, so RxJava never loads Build through the system class
        // loader.
        return android.os.Build.VERSION.SDK_INT;
    }
}
