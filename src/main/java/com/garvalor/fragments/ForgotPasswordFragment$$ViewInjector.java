/*
 * Binds the fragment's email field and reset button to views found under the given source, and
 * sends button clicks to resetPasswordClicked; reset clears both references.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class ForgotPasswordFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ForgotPasswordFragment target, Object source) {
    View view;
    // Fails with the given description if no view with this id is found under the source.
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = (EditText) view;
    view = finder.findRequiredView(source, R.id.reset_password_button, "field 'resetPasswordButton' and method 'resetPasswordClicked'");
    target.resetPasswordButton = (Button) view;
    // The debouncing listener keeps rapid repeated taps from each triggering a separate reset
    // call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.resetPasswordClicked();
        }
      });
  }

  public static void reset(ForgotPasswordFragment target) {
    target.email = null;
    target.resetPasswordButton = null;
  }
}
