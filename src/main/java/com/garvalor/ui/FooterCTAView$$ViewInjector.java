/*
 * Binds FooterCTAView's label and button to its fields and routes button clicks to
 * onActionButtonClicked; reset nulls both fields.
 */
package com.garvalor.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class FooterCTAView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.ui.FooterCTAView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_label, "field 'actionLabel'");
    target.actionLabel = (android.widget.TextView) view;
    // One lookup serves both the field and the click binding, so the message names both; reset
    // does not remove the listener.
    view = finder.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'onActionButtonClicked'");
    target.actionButton = (android.widget.Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onActionButtonClicked();
        }
      });
  }

  public static void reset(com.garvalor.ui.FooterCTAView target) {
    target.actionLabel = null;
    target.actionButton = null;
  }
}
