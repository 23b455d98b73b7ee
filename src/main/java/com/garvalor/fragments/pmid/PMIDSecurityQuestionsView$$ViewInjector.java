/*
 * Binds the security-questions view's widgets to its fields and its click handlers with
 * ButterKnife. inject looks up each view by id, failing if one is missing, and casts it to the
 * field's widget type. It also sets debouncing click listeners that route the verify button to
 * onSubmit and the call button to clickOnCallExperian; reset clears the stored widget fields.
 */
package com.garvalor.fragments.pmid;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class PMIDSecurityQuestionsView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PMIDSecurityQuestionsView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.security_question, "field 'securityQuestionText'");
    target.securityQuestionText = (TextView) view;
    view = finder.findRequiredView(source, R.id.security_answer, "field 'securityAnswerText'");
    target.securityAnswerText = (EditText) view;
    view = finder.findRequiredView(source, R.id.maiden_name_answer, "field 'maidenNameAnswer'");
    target.maidenNameAnswer = (EditText) view;
    view = finder.findRequiredView(source, R.id.verify_me, "field 'verifyMeBtn' and method 'onSubmit'");
    target.verifyMeBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onSubmit();
        }
      });
    // The call button only gets a listener and is not kept in a field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.call_experian_btn, "method 'clickOnCallExperian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0) {
          target.clickOnCallExperian();
        }
      });
  }

  public static void reset(PMIDSecurityQuestionsView target) {
    target.securityQuestionText = null;
    target.securityAnswerText = null;
    target.maidenNameAnswer = null;
    target.verifyMeBtn = null;
  }
}
