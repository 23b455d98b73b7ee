/*
 * Binds the views of an ExperianCreditCardView's inflated layout to its fields and wires the
 * change button; reset clears those fields again. inject looks up each view by id in source
 * through the Finder and casts it to the field's widget type. A view under that id with a
 * different class therefore fails with a ClassCastException.
 */
package com.garvalor.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class ExperianCreditCardView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.ui.ExperianCreditCardView target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted text names the field or method the
    // view was wanted for, for that failure's message.
    view = finder.findRequiredView(source, R.id.expiration_edit_container, "field 'expirationEditContainer'");
    target.expirationEditContainer = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.card_number_edit_container, "field 'cardNumberEditContainer'");
    target.cardNumberEditContainer = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.card_number_field_container, "field 'cardNumberFieldContainer'");
    target.cardNumberFieldContainer = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.card_number_field, "field 'cardNumberTextView'");
    target.cardNumberTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.expiration_field, "field 'expirationTextView'");
    target.expirationTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.credit_card_edit_text, "field 'creditCardEditText'");
    target.creditCardEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.expiration_edit_text, "field 'expirationEditText'");
    target.expirationEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.experian_call_care_center_button, "field 'callCareCenterButton'");
    target.callCareCenterButton = (android.widget.Button) view;
    // The change button is kept in no field, only in its listener, and the debouncing listener
    // drops rapid repeat taps before calling onChangeTapped.
    view = finder.findRequiredView(source, R.id.change_button, "method 'onChangeTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onChangeTapped();
        }
      });
  }

  /**
   * Clears the eight view fields but leaves the change button's click listener in place.
   */
  public static void reset(com.garvalor.ui.ExperianCreditCardView target) {
    target.expirationEditContainer = null;
    target.cardNumberEditContainer = null;
    target.cardNumberFieldContainer = null;
    target.cardNumberTextView = null;
    target.expirationTextView = null;
    target.creditCardEditText = null;
    target.expirationEditText = null;
    target.callCareCenterButton = null;
  }
}
