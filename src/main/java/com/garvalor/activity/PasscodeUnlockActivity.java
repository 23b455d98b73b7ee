/*
 * Gates the app behind its passcode by checking each entry against the current app lock. A match
 * finishes the screen with RESULT_OK and records PASSCODE_ENTERED. Every third wrong entry in a
 * row offers to log out as a way to reset a forgotten passcode.
 */
package com.garvalor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.garvalor.R;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.services.AppLockManager;
import com.garvalor.services.LogoutService;
import com.normezo.sdk.NormeZoAnnotations;

import javax.inject.Inject;

@NormeZoAnnotations.NormeZoDontInvokeEventsForListener
public class PasscodeUnlockActivity extends AbstractPasscodeActivity {

  private static final int FAILED_ATTEMPTS_TO_SHOW_LOGOUT = 3;

  @Inject LogoutService logoutService;
  @Inject AppLockManager appLockManager;
  @Inject Tracker tracker;

  private int failedAttempts = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTopMessage(R.string.passcode_unlock_app);
  }

  /**
   * Forces the password lock before going to the home screen, so leaving through back does not
   * leave the app unlocked.
   */
  @Override public void onBackPressed() {
    appLockManager.getCurrentAppLock().forcePasswordLock();
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_HOME);
    startActivity(intent);
    finish();
  }

  private void presentLogoutDialog() {
    // Both buttons share this listener, but only the positive button logs out and records
    // PASSCODE_FORGOT. Cancel just closes the dialog.
    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (which == AlertDialog.BUTTON_POSITIVE) {
          logout();
          tracker.recordEvent(TrackingEvent.PASSCODE_FORGOT);
        }
      }
    };
    new AlertDialog.Builder(this)
        .setTitle("Forgot Passcode?")
        .setMessage("You can log out to set a new passcode")
        .setPositiveButton("Log Out", clickListener)
        .setNegativeButton("Cancel", clickListener)
        .show();
  }

  void logout() {
    logoutService.logout(this);
  }

  @Override
  protected boolean onPinLockInserted(String passLock) {
    boolean goingHome = false;

    if (appLockManager.getCurrentAppLock().verifyPassword(passLock)) {
      setUnlockedIcon();
      setResult(RESULT_OK);
      finish();
      goingHome = true;

      tracker.recordEvent(TrackingEvent.PASSCODE_ENTERED);
    } else {
      shakeItBaby();
      failedAttempts++;
      // The counter resets after the dialog, so it appears again on the 6th and 9th wrong entries.
      if (failedAttempts == FAILED_ATTEMPTS_TO_SHOW_LOGOUT) {
        presentLogoutDialog();
        failedAttempts=0;
      }
    }

    return goingHome;
  }

}
