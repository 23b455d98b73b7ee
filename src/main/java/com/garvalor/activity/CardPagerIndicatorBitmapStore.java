package com.garvalor.activity;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Listed among the module's injected classes for the dashboard's card pager indicator; no code
 * uses any member of it, so it holds none.
 */
@Singleton
public class CardPagerIndicatorBitmapStore {

    @Inject
    public CardPagerIndicatorBitmapStore() {
    }
}
