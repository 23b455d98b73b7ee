/*
 * Binds the report-charge screen's views to its fragment: inject looks up each required view by id
 * in the source, casts it into the matching field, and wires the cancel and report buttons to the
 * fragment's click methods, while reset clears the four view fields again.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class ReportChargeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.ReportChargeFragment target, Object source) {
    View view;
    // The third argument names the field or method being bound, and is used in the failure raised
    // when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.flag_reason_spinner, "field 'flagReasonSpinner'");
    target.flagReasonSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.flag_reason_freetext, "field 'flagReasonFreetext'");
    target.flagReasonFreetext = (TextView) view;
    view = finder.findRequiredView(source, R.id.should_dispute_checkbox, "field 'shouldDisputeCheckbox'");
    target.shouldDisputeCheckbox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.dispute_section, "field 'disputeSection'");
    target.disputeSection = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'cancelButtonClicked'");
    // The buttons are not stored on the target, so reset has nothing to clear for them, and the
    // debouncing listener filters out rapid repeated clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cancelButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.report_button, "method 'reportButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.reportButtonClicked();
        }
      });
  }

  public static void reset(com.garvalor.fragments.ReportChargeFragment target) {
    target.flagReasonSpinner = null;
    target.flagReasonFreetext = null;
    target.shouldDisputeCheckbox = null;
    target.disputeSection = null;
  }
}
