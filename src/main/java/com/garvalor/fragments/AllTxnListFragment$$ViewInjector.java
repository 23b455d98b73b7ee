package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.garvalor.ui.TxnListView;

/**
 * A tool to inject view references and listeners
 *
 * This is the injector for classes derived from {@link AllTxnListFragment}
 *
 * @see butterknife.ButterKnife
 */
public class AllTxnListFragment$$ViewInjector {
  /**
   * Finds the view referenced by the {@link butterknife.InjectView} annotation in the target
   * {@link AllTxnListFragment} and assigns it to the annotated field.
   */
  public static void inject(ButterKnife.Finder finder, AllTxnListFragment target, Object source) {
    View view;
    // Throws if the inflated layout has no txnListView, naming the field that required it.
    view = finder.findRequiredView(source, R.id.txnListView, "field 'listView'");
    // The raw TxnListView cast sets the generic field without a type check on its element type.
    target.listView = (TxnListView) view;
  }

  /**
   * Simply nullifies views injected in the {@link AllTxnListFragment} that was being targeted.
   *
   * @see AllTxnListFragment$$ViewInjector#inject(ButterKnife.Finder, AllTxnListFragment, Object)
   */
  public static void reset(AllTxnListFragment target) {
    // Clears the view reference so a detached view hierarchy is not held by the fragment.
    target.listView = null;
  }
}
