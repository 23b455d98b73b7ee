/*
 * Binds a FlaggedActionBoxFragment's views once its layout exists. inject looks up each required
 * view by id in the source and stores it in the target's field. For the two buttons it also
 * installs a debouncing click listener that calls the target's handler. reset nulls the same three
 * fields, so the fragment keeps no view references afterwards.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;
import com.garvalor.ui.ActionBoxReasonSectionView;

public class FlaggedActionBoxFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FlaggedActionBoxFragment target, Object source) {
    View view;
    // findRequiredView uses the description string in its error when the id is absent, so a layout
    // missing this button fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.cancel_flag_btn, "field 'cancelFlagButton' and method 'cancelFlagClicked'");
    target.cancelFlagButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cancelFlagClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.mark_resolved_btn, "field 'markResolvedButton' and method 'markResolvedClicked'");
    target.markResolvedButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.markResolvedClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.action_box_reason_section, "field 'reasonSection'");
    target.reasonSection = (ActionBoxReasonSectionView) view; 
  }

  public static void reset(FlaggedActionBoxFragment target) {
    target.cancelFlagButton = null;
    target.markResolvedButton = null;
    target.reasonSection = null;
  }
}
