/*
 * Finds the fragment's views in an inflated layout, stores them in the fragment's fields, and
 * connects the spent view's clicks to budgetClicked. inject must run on a hierarchy that already
 * contains every listed id, and reset clears the stored view references again.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;

public class TotalSpentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.TotalSpentFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing; the description string only names the field
    // in that failure message.
    view = finder.findRequiredView(source, R.id.spent_in_month_value, "field 'spentLabel'");
    target.spentLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.budget_section, "field 'budgetSection'");
    target.budgetSection = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.budget, "field 'budgetLabel'");
    target.budgetLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.spent_view, "method 'budgetClicked'");
    // The debouncing listener suppresses rapid repeated taps so that one tap opens only one budget
    // dialog.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.budgetClicked();
        }
      });
  }

  public static void reset(com.garvalor.fragments.TotalSpentFragment target) {
    // Only the three view fields are cleared, while the click listener stays attached to the spent
    // view.
    target.spentLabel = null;
    target.budgetSection = null;
    target.budgetLabel = null;
  }
}
