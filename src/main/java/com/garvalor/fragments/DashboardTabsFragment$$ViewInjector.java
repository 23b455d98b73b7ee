/*
 * Binds the fragment's three layout views by id: inject looks each one up in source through the
 * finder, which requires the view to be present, and casts it to the field's widget type; reset
 * clears the same three fields so the fragment stops holding those views.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;

public class DashboardTabsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.DashboardTabsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (android.support.design.widget.TabLayout) view;
    view = finder.findRequiredView(source, R.id.slidable_layout, "field 'slidingLayout'");
    target.slidingLayout = (com.sothree.slidinguppanel.SlidingUpPanelLayout) view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
  }

  public static void reset(com.garvalor.fragments.DashboardTabsFragment target) {
    target.tabs = null;
    target.slidingLayout = null;
    target.viewPager = null;
  }
}
