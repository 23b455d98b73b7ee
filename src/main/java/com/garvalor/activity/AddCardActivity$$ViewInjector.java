/*
 * Butter Knife view binder for AddCardActivity: inject looks up R.id.fragment_container in source
 * and assigns it to linearLayout, failing if the view is absent, and reset clears the field again.
 */
package com.garvalor.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvalor.R;

public class AddCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) view;
  }

  public static void reset(AddCardActivity target) {
    target.linearLayout = null;
  }
}
