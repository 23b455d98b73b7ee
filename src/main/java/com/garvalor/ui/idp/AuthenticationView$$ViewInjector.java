/*
 * Binds the question text, the answers container and the continue button by id, failing with the
 * quoted description when an id is missing. The button gets a click listener that calls
 * continueTapped. reset nulls the three fields.
 */
package com.garvalor.ui.idp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class AuthenticationView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AuthenticationView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question, "field 'questionTextView'");
    target.questionTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.answers_container, "field 'answersContainer'");
    target.answersContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'continueTapped'");
    target.continueButton = (Button) view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one burst of taps reaches
    // continueTapped once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.continueTapped();
        }
      });
  }

  public static void reset(AuthenticationView target) {
    target.questionTextView = null;
    target.answersContainer = null;
    target.continueButton = null;
  }
}
