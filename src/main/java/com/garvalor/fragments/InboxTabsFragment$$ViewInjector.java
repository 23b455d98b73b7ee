/*
 * Binds the two tab radio buttons of an inflated view to InboxTabsFragment fields and routes their
 * clicks to the fragment's tab handlers. reset clears those fields again.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class InboxTabsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.InboxTabsFragment target, Object source) {
    View view;
    // The description string is used only in the error raised when this view id is absent from
    // source.
    view = finder.findRequiredView(source, R.id.radio_btn_txns_tab, "field 'txnsTabButton' and method 'txnsTabClicked'");
    target.txnsTabButton = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.txnsTabClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.radio_btn_id_alerts_tab, "field 'idAlertsTabButton' and method 'idAlertsTabClicked'");
    target.idAlertsTabButton = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.idAlertsTabClicked();
        }
      });
  }

  public static void reset(com.garvalor.fragments.InboxTabsFragment target) {
    target.txnsTabButton = null;
    target.idAlertsTabButton = null;
  }
}
