/*
 * Binds the promo code layout's views to PromoCodeFragment. It stores the edit text and redeem
 * button in the fragment's fields and routes text changes and clicks to its handler methods. reset
 * clears only those two stored fields.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;

public class PromoCodeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.PromoCodeFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing; the quoted text names the field and method in
    // that error.
    view = finder.findRequiredView(source, R.id.promo_code_edit_text, "field 'promoCodeEditView' and method 'promoCodeTextChanged'");
    target.promoCodeEditView = (android.widget.EditText) view;
    ((android.widget.TextView) view).addTextChangedListener(new android.text.TextWatcher() {
      // Only onTextChanged forwards, passing the full current text; the other two callbacks do
      // nothing.
      @Override public void onTextChanged(
      java.lang.CharSequence p0,
      int p1,
      int p2,
      int p3) {
        target.promoCodeTextChanged(p0);
      }
      @Override public void beforeTextChanged(
      java.lang.CharSequence p0,
      int p1,
      int p2,
      int p3) {
        
      }
      @Override public void afterTextChanged(
      android.text.Editable p0) {
        
      }
    });
    view = finder.findRequiredView(source, R.id.redeem_promo_code_button, "field 'applyPromoCodeButton' and method 'redeemCodeButtonClicked'");
    target.applyPromoCodeButton = (android.widget.Button) view;
    // DebouncingOnClickListener drops clicks that come too quickly after a previous one, which
    // helps avoid sending the same code twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.redeemCodeButtonClicked();
        }
      });
    // The back button is not stored in a field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_button, "method 'backButtonClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backButtonClicked();
        }
      });
  }

  public static void reset(com.garvalor.fragments.PromoCodeFragment target) {
    target.promoCodeEditView = null;
    target.applyPromoCodeButton = null;
  }
}
