/*
 * Butter Knife binder that wires the back_button view so a click calls backButtonPressed on the
 * activity.
 */
package com.garvalor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class AllCategoriesListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AllCategoriesListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "method 'backButtonPressed'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls backButtonPressed only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backButtonPressed();
        }
      });
  }

  /**
   * There is nothing to clear, since only a click listener was bound and no field.
   */
  public static void reset(AllCategoriesListActivity target) {
  }
}
