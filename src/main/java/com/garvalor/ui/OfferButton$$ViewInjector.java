/*
 * Binds OfferButton's title, price, check image and savings text views by id. reset nulls those
 * four fields.
 */
package com.garvalor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;

public class OfferButton$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.ui.OfferButton target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field name if the inflated offer layout lacks
    // that id. The cast assumes each id belongs to a view of the field's type.
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.price_text_view, "field 'priceTextView'");
    target.priceTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_image, "field 'checkImageView'");
    target.checkImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.save_offer_text, "field 'saveOfferTextView'");
    target.saveOfferTextView = (TextView) view;
  }

  public static void reset(com.garvalor.ui.OfferButton target) {
    target.titleTextView = null;
    target.priceTextView = null;
    target.checkImageView = null;
    target.saveOfferTextView = null;
  }
}
