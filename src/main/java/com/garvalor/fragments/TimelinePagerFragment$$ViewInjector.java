/*
 * Looks up the fragment's view fields inside a root through ButterKnife's Finder, and reset clears
 * them again. The pager and its container are required, so a missing one makes findRequiredView
 * fail with a message that names the field. The three budget views are optional and may be left
 * null. reset sets all five fields to null.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.ui.ViewPagerCustomDuration;

public class TimelinePagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.TimelinePagerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeline_pager, "field 'timelinePager'");
    target.timelinePager = (ViewPagerCustomDuration) view;
    view = finder.findRequiredView(source, R.id.timeline_container, "field 'pagerContainer'");
    target.pagerContainer = (PagerContainer) view;
    // A layout without the budget views leaves these three null, and the fragment guards on
    // budgetLabel being null.
    view = finder.findOptionalView(source, R.id.budget_label);
    target.budgetLabel = (TextView) view;
    view = finder.findOptionalView(source, R.id.budget_line);
    target.budgetLine = view;
    view = finder.findOptionalView(source, R.id.dashed_line);
    target.dashedLine = view;
  }

  public static void reset(com.garvalor.fragments.TimelinePagerFragment target) {
    target.timelinePager = null;
    target.pagerContainer = null;
    target.budgetLabel = null;
    target.budgetLine = null;
    target.dashedLine = null;
  }
}
