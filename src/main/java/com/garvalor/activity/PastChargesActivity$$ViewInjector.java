/*
 * Binds PastChargesActivity's views onto its fields: title is required, while the details
 * container is optional and may stay null. It routes back button clicks through a debouncing
 * listener to backButtonPressed. reset clears both view fields.
 */
package com.garvalor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class PastChargesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PastChargesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findOptionalView(source, R.id.details_fragment_container);
    target.txnDetailsContainer = view;
    view = finder.findRequiredView(source, R.id.back_button, "method 'backButtonPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.backButtonPressed();
        }
      });
  }

  public static void reset(PastChargesActivity target) {
    target.title = null;
    target.txnDetailsContainer = null;
  }
}
