/*
 * Wires PaymentFragment's layout to the fragment: inject looks up each view by id in source,
 * stores the ones backed by fields and attaches click listeners that call the fragment's handler
 * methods, while reset nulls those same fields. inject must run on an inflated layout before any
 * handler or view field is used, and reset clears only the view fields, leaving the listeners set
 * on the views themselves.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;
import com.garvalor.ui.OfferButton;

/**
 * A class used by ButterKnife to inject views and construct its view hierarchy.
 */
public class PaymentFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PaymentFragment target, Object source) {

    View view;

    // findRequiredView fails when the id is absent from source; the quoted text names the field
    // and method that needed the view in that failure message.
    view = finder.findRequiredView(source, R.id.promo_code_button, "field 'promoCodeButton' and method 'promoCodeButtonClicked'");
    target.promoCodeButton = (LinearLayout) view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.promoCodeButtonClicked();
        }
      });

    view = finder.findRequiredView(source, R.id.monthly_button, "field 'monthlyButton' and method 'monthlyButtonClicked'");
    target.monthlyButton = (OfferButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.monthlyButtonClicked();
        }
      });

    view = finder.findRequiredView(source, R.id.yearly_button, "field 'yearlyButton' and method 'yearlyButtonClicked'");
    target.yearlyButton = (OfferButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.yearlyButtonClicked();
        }
      });

    view = finder.findRequiredView(source, R.id.preview_text_label, "field 'previewTextLabel'");
    target.previewTextLabel = (TextView) view;

    view = finder.findRequiredView(source, R.id.card_view_holder, "field 'cardViewHolder'");
    target.cardViewHolder = (LinearLayout) view;

    // The buy button and the terms link are bound only to click handlers, with no fields, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.buy_button, "method 'buyClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.buyClicked();
        }
      });

    view = finder.findRequiredView(source, R.id.termsLink, "method 'paymentTermsClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.paymentTermsClicked();
        }
      });
  }

  public static void reset(PaymentFragment target) {
    target.promoCodeButton = null;
    target.monthlyButton = null;
    target.yearlyButton = null;
    target.previewTextLabel = null;
    target.cardViewHolder = null;
  }
}
