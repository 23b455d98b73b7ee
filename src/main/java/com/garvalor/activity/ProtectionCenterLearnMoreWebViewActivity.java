/*
 * Web view screen with the webview action bar layout and a back button. Its static starter fills
 * an intent with the caller's title and URL through populateIntent and starts it from the given
 * context.
 */
package com.garvalor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvalor.R;

public class ProtectionCenterLearnMoreWebViewActivity extends WebViewActivity {

  public static void startActivity(Context ctx, String title, String url) {
    final Intent intent = new Intent(ctx, PrivacyAndTermWebViewActivity.class);
    populateIntent(intent, title, url, false);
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
