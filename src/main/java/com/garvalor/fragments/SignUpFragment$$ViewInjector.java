/*
 * Binds the views of SignUpFragment's inflated layout to its fields and wires their listeners back
 * to the fragment. inject looks up each view by id through the finder, casts it to the field's
 * type, and attaches focus or click listeners that call the matching fragment method. reset nulls
 * the four view fields. The description string passed to findRequiredView names the field and
 * method, so a missing id produces a readable error.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class SignUpFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SignUpFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'emailView' and method 'emailFieldFocusChanged'");
    target.emailView = (EditText) view;
    // Only the hasFocus flag is forwarded; the view argument is ignored.
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.emailFieldFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'passwordView' and method 'passwordFieldFocusChanged'");
    target.passwordView = (EditText) view;
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.passwordFieldFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_button, "field 'signUpButton' and method 'attemptRegister'");
    target.signUpButton = (Button) view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so several quick taps do not
    // each start a registration.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.attemptRegister();
        }
      });
    // No listener is set here; the label's links are made clickable by the fragment itself.
    target.tosLabel = (TextView) finder.findRequiredView(source, R.id.tos_label, "field 'tosLabel'");
  }

  public static void reset(SignUpFragment target) {
    target.emailView = null;
    target.passwordView = null;
    target.signUpButton = null;
    target.tosLabel = null;
  }
}
