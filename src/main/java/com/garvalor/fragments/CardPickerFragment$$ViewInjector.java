/*
 * Binds the picker fragment's four view fields by resource id from a source view tree, casting
 * each view to its field's type, including the custom FunnelCardColorfulBackground.
 * findRequiredView fails with the quoted field description when an id is missing. reset nulls the
 * same fields.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;

public class CardPickerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.CardPickerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cards_to_pick_area, "field 'cardsToPickArea'");
    target.cardsToPickArea = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.card_logo, "field 'providerLogoImageView'");
    target.providerLogoImageView = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.card_name, "field 'cardNameTextView'");
    target.cardNameTextView = (android.widget.TextView) view;
    // The form_container view must be a FunnelCardColorfulBackground, or this cast fails.
    view = finder.findRequiredView(source, R.id.form_container, "field 'funnelCardColorfulBackground'");
    target.funnelCardColorfulBackground = (com.garvalor.ui.FunnelCardColorfulBackground) view;
  }

  /**
   * Clearing the fields releases the fragment's references to the discarded view tree.
   */
  public static void reset(com.garvalor.fragments.CardPickerFragment target) {
    target.cardsToPickArea = null;
    target.providerLogoImageView = null;
    target.cardNameTextView = null;
    target.funnelCardColorfulBackground = null;
  }
}
