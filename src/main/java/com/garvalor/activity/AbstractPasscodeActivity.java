package com.garvalor.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvalor.R;

/**
 * Passcode screen: a message, a lock icon, four digit marks and a number pad. When the fourth
 * digit is typed the passcode goes to onPinLockInserted; unless that returns true (done, the
 * screen is finishing) the marks are cleared for the next try.
 */
public abstract class AbstractPasscodeActivity extends BGBaseActivity {

    /**
     * Must equal DIGIT_MARKS.length. The passcode is handed over once this many digits are typed,
     * and each typed digit selects one mark.
     */
    static final int PASSCODE_LENGTH = 4;

    /**
     * Indexed by digit: the key at index i types the digit i.
     */
    private static final int[] DIGIT_KEYS = {
            R.id.passcode_key_0, R.id.passcode_key_1, R.id.passcode_key_2, R.id.passcode_key_3,
            R.id.passcode_key_4, R.id.passcode_key_5, R.id.passcode_key_6, R.id.passcode_key_7,
            R.id.passcode_key_8, R.id.passcode_key_9
    };

    private static final int[] DIGIT_MARKS = {
            R.id.passcode_digit_1, R.id.passcode_digit_2, R.id.passcode_digit_3, R.id.passcode_digit_4
    };

    private final StringBuilder typedPasscode = new StringBuilder();

    private TextView topMessage;
    private ImageView lockIcon;

    /**
     * @return true when the passcode was accepted and the screen is finishing.
     */
    protected abstract boolean onPinLockInserted(String passLock);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passcode_keyboard);
        topMessage = (TextView) findViewById(R.id.passcode_top_message);
        lockIcon = (ImageView) findViewById(R.id.passcode_lock_icon);
        // Subclasses put their own message over this one where they have one.
        setTopMessage(R.string.passcode_enter_passcode);

        for (int i = 0; i < DIGIT_KEYS.length; i++) {
            // Each listener keeps its own digit string, fixed when the key is bound.
            final String digit = String.valueOf(i);
            findViewById(DIGIT_KEYS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    digitTyped(digit);
                }
            });
        }
        findViewById(R.id.passcode_key_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete does nothing while no digit is typed.
                if (typedPasscode.length() > 0) {
                    typedPasscode.deleteCharAt(typedPasscode.length() - 1);
                    showDigitMarks();
                }
            }
        });
    }

    private void digitTyped(String digit) {
        if (typedPasscode.length() == 0) {
            // A new try starts: the last try's error goes away.
            findViewById(R.id.error_message).setVisibility(View.GONE);
        }
        typedPasscode.append(digit);
        showDigitMarks();
        if (typedPasscode.length() == PASSCODE_LENGTH) {
            String passLock = typedPasscode.toString();
            // Cleared before onPinLockInserted runs, so the typed passcode never grows past four
            // digits. A subclass that keeps the screen open starts again from empty.
            typedPasscode.setLength(0);
            if (!onPinLockInserted(passLock)) {
                // The marks are redrawn only after a rejected try. An accepted try leaves them
                // filled while the screen finishes.
                showDigitMarks();
            }
        }
    }

    private void showDigitMarks() {
        for (int i = 0; i < DIGIT_MARKS.length; i++) {
            findViewById(DIGIT_MARKS[i]).setSelected(i < typedPasscode.length());
        }
    }

    protected void setTopMessage(int messageResId) {
        topMessage.setText(messageResId);
    }

    protected void setLockedIcon() {
        lockIcon.setImageResource(R.drawable.passcode_locked);
    }

    protected void setUnlockedIcon() {
        lockIcon.setImageResource(R.drawable.passcode_unlocked);
    }

    /**
     * Shakes the digit marks sideways to tell that the passcode was wrong.
     */
    protected void shakeItBaby() {
        // 10 dp in pixels, e.g. 30 px at density 3.
        float distance = 10 * getResources().getDisplayMetrics().density;
        TranslateAnimation shake = new TranslateAnimation(-distance, distance, 0, 0);
        shake.setDuration(50);
        shake.setRepeatMode(Animation.REVERSE);
        // Five repeats after the first run, reversing each time. That makes six legs of 50 ms,
        // about 300 ms in all.
        shake.setRepeatCount(5);
        findViewById(R.id.passcode_digits).startAnimation(shake);
    }
}
