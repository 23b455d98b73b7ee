package com.garvalor.ui;

import android.widget.ListView;

import com.example.android.swipedismiss.Swiper;

import javax.inject.Inject;

/**
 * Builds the swipe-to-dismiss touch handler of a list, so the list itself need not know the
 * screen size checker.
 */
public class SwiperFactory {

    @Inject ScreenSizeChecker screenSizeChecker;

    @Inject
    public SwiperFactory() {
    }

    /**
     * The arguments go to the Swiper unchanged, with the injected screen size checker added.
     */
    public Swiper create(ListView listView, int cellFrontViewId, Swiper.DismissCallbacks callbacks,
                         boolean flyOutWhenDismissingRight) {
        return new Swiper(listView, cellFrontViewId, callbacks, flyOutWhenDismissingRight, screenSizeChecker);
    }
}
