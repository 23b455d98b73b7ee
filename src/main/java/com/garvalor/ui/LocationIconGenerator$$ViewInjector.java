/*
 * Binds the city-name and transaction-count TextViews from the marker layout to
 * LocationIconGenerator's fields. reset nulls both fields.
 */
package com.garvalor.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;

public class LocationIconGenerator$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.ui.LocationIconGenerator target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source. The quoted text names the field in
    // that failure message.
    view = finder.findRequiredView(source, R.id.city_name, "field 'markerCityNameView'");
    target.markerCityNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.txns_cnt_in_city, "field 'markerTxnsInCityView'");
    target.markerTxnsInCityView = (TextView) view;
  }

  public static void reset(com.garvalor.ui.LocationIconGenerator target) {
    target.markerCityNameView = null;
    target.markerTxnsInCityView = null;
  }
}
