/*
 * Holds the four views of one pending row, bound once at construction, so callers can fill the
 * text fields and swap the row background without repeated view lookups.
 */
package com.garvalor.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;

public class PendingRowViewHolder {

  @InjectView(R.id.pending_row_layout) LinearLayout layout;
  @InjectView(R.id.pending_description) TextView descriptionView;
  @InjectView(R.id.pending_amount) TextView amountView;
  @InjectView(R.id.pending_date) TextView dateView;

  /**
   * Binding happens here, so txnView must already contain all four ids or construction fails.
   */
  public PendingRowViewHolder(View txnView) {
    ButterKnife.inject(this, txnView);
  }

  public void setDescription(String description) {
    descriptionView.setText(description);
  }

  public void setAmount(String amount) {
    amountView.setText(amount);
  }

  public void setDate(String date) {
    dateView.setText(date);
  }

  /**
   * Takes a drawable resource id, not a color value.
   */
  public void setLayoutBackground(int layoutBackground) {
    layout.setBackgroundResource(layoutBackground);
  }
}
