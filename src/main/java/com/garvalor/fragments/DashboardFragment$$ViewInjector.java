/*
 * Attaches a DashboardFragment's views to its fields and wires its click handlers. inject finds
 * each required view in source through the finder, casts it into the matching field, and gives
 * four views a DebouncingOnClickListener that calls a fragment method. The menu icon and the
 * add-card button get only a listener, so no field holds them. reset nulls the seven view fields
 * but does not remove any listener from the views.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;
import com.garvalor.ui.ViewPagerCustomDuration;
import com.viewpagerindicator.CirclePageIndicator;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class DashboardFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners can call back into it. ButterKnife's
   * findRequiredView throws when the id is absent from source, and the quoted text names the field
   * or method that needed the view.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.DashboardFragment target, Object source) {
    View view;
    // The single view local is reused for each lookup, so each cast or listener must follow its
    // own lookup before the next one overwrites it.
    view = finder.findRequiredView(source, R.id.dashboard_action_bar, "field 'dashboardActionBar'");
    target.dashboardActionBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.dashboard_top_hidden_button, "field 'hiddenTopButton' and method 'topHiddenButtonTapped'");
    target.hiddenTopButton = (Button) view;
    // The debouncing listener makes doClick ignore a second click that arrives too soon after the
    // first, so a double tap posts one event.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.topHiddenButtonTapped();
        }
      });
    // No listener is needed here, so the looked-up view is cast straight into the field.
    target.accountsPager = (ViewPagerCustomDuration) finder.findRequiredView(source, R.id.accounts_pager, "field 'accountsPager'");
    view = finder.findRequiredView(source, R.id.menu_options_button, "field 'menuOptionsButton' and method 'onOptionsClick'");
    target.menuOptionsButton = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOptionsClick();
        }
      });
    target.countryOverrideView = (TextView) finder.findRequiredView(source, R.id.country_override, "field 'countryOverrideView'");
    view = finder.findRequiredView(source, R.id.progress_indicator, "field 'progressBar'");
    target.progressBar = (SmoothProgressBar) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'circlePageIndicator'");
    target.circlePageIndicator = (CirclePageIndicator) view;
    // This view is bound only to a method, so reset has no field to clear for it.
    view = finder.findRequiredView(source, R.id.dashboard_menu_icon, "method 'onBoidemOpenClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBoidemOpenClick();
        }
      });
    view = finder.findRequiredView(source, R.id.dashboard_add_card_button, "method 'addCardClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addCardClicked();
        }
      });
  }

  /**
   * Only the fields inject assigned are cleared, which drops the fragment's hold on views it no
   * longer shows.
   */
  public static void reset(com.garvalor.fragments.DashboardFragment target) {
    target.dashboardActionBar = null;
    target.hiddenTopButton = null;
    target.accountsPager = null;
    target.menuOptionsButton = null;
    target.countryOverrideView = null;
    target.progressBar = null;
    target.circlePageIndicator = null;
  }
}
