/*
 * Binds the view's widget fields by resource id and wires their listeners. Clicks and focus
 * changes on the date field both go to dateOfBirthClicked, clicks on the submit button go to
 * buttonClicked, and reset clears the fields again.
 */
package com.garvalor.fragments.pmid;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;

public class PMIDSignInHelpView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.pmid.PMIDSignInHelpView target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source; the quoted description names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.first_name, "field 'firstName'");
    target.firstName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.last_name, "field 'lastName'");
    target.lastName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.date_of_birth, "field 'dateOfBirth', method 'dateOfBirthClicked', and method 'dateOfBirthClicked'");
    target.dateOfBirth = (android.widget.EditText) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.dateOfBirthClicked();
        }
      });
    // The focus flag is ignored here; dateOfBirthClicked checks hasFocus itself, so losing focus
    // opens nothing.
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0, boolean p1
        ) {
          target.dateOfBirthClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.ssn_last_4_digits, "field 'ssn'");
    target.ssn = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.find_my_account, "field 'findMyAccountBtn' and method 'buttonClicked'");
    target.findMyAccountBtn = (android.widget.Button) view;
    // The debouncing listener drops a click arriving right after another, so a quick double tap
    // does not start two lookups.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.buttonClicked();
        }
      });
  }

  /**
   * Only the widget fields are nulled; listeners set in inject stay on the views.
   */
  public static void reset(com.garvalor.fragments.pmid.PMIDSignInHelpView target) {
    target.firstName = null;
    target.lastName = null;
    target.dateOfBirth = null;
    target.ssn = null;
    target.findMyAccountBtn = null;
  }
}
