package com.garvalor.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garvalor.R;

/**
 * A class used by ButterKnife to inject views and construct its view hierarchy.
 */
public class PendingTxnListFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PendingTxnListFragment target, Object source) {

    View view;

    // Fails at once if the inflated layout lacks txnListView.
    view = finder.findRequiredView(source, R.id.txnListView, "field 'pendingListView'");
    target.pendingListView = (ListView) view;
  }

  public static void reset(PendingTxnListFragment target) {
    // Clears only the field reference.
    target.pendingListView = null;
  }
}
