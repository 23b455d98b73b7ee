/*
 * Binds and clears the single +1 button of a PlusOneFragment.
 */
package com.garvalor.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;
import com.google.android.gms.plus.PlusOneButton;

public class PlusOneFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PlusOneFragment target, Object source) {
    View view;
    // Fails, naming plusOneButton, when the inflated layout lacks R.id.plus_one_button.
    view = finder.findRequiredView(source, R.id.plus_one_button, "field 'plusOneButton'");
    target.plusOneButton = (PlusOneButton) view;
  }

  public static void reset(PlusOneFragment target) {
    target.plusOneButton = null;
  }
}
