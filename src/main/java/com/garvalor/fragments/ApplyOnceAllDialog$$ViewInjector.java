/*
 * Binds the dialog's layout views to its fields and wires its two buttons to its click methods;
 * inject runs against the inflated view, and reset clears the field references afterwards.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class ApplyOnceAllDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ApplyOnceAllDialog target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.icon_view, "field 'iconView'");
    target.iconView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.just_once_button, "method 'onJustOnceClicked'");
    // The debouncing listener filters rapid repeat taps, so one press calls onJustOnceClicked
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onJustOnceClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.always_apply_button, "method 'onAlwaysApplyClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onAlwaysApplyClicked();
        }
      });
  }

  /**
   * Only the three fields are cleared; the click listeners stay attached to the views.
   */
  public static void reset(ApplyOnceAllDialog target) {
    target.iconView = null;
    target.categoryName = null;
    target.titleTextView = null;
  }
}
