/*
 * Butter Knife binder for BoidemFragment's views. inject looks up views by id in source, casts
 * four of them into the fragment's view fields, and attaches two click listeners that call
 * refreshAccounts and addAccountTapped. findRequiredView fails with an error that names the quoted
 * field or method when an id is missing from the layout, and a view of the wrong type fails at the
 * cast. reset nulls the four view fields.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

/**
 * View injector for com.garvalor.fragments.BoidemFragment.
 */
public class BoidemFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.garvalor.fragments.BoidemFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_list, "field 'accountsList'");
    target.accountsList = (ListView) view;
    view = finder.findRequiredView(source, R.id.last_updated, "field 'lastUpdated'");
    target.lastUpdated = (TextView) view;
    view = finder.findRequiredView(source, R.id.refresh_accounts_button, "field 'refreshAccountsButton' and method 'refreshAccounts'");
    target.refreshAccountsButton = (ImageView) view;
    // The debouncing listener drops repeated taps that arrive before the previous tap has been
    // handled, so one burst of taps starts one refresh.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.refreshAccounts();
        }
      });
    view = finder.findRequiredView(source, R.id.boidem_empty_listview, "field 'emptyListView'");
    target.emptyListView = (FrameLayout) view;
    // The add-account button is not stored in any field; only its click is bound, which is why
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.add_account_button, "method 'addAccountTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addAccountTapped();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(com.garvalor.fragments.BoidemFragment target) {
    target.accountsList = null;
    target.lastUpdated = null;
    target.refreshAccountsButton = null;
    target.emptyListView = null;
  }
}
