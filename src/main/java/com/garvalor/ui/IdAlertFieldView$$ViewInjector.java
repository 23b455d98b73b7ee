/*
 * Binds the name and value TextViews of an IdAlertFieldView's layout to its fields; reset sets
 * both back to null.
 */
package com.garvalor.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;

public class IdAlertFieldView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.ui.IdAlertFieldView target, Object source) {
    View view;
    // Each lookup fails if the id is missing, naming the field in the message.
    view = finder.findRequiredView(source, R.id.name, "field 'nameTextView'");
    target.nameTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.value, "field 'valueTextView'");
    target.valueTextView = (android.widget.TextView) view;
  }

  public static void reset(com.garvalor.ui.IdAlertFieldView target) {
    target.nameTextView = null;
    target.valueTextView = null;
  }
}
