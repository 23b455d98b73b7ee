/*
 * Wires the cancel-subscription view in the popup layout to onCancelSubscriptionClicked through a
 * debouncing click listener.
 */
package com.garvalor.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class MySubscriptionOverflowMenu$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.ui.MySubscriptionOverflowMenu target, Object source) {
    View view;
    // The view is required. A layout without this id makes binding fail and names the target
    // method in the message.
    view = finder.findRequiredView(source, R.id.cancel_subscription_action, "method 'onCancelSubscriptionClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onCancelSubscriptionClicked();
        }
      });
  }

  /**
   * Empty because the menu has no bound view fields to clear.
   */
  public static void reset(com.garvalor.ui.MySubscriptionOverflowMenu target) {
  }
}
