/*
 * Drives the passcode setup screen as a small state machine over the action chosen by the
 * launching intent. For an enable, the first entry is held in unverifiedPasscode and a matching
 * second entry is saved to the current app lock before the screen finishes. For a change, the old
 * passcode must verify first, and then the flow switches into the enable path with
 * changingPasscode set. The back button either does nothing, sends the user to the home screen, or
 * behaves as normal, depending on the intent extras.
 */
package com.garvalor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.garvalor.R;
import com.garvalor.net.TrackingEvent;
import com.garvalor.services.AppLockManager;
import com.garvalor.utils.ActionBarUtils;
import com.normezo.sdk.NormeZoAnnotations;

import javax.inject.Inject;

@NormeZoAnnotations.NormeZoDontInvokeEventsForListener
public class PasscodeSetupActivity extends AbstractPasscodeActivity {

  public static final String EXTRA_SOURCE = "source";
  public static final String EXTRA_ACTION = "action";
  public static final String EXTRA_GO_HOME_ON_BACK = "go_home_on_back";
  public static final String EXTRA_BLOCK_BACK = "block_back";

  public static final int SOURCE_LOGIN = 0;

  public static final int ACTION_ENABLE = 0;
  public static final int ACTION_CHANGE = 2;

  @Inject
  AppLockManager appLockManager;

  private String unverifiedPasscode;
  /**
   * Stays -1 when the extra is missing, which reaches the default branch, so every entry is then
   * ignored.
   */
  private int action = -1;
  private int source = -1;
  private boolean changingPasscode;
  private boolean goHomeOnBack;
  private boolean blockBack;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Extras are read before super.onCreate, so these fields already hold their values during the
    // superclass setup.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      action = extras.getInt(EXTRA_ACTION, -1);
      source = extras.getInt(EXTRA_SOURCE, -1);
      goHomeOnBack = extras.getBoolean(EXTRA_GO_HOME_ON_BACK, false);
      blockBack = extras.getBoolean(EXTRA_BLOCK_BACK, false);
    }

    super.onCreate(savedInstanceState);

    ActionBar actionBar = getSupportActionBar();
    ActionBarUtils.hideLogoAndTitle(actionBar);

    // Only SOURCE_LOGIN sets a top message here; any other source leaves whatever message was
    // already shown.
    switch (source) {
      case SOURCE_LOGIN: {
        setTopMessage(R.string.passcode_set_passcode);
        break;
      }
    }

    actionBar.setDisplayShowCustomEnabled(true);

    // Shows the open-lock icon while the current app lock is not password-locked.
    if (!appLockManager.getCurrentAppLock().isPasswordLocked()) {
      setUnlockedIcon();
    }
  }

  @Override public void onBackPressed() {
    // blockBack wins over goHomeOnBack when both are set.
    if (blockBack) {
      return;
    }

    if (goHomeOnBack) {
      goToHomeScreenAndFinish();
    } else {
      super.onBackPressed();
    }
  }

  private void goToHomeScreenAndFinish() {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_HOME);
    startActivity(intent);
    finish();
  }

  @Override
  protected boolean onPinLockInserted(String passLock) {
    boolean completionPending = false;
    // Change example: with action 2 and a correct old code, action becomes 0. Entering 1234 stores
    // it, and entering 1234 again saves it without recording PASSCODE_SET. Returns true only on
    // that save path.
    switch (action) {
      case ACTION_ENABLE: {
        if (reEnteredPasscode()) {
          if (passLock.equals(unverifiedPasscode)) {
            setLockedIcon();
            setResult(RESULT_OK);
            appLockManager.getCurrentAppLock().setPassword(passLock);
            if (!changingPasscode) {
              tracker.recordEvent(TrackingEvent.PASSCODE_SET);
            }

            completionPending = true;
            finish();
          } else {
            findViewById(R.id.error_message).setVisibility(View.VISIBLE);
            unverifiedPasscode = null;
            setTopMessage(changingPasscode ? R.string.passcode_enter_new_passcode : R.string.passcode_enter_passcode);
            shakeItBaby();
          }
        } else {
          unverifiedPasscode = passLock;
          setTopMessage(changingPasscode ? R.string.passcode_re_enter_new_passcode : R.string.passcode_re_enter_passcode);
        }
        break;
      }
      case ACTION_CHANGE: {
        if (appLockManager.getCurrentAppLock().verifyPassword(passLock)) {
          setTopMessage(R.string.passcode_enter_new_passcode);
          action = ACTION_ENABLE;
          changingPasscode = true;
        } else {
          shakeItBaby();
        }
        break;
      }
      default: {
        break;
      }
    }

    return completionPending;
  }

  private boolean reEnteredPasscode() {
    return unverifiedPasscode != null;
  }

}
