package com.garvalor.activity;

import android.app.Activity;
import android.content.Intent;

import com.garvalor.R;

/**
 * The page about how the card credentials a user enters are kept safe, opened from the enter
 * credentials screen.
 */
public class AboutSecurityWebViewActivity extends WebViewActivity {

  public static void startActivity(Activity ctx) {
    final Intent intent = new Intent(ctx, AboutSecurityWebViewActivity.class);
    // Title and URL both come from string resources, so both follow the device locale.
    populateIntent(intent, ctx.getString(R.string.about_security_title), ctx.getString(R.string.about_security_url), false);
    ctx.startActivity(intent);
  }
}
