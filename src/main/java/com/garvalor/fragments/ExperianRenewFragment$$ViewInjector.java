/*
 * Binds the renew screen's views to the fragment's fields and wires its three click targets.
 * inject looks up each view by id in the given source, stores the monthly, yearly, card-info,
 * footer and disclaimer views, and attaches debounced listeners that forward taps to
 * onMonthlyTapped, onYearlyTapped and onContinueTapped. reset clears the five stored view fields.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;
import com.garvalor.ui.ExperianCreditCardView;
import com.garvalor.ui.OfferButton;

public class ExperianRenewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ExperianRenewFragment target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the id is absent from the
    // source, so a layout without the view stops inject at that point.
    view = finder.findRequiredView(source, R.id.monthly_button, "field 'monthlyButton' and method 'onMonthlyTapped'");
    target.monthlyButton = (OfferButton) view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls the fragment method
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onMonthlyTapped();
        }
      });
    view = finder.findRequiredView(source, R.id.yearly_button, "field 'yearlyButton' and method 'onYearlyTapped'");
    target.yearlyButton = (OfferButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onYearlyTapped();
        }
      });
    view = finder.findRequiredView(source, R.id.credit_card_info_view, "field 'experianCreditCardView'");
    target.experianCreditCardView = (ExperianCreditCardView) view;
    view = finder.findRequiredView(source, R.id.renew_footer, "field 'renewFooter'");
    target.renewFooter = (TextView) view;
    view = finder.findRequiredView(source, R.id.renew_disclaimer, "field 'renewDisclaimer'");
    target.renewDisclaimer = (TextView) view;
    // The continue button has no field on the fragment; it is looked up only to attach its
    // listener.
    view = finder.findRequiredView(source, R.id.continue_button, "method 'onContinueTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onContinueTapped();
        }
      });
  }

  /**
   * Only view fields are cleared; the listeners set in inject stay on the views themselves.
   */
  public static void reset(ExperianRenewFragment target) {
    target.monthlyButton = null;
    target.yearlyButton = null;
    target.experianCreditCardView = null;
    target.renewFooter = null;
    target.renewDisclaimer = null;
  }
}
