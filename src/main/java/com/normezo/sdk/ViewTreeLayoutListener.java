package com.normezo.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * Layout listener for API 16 and up, where the listener is removed with removeOnGlobalLayoutListener.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
final class ViewTreeLayoutListener extends LayoutListener {

    ViewTreeLayoutListener(ClassInfo owner, Activity activity) {
        super(owner, activity);
    }

    /**
     * removeOnGlobalLayoutListener exists only from API 16, so this subclass must only be made on
     * those levels.
     */
    @Override
    void detach(ViewTreeObserver observer) {
        observer.removeOnGlobalLayoutListener(this);
    }
}
