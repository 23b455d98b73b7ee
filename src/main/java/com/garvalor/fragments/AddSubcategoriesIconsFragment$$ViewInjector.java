/*
 * Binds the icon fragment's view pager and circle page indicator from its layout when
 * ButterKnife.inject runs. findRequiredView fails with the quoted field description if an id is
 * missing, and reset nulls both fields once the view is gone.
 */
package com.garvalor.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.viewpagerindicator.CirclePageIndicator;

public class AddSubcategoriesIconsFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.AddSubcategoriesIconsFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = (android.support.v4.view.ViewPager) view;

        view = finder.findRequiredView(source, R.id.indicator, "field 'circlePageIndicator'");
        target.circlePageIndicator = (com.viewpagerindicator.CirclePageIndicator) view;
    }

    public static void reset(com.garvalor.fragments.AddSubcategoriesIconsFragment target) {
        target.viewPager = null;
        target.circlePageIndicator = null;
    }
}
