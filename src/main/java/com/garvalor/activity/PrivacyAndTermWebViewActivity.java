/*
 * Web view screen for privacy and terms. The static starter fills the intent with the localized
 * label and the privacy_url resource. onCreate wires the back button in the custom webview action
 * bar layout that this class supplies.
 */
package com.garvalor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garvalor.R;

public class PrivacyAndTermWebViewActivity extends WebViewActivity {

  public static void startActivity(Activity ctx) {
    final Intent intent = new Intent(ctx, PrivacyAndTermWebViewActivity.class);
    populateIntent(intent, ctx.getString(R.string.privacy_and_terms_label), ctx.getString(R.string.privacy_url), false);
    ctx.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindBackButton(R.id.webview_back_button);
  }

  @Override
  protected int getCustomActionBarLayout() {
    return R.layout.webview_action_bar;
  }

}
