/*
 * Binds the widgets and click handlers of PMIDResetPasswordView after its layout exists. It looks
 * up each required view in source, stores three of them as fields on the target, and routes clicks
 * from three views to the target's handler methods.
 */
package com.garvalor.fragments.pmid;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvalor.R;

public class PMIDResetPasswordView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garvalor.fragments.pmid.PMIDResetPasswordView target, Object source) {
    View view;
    // findRequiredView throws if the id is not found. The quoted text names the field or method in
    // that error.
    view = finder.findRequiredView(source, R.id.new_password1, "field 'newPassword1'");
    target.newPassword1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.new_password2, "field 'newPassword2'");
    target.newPassword2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.reset_and_sign_in, "field 'resetAndSignIn' and method 'onSubmit'");
    target.resetAndSignIn = (Button) view;
    // Debouncing listeners drop clicks that arrive in quick succession, so a fast double tap runs
    // onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // The info view and the call button are used only as click sources and are not stored on the
    // target.
    view = finder.findRequiredView(source, R.id.new_password_new_info, "method 'onPasswordInfoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordInfoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.call_experian_btn, "method 'clickOnCallExperian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnCallExperian();
      }
    });
  }

  /**
   * Clears only the three stored fields. The click listeners set in inject stay on their views.
   */
  public static void reset(com.garvalor.fragments.pmid.PMIDResetPasswordView target) {
    target.newPassword1 = null;
    target.newPassword2 = null;
    target.resetAndSignIn = null;
  }
}
