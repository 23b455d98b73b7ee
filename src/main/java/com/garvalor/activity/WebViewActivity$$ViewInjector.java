/*
 * Binds the view with id webview in the given source to WebViewActivity.webView, and reset drops
 * that reference again.
 */
package com.garvalor.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvalor.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.activity.WebViewActivity target, Object source) {
    View view;
    // The description string is only used to name the field in the error raised when no such view
    // exists.
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(com.garvalor.activity.WebViewActivity target) {
    target.webView = null;
  }
}
