/*
 * Fills the fragment's title, body and button fields from a view source found through the finder,
 * and reset sets all three back to null.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;

public class IdentityProtectionCTAFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.IdentityProtectionCTAFragment target, Object source) {
    View view;
    // The title view is required and the finder is given a description to use if it is missing;
    // body and button below may be absent and are then left null, which the fragment checks before
    // use.
    view = finder.findRequiredView(source, R.id.cta_title, "field 'title'");
    target.title = (TextView)view;
    view = finder.findOptionalView(source, R.id.cta_body);
    if (view == null) {
      target.body = null;
    } else {
      target.body = (TextView)view;
    }
    view = finder.findOptionalView(source, R.id.cta_button);
    if (view == null) {
      target.button = null;
    } else {
      target.button = (Button)view;
    }
  }

  public static void reset(com.garvalor.fragments.IdentityProtectionCTAFragment target) {
    target.title = null;
    target.body = null;
    target.button = null;
  }
}
