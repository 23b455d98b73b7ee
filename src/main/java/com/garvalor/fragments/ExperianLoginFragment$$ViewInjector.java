/*
 * Binds the login fragment's layout to its fields and click handlers. inject looks up each
 * required view in source, stores five of them in the fragment's fields, and attaches debounced
 * click listeners that call the fragment's handler methods. reset clears the stored views.
 */
package com.garvalor.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class ExperianLoginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.ExperianLoginFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every view
    // looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.username, "field 'usernameView'");
    target.usernameView = (EditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'passwordView'");
    target.passwordView = (EditText) view;
    view = finder.findRequiredView(source, R.id.ssn_last_4_digits, "field 'ssnLast4DigitsView'");
    target.ssnLast4DigitsView = (EditText) view;
    view = finder.findRequiredView(source, R.id.tos_label, "field 'tosLabel' and method 'tosClicked'");
    target.tosLabel = (TextView) view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap does not call
    // tosClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.tosClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.sign_in_button, "field 'signInButton' and method 'signInClicked'");
    target.signInButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.signInClicked();
        }
      });
    // This view and the next are only wired to handlers and not stored, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.pmid_need_help, "method 'needHelpClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.needHelpClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.ssn_more_info, "method 'ssnMoreInfoClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.ssnMoreInfoClicked();
        }
      });
  }

  public static void reset(com.garvalor.fragments.ExperianLoginFragment target) {
    // Only the five stored view fields are nulled; the click listeners stay on the views
    // themselves.
    target.usernameView = null;
    target.passwordView = null;
    target.ssnLast4DigitsView = null;
    target.tosLabel = null;
    target.signInButton = null;
  }
}
