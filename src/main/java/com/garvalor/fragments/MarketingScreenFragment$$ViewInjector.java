/*
 * Binds the marketing screen layout's views to MarketingScreenFragment: inject stores the plan
 * button and web view in the fragment's fields and routes button clicks to bigPlanButtonClicked,
 * and reset clears both fields. findRequiredView fails when an id is absent, and the string names
 * the field and method for that failure message.
 */
package com.garvalor.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class MarketingScreenFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MarketingScreenFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.big_plan_button, "field 'bigPlanButton' and method 'bigPlanButtonClicked'");
    target.bigPlanButton = (Button) view;
    // DebouncingOnClickListener ignores taps that arrive before the previous click has been
    // handled, so a fast double tap calls bigPlanButtonClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.bigPlanButtonClicked();
        }
      });
    target.webView = (WebView) finder.findRequiredView(source, R.id.web_view, "field 'webView'");
  }

  public static void reset(MarketingScreenFragment target) {
    target.bigPlanButton = null;
    target.webView = null;
  }
}
