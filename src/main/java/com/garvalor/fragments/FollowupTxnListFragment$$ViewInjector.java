/*
 * Binds the fragment's list view: inject requires the view with id txnListView and casts it to
 * TxnListView, and reset clears the field again.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.ui.TxnListView;

public class FollowupTxnListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FollowupTxnListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txnListView, "field 'listView'");
    target.listView = (TxnListView) view; 
  }

  public static void reset(FollowupTxnListFragment target) {
    target.listView = null;
  }
}
