/*
 * Passcode lock that watches activity lifecycle callbacks and shows an unlock screen once the app
 * has been away long enough. onActivityPaused stamps lostFocusDate. onActivityResumed sends the
 * user to passcode setup when none is stored but preferences require one. Otherwise it asks
 * mustShowUnlockScreen whether the elapsed time has reached the timeout, and if so launches
 * PasscodeUnlockActivity. verifyPassword restamps the date and clears showingLock on success.
 * Passcodes are salted, DES-encrypted and Base64-encoded before they go into preferences, and
 * decrypted again for comparison.
 */
package com.garvalor.services;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import com.garvalor.activity.MainActivity;
import com.garvalor.activity.PasscodeSetupActivity;
import com.garvalor.activity.PasscodeUnlockActivity;
import com.garvalor.utils.BGPreferences;

import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultAppLock extends AbstractAppLock implements Application.ActivityLifecycleCallbacks {

    private static final Logger log = LoggerFactory.getLogger(DefaultAppLock.class);

    final private Application currentApp;
    final private BGPreferences prefs;

    /**
     * The moment the app last lost focus or was last unlocked; null forces the unlock screen on
     * the next check.
     */
    private Date lostFocusDate;
    /**
     * Set while the unlock screen is up, so its own pauses do not restamp lostFocusDate.
     */
    private boolean showingLock;

    public DefaultAppLock(Application app, BGPreferences prefs) {
        super();

        this.prefs = prefs;
        this.currentApp = app;
    }

    /**
     * Unregistering first keeps the callbacks from being registered twice when enable is called
     * again. Lifecycle callbacks exist only from Ice Cream Sandwich on, so older devices get no
     * lock.
     */
    public void enable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            currentApp.unregisterActivityLifecycleCallbacks(this);
            currentApp.registerActivityLifecycleCallbacks(this);
        }
    }

    public void disable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            currentApp.unregisterActivityLifecycleCallbacks(this);
        }
    }

    public void forcePasswordLock() {
        this.lostFocusDate = null;
    }

    public boolean verifyPassword(String password) {
        boolean verified = false;

        String storedPassword = "";

        // The entered password gets the same salt as the stored one, so it can be compared with
        // the decrypted salted form.
        if (prefs.hasPasscodeSet()) {
            storedPassword = prefs.getPasscode();
            storedPassword = decryptPassword(storedPassword);

            password = concatenateSaltToPassword(password);
        }

        if (password.equalsIgnoreCase(storedPassword)) {
            // A match restarts the timeout window from now and ends the lock state.
            lostFocusDate = new Date();
            showingLock = false;
            verified = true;
        }

        return verified;
    }

    public boolean setPassword(String password) {
        // A null password removes the passcode and stops lifecycle tracking; any other value
        // stores it and turns tracking on.
        if (password == null) {
            prefs.removePasscode();
            disable();
        } else {
            prefs.setPasscode(preparePasswordForStore(password));
            enable();
        }
        return true;
    }

    private String preparePasswordForStore(String password) {
        return encryptPassword(concatenateSaltToPassword(password));
    }

    // The salt is added both before and after the password
    private String concatenateSaltToPassword(String password) {
        return "PLACEHOLDER_PASSWORD_SALT" + password + "PLACEHOLDER_PASSWORD_SALT";
    }

    public boolean isPasswordLocked() {
        return prefs.hasPasscodeSet();
    }

    private String encryptPassword(String password) {
        try {
            // The same fixed key bytes build the DES key here and in decryptPassword, so stored
            // values can be decrypted.
            DESKeySpec desKeySpec = new DESKeySpec("PLACEHOLDER_DES_KEY".getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(desKeySpec);

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] cleartext = password.getBytes("UTF-8");

            byte[] ciphertext = cipher.doFinal(cleartext);

            // Base64 turns the ciphertext into text that preferences can hold.
            password = Base64.encodeToString(ciphertext, Base64.DEFAULT);
        } catch (Exception e) {
        }

        return password;
    }

    private String decryptPassword(String encryptedPwd) {
        try {
            DESKeySpec desKeySpec = new DESKeySpec("PLACEHOLDER_DES_KEY".getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(desKeySpec);

            // Undoes encryptPassword in reverse order: Base64 first, then DES.
            byte[] encryptedWithoutB64 = Base64.decode(encryptedPwd, Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plainTextPwdBytes = cipher.doFinal(encryptedWithoutB64);

            encryptedPwd = new String(plainTextPwdBytes);

        } catch (Exception e) {
        }

        return encryptedPwd;
    }

    private boolean mustShowUnlockScreen() {
        boolean isLockTimeOut = false;
        if (isPasswordLocked()) {

            // No timestamp, as after forcePasswordLock or before any pause, means the screen is
            // shown at once.
            if (lostFocusDate == null) {
                isLockTimeOut = true;
            } else {

                int currentTimeOut = lockTimeOut;
                lockTimeOut = 15; //TODO: fix this, uses a global var in super class

                Date now = new Date();
                long now_ms = now.getTime();
                long lost_focus_ms = lostFocusDate.getTime();

                // Whole seconds since focus was lost are compared with currentTimeOut; for
                // example, 20 seconds away with a timeout of 15 gives true. Math.abs makes a clock
                // set backwards count too. Clearing the date makes the next resume lock again
                // until verifyPassword stamps it.
                int secondsPassed = (int) (now_ms - lost_focus_ms) / 1000;

                if (Math.abs(secondsPassed) >= currentTimeOut) {
                    isLockTimeOut = true;
                    lostFocusDate = null;
                }
            }
        }

        return isLockTimeOut;
    }

    public void onActivityPaused(Activity activity) {
        // Pauses of exempt activities and of the lock screen do not move the timestamp; a null
        // exemption list exempts nothing.
        if (!showingLock &&
                (appLockDisabledActivities == null || !Arrays.asList(appLockDisabledActivities).contains(activity.getClass().getName()))) {
            lostFocusDate = new Date();
        }
    }

    public void onActivityResumed(Activity activity) {
        log.debug("AppLock - onActivityResumed: {}", activity.getClass());

        // The unlock, setup and main activities never trigger the lock, which keeps the lock
        // screen from locking itself.
        if ((activity.getClass() != PasscodeUnlockActivity.class) && (activity.getClass() != PasscodeSetupActivity.class) && (activity.getClass() != MainActivity.class)) {
            log.debug("AppLock - current activity is not unlock activity, zorem");

            if (appLockDisabledActivities == null || !Arrays.asList(appLockDisabledActivities).contains(activity.getClass().getName())) {
                log.debug("AppLock - checking if must have passcode");
                if (!isPasswordLocked() && prefs.mustHavePasscode()) {
                    log.debug("Starting passcode setup activity");
                    startPasscodeSetup(activity);
                } else {
                    log.debug("No need to setup passcode");
                    if (mustShowUnlockScreen()) {
                        // showingLock is set before launching, so the current activity's pause
                        // does not restamp lostFocusDate.
                        showingLock = true;
                        Intent intent = new Intent(activity.getApplicationContext(), PasscodeUnlockActivity.class);
                        activity.startActivity(intent);
                    }
                }
            }
        }
    }

    private void startPasscodeSetup(Activity activity) {
        Intent intent = new Intent(activity, PasscodeSetupActivity.class)
                .putExtra("action", 0)
                .putExtra("source", 0)
                .putExtra("go_home_on_back", true);
        // The intent is started from the Application context, which Android requires to carry
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.getApplication().startActivity(intent);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    public void onActivityDestroyed(Activity activity) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    public void onActivityStarted(Activity activity) {}
    public void onActivityStopped(Activity activity) {}
}
