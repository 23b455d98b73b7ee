package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

/**
 * A tool to inject view references and listeners
 *
 * This is the injector for classes derived from {@link AllTabsFragment}
 *
 * @see butterknife.ButterKnife
 */
public class AllTabsFragment$$ViewInjector {
  /**
   * Finds the tab views of the target {@link AllTabsFragment} and sets a click listener on each
   * that calls the matching {@link butterknife.OnClick} method.
   */
  public static void inject(final ButterKnife.Finder finder, final AllTabsFragment target, Object source) {
    View view;
    // Throws if the layout lacks this view; the message names the method that needed it.
    view = finder.findRequiredView(source, R.id.radio_btn_txns_tab, "method 'txnsTabClicked'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.txnsTabClicked();
          }
        });
    view = finder.findRequiredView(source, R.id.radio_btn_id_alerts_tab, "method 'idAlertsTabClicked'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.idAlertsTabClicked();
          }
        });
  }

  /**
   * Nothing to reset: {@link AllTabsFragment} holds no injected view fields.
   */
  public static void reset(AllTabsFragment target) {
  }
}
