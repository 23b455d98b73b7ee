/*
 * Binds the four widgets of a credit score history row to the holder's fields and clears them
 * again. inject looks each view up by id in the source and casts it to the field's widget type,
 * and reset nulls the same four fields.
 */
package com.garvalor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;

public class CreditScoreHistoryRowViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CreditScoreHistoryRowViewHolder target, Object source) {
    View view;
    // The description string names the field in the error findRequiredView reports when the id is
    // missing from the source.
    view = finder.findRequiredView(source, R.id.score_history_score, "field 'scoreTextView'");
    target.scoreTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.score_history_date, "field 'dateTextView'");
    target.dateTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.score_history_factors_container, "field 'factorsContainer'");
    target.factorsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.score_history_ring, "field 'scoreRing'");
    target.scoreRing = (ImageView) view;
  }

  public static void reset(CreditScoreHistoryRowViewHolder target) {
    target.scoreTextView = null;
    target.dateTextView = null;
    target.factorsContainer = null;
    target.scoreRing = null;
  }
}
