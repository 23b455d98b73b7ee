package com.normezo.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks on an Activity class, read when the activity registers.
 */
public final class NormeZoAnnotations {

    /**
     * This class only holds the annotation types. Both keep RUNTIME retention because they are
     * read from the activity class while the app runs.
     */
    private NormeZoAnnotations() {
    }

    /**
     * No NormeZo page is opened while this activity is in front.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface NormeZoDontInvokeEventsForListener {
    }

    /**
     * Touches, keys and screen time of this activity are not recorded.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface NormeZoDontCollectAnalyticsOnListener {
    }
}
