/*
 * Binds ActionBoxFragment's views from an inflated layout. It looks up the two buttons and the
 * reason section, assigns them to the fragment's fields and wires the buttons to okClicked and
 * unsureClicked through debouncing listeners; reset() clears the three fields again.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;
import com.garvalor.ui.ActionBoxReasonSectionView;
import com.garvalor.ui.ImageAwareImageButton;

public class ActionBoxFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActionBoxFragment target, Object source) {
    View view;
    // findRequiredView fails when the view is missing instead of returning null, so the casts
    // below only ever run on a view that was found.
    view = finder.findRequiredView(source, 2131689850, "field 'okButton' and method 'okClicked'");
    target.okButton = (ImageAwareImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.okClicked();
        }
      });
    view = finder.findRequiredView(source, 2131689851, "field 'unsureButton' and method 'unsureClicked'");
    target.unsureButton = (ImageAwareImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.unsureClicked();
        }
      });
    target.reasonSection = (ActionBoxReasonSectionView) finder.findRequiredView(source, R.id.action_box_reason_section, "field 'reasonSection'");
  }

  public static void reset(ActionBoxFragment target) {
    target.okButton = null;
    target.unsureButton = null;
    target.reasonSection = null;
  }
}
