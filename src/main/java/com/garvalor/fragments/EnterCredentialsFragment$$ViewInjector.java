/*
 * Binds views from the inflated credentials layout to EnterCredentialsFragment fields and wires
 * three click handlers to its methods. inject runs once the layout exists and reset nulls the same
 * fields afterwards. Each lookup is required, so a layout without one of these ids fails inside
 * inject instead of leaving a null field.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;
import com.garvalor.ui.FunnelCardColorfulBackground;

public class EnterCredentialsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EnterCredentialsFragment target, Object source) {
    View view;
    // The description string is only used to name the missing field or method in the error raised
    // when source lacks the id.
    view = finder.findRequiredView(source, R.id.form_area, "field 'formArea'");
    target.formArea = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.optional_fields, "field 'optionalFieldsArea'");
    target.optionalFieldsArea = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.card_logo, "field 'providerLogoImageView'");
    target.providerLogoImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.card_name, "field 'cardNameTextView'");
    target.cardNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.enter_creds_error_msg, "field 'errorMsgTextView'");
    target.errorMsgTextView = (TextView) view;
    // The form_container view is cast to the custom background class, so the layout must declare
    // that id with that view type or the cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.form_container, "field 'funnelCardColorfulBackground'");
    target.funnelCardColorfulBackground =
        (FunnelCardColorfulBackground) view;
    view = finder.findRequiredView(source, R.id.optional_fields_button, "field 'optionalFieldsButton' and method 'optionalFieldsButtonClicked'");
    target.optionalFieldsButton = (ToggleButton) view;
    // The debouncing listener collapses rapid repeated taps into a single call, so
    // optionalFieldsButtonClicked does not run twice for one double tap.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              View p0
          ) {
            target.optionalFieldsButtonClicked();
          }
        });
    // The footer and connect button are looked up only to attach listeners; no field keeps them,
    // which is why reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.enter_creds_footer, "method 'showSecurityWebView'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              View p0
          ) {
            target.showSecurityWebView();
          }
        });
    view = finder.findRequiredView(source, R.id.connect_button, "method 'addCard'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              View p0
          ) {
            // Tapping connect runs the same addCard path that the keyboard Go action on the last
            // visible text field uses.
            target.addCard();
          }
        });
  }

  /**
   * Nulls the seven view fields only; the click listeners set in inject are not removed from their
   * views.
   */
  public static void reset(EnterCredentialsFragment target) {
    target.formArea = null;
    target.optionalFieldsArea = null;
    target.providerLogoImageView = null;
    target.cardNameTextView = null;
    target.errorMsgTextView = null;
    target.funnelCardColorfulBackground = null;
    target.optionalFieldsButton = null;
  }
}
