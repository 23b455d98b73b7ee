/*
 * Looks up the add-card button in an inflated view, stores it on the fragment and routes its
 * clicks to gotoAddCard. reset clears the stored reference.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class DashboardAddCardFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final DashboardAddCardFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_card_button, "field 'addCardButton' and method 'gotoAddCard'");
    target.addCardButton = (ImageButton) view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps starts one flow.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.gotoAddCard();
        }
      });
  }

  public static void reset(DashboardAddCardFragment target) {
    target.addCardButton = null;
  }
}
