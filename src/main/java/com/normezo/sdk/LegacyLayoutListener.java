package com.normezo.sdk;

import android.app.Activity;
import android.view.ViewTreeObserver;

/**
 * Layout listener for levels below 16, which only have removeGlobalOnLayoutListener.
 */
final class LegacyLayoutListener extends LayoutListener {

    LegacyLayoutListener(ClassInfo owner, Activity activity) {
        super(owner, activity);
    }

    @SuppressWarnings("deprecation")
    @Override
    void detach(ViewTreeObserver observer) {
        // Deprecated from level 16, but it is the only removal method below that level.
        observer.removeGlobalOnLayoutListener(this);
    }
}
