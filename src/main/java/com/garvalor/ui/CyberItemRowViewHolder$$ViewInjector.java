/*
 * Binds the cyber item row's text view and overflow button to CyberItemRowViewHolder and forwards
 * clicks on the overflow button to itemOverflowClicked; reset nulls both fields.
 */
package com.garvalor.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class CyberItemRowViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CyberItemRowViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cyber_item_text, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.cyber_item_overflow_button, "field 'overflowButton' and method 'itemOverflowClicked'");
    target.overflowButton = (ImageButton) view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not open
    // the popup twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.itemOverflowClicked();
        }
      });
  }

  public static void reset(CyberItemRowViewHolder target) {
    target.textView = null;
    target.overflowButton = null;
  }
}
