/*
 * Binds the view with id up_button in the given source to CyberAgentActivity.upButton, and reset
 * clears that reference.
 */
package com.garvalor.activity.idp;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.garvalor.R;

public class CyberAgentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.activity.idp.CyberAgentActivity target, Object source) {
    View view;
    // The source is the action bar's custom view, passed from setupActionBar, not the activity's
    // content.
    view = finder.findRequiredView(source, R.id.up_button, "field 'upButton'");
    target.upButton = (ImageButton) view;
  }

  public static void reset(com.garvalor.activity.idp.CyberAgentActivity target) {
    target.upButton = null;
  }
}
