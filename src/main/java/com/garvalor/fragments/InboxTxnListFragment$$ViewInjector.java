/*
 * Binds the fragment's view fields and one click handler from an inflated view tree. inject finds
 * each view by id, casts it to the field's type and stores it on the target, then hooks the
 * dismiss button to swipeDemoDismissClicked. reset nulls the same five view fields so the fragment
 * no longer holds that tree.
 */
package com.garvalor.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;

public class InboxTxnListFragment$$ViewInjector {
  /**
   * Every lookup is required: if an id is absent from source, findRequiredView fails with the
   * quoted text naming the field or method that needed it. The cast that follows each lookup fails
   * if the view is of another type.
   */
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.InboxTxnListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txnListView, "field 'listView'");
    target.listView = (com.garvalor.ui.TxnListView) view;
    view = finder.findRequiredView(source, R.id.background_view, "field 'backgroundView'");
    target.backgroundView = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.swipe_demo, "field 'swipeDemo'");
    target.swipeDemo = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.swipe_demo_video, "field 'swipeDemoVideo'");
    target.swipeDemoVideo = (android.widget.VideoView) view;
    view = finder.findRequiredView(source, R.id.txn_list_dim, "field 'txnListDim'");
    target.txnListDim = view;
    view = finder.findRequiredView(source, R.id.swipe_demo_dismiss_button, "method 'swipeDemoDismissClicked'");
    // The debouncing listener drops rapid repeat taps, so a burst of taps triggers the dismiss
    // handler once rather than several times.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.swipeDemoDismissClicked();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the button view.
   */
  public static void reset(com.garvalor.fragments.InboxTxnListFragment target) {
    target.listView = null;
    target.backgroundView = null;
    target.swipeDemo = null;
    target.swipeDemoVideo = null;
    target.txnListDim = null;
  }
}
