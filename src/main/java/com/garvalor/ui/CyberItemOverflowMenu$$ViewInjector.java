/*
 * Wires the overflow popup's views to CyberItemOverflowMenu. The edit button is stored in a field,
 * and both edit and delete get debounced click listeners that call the target's handlers.
 */
package com.garvalor.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class CyberItemOverflowMenu$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CyberItemOverflowMenu target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.overflow_edit, "field 'editButton' and method 'overflowEditClicked'");
    target.editButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.overflowEditClicked();
        }
      });
    // The delete view is looked up only to attach its listener and no field keeps it, so reset has
    // only editButton to clear.
    view = finder.findRequiredView(source, R.id.overflow_delete, "method 'overflowDeleteClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.overflowDeleteClicked();
        }
      });
  }

  public static void reset(CyberItemOverflowMenu target) {
    target.editButton = null;
  }
}
