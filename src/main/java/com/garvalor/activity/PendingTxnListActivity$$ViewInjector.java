/*
 * Binds PendingTxnListActivity's optional title view and wires the optional up button to
 * onUpButtonClicked through a debouncing listener. Either view may be absent from the layout.
 * reset clears only the title field, because the button has no field.
 */
package com.garvalor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class PendingTxnListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PendingTxnListActivity target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.pending_title);
    target.titleTextView = (TextView) view;
    view = finder.findOptionalView(source, R.id.up_button);
    // The listener is attached only when up_button exists, matching the @Optional handler.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onUpButtonClicked();
          }
        });
    }
  }

  public static void reset(PendingTxnListActivity target) {
    target.titleTextView = null;
  }
}
