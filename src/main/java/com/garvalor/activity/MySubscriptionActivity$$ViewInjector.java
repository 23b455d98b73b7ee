/*
 * Binds the overflow ImageView to MySubscriptionActivity and forwards its clicks to
 * onOverflowClicked; reset clears the field again.
 */
package com.garvalor.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class MySubscriptionActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final MySubscriptionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.overflow, "field 'overflow' and method 'onOverflowClicked'");
    target.overflow = (ImageView) view;
    // A debouncing listener drops rapid repeat taps, so a double tap opens the menu only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOverflowClicked();
        }
      });
  }

  public static void reset(MySubscriptionActivity target) {
    target.overflow = null;
  }
}
