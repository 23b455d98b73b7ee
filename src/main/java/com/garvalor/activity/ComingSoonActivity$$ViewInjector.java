/*
 * Connects the coming-soon screen's fields and handlers to the views found in the source. Long
 * presses on the web view call webViewLongClick, and taps on the get-started button go through a
 * debouncing listener to getStartedButtonClicked. reset clears only the web view field and leaves
 * both listeners on their views.
 */
package com.garvalor.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class ComingSoonActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ComingSoonActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView' and method 'webViewLongClick'");
    target.webView = (WebView) view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        // The handler's boolean is passed back to Android as whether the long press was consumed.
        return target.webViewLongClick();
      }
    });
    view = finder.findRequiredView(source, R.id.get_started_button, "method 'getStartedButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getStartedButtonClicked();
        }
      });
  }

  public static void reset(ComingSoonActivity target) {
    target.webView = null;
  }
}
