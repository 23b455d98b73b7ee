/*
 * Binds the four views of a pending row into a PendingRowViewHolder and clears them again. inject
 * must run before any of the holder's setters, and reset drops the references.
 */
package com.garvalor.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;

public class PendingRowViewHolder$$ViewInjector {
  /**
   * Looks up each view by id in source and casts it to its field type. findRequiredView fails with
   * the quoted field name when an id is absent, so the layout must hold all four ids.
   */
  public static void inject(ButterKnife.Finder finder, final PendingRowViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pending_description, "field 'descriptionView'");
    target.descriptionView = (TextView) view;
    view = finder.findRequiredView(source, R.id.pending_amount, "field 'amountView'");
    target.amountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.pending_date, "field 'dateView'");
    target.dateView = (TextView) view;
    view = finder.findRequiredView(source, R.id.pending_row_layout, "field 'layout'");
    target.layout = (LinearLayout) view;
  }

  /**
   * Nulls every bound field so the holder keeps no reference to the row's views.
   */
  public static void reset(PendingRowViewHolder target) {
    target.descriptionView = null;
    target.amountView = null;
    target.dateView = null;
    target.layout = null;
  }
}
