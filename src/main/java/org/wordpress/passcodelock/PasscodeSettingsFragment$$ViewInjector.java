/*
 * Binds the two row views of PasscodeSettingsFragment: inject finds each id in the source through
 * the finder and stores it on the target, and reset clears both fields.
 */
package org.wordpress.passcodelock;

import android.view.View;

import butterknife.ButterKnife;

import com.garvalor.R;

public class PasscodeSettingsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final org.wordpress.passcodelock.PasscodeSettingsFragment target, Object source) {
    View view;
    // The quoted field description is what the finder reports if this id is absent from the
    // source.
    view = finder.findRequiredView(source, R.id.enable_passcode, "field 'enablePasscodeView'");
    target.enablePasscodeView = view;
    view = finder.findRequiredView(source, R.id.change_passcode, "field 'changePasscodeView'");
    target.changePasscodeView = view;
  }

  public static void reset(org.wordpress.passcodelock.PasscodeSettingsFragment target) {
    target.enablePasscodeView = null;
    target.changePasscodeView = null;
  }
}
