package com.garvalor.logic;

import android.content.Context;
import android.util.Patterns;

import com.garvalor.R;

import javax.inject.Inject;

/**
 * Checks the sign-up fields before they go to the server, and says what is wrong in words for the
 * field's error.
 */
public class FieldValidator {

    /**
     * The server turns down shorter passwords (see sign_up_invalid_password_message).
     */
    public static final int MIN_PASSWORD_LENGTH = 8;

    private final Context context;

    @Inject
    public FieldValidator(Context context) {
        this.context = context;
    }

    public ValidationResult validateEmail(String email) {
        // Null and empty both give the required-field message, and the format check is not
        // reached.
        if (email == null || email.isEmpty()) {
            return ValidationResult.invalid(context.getString(R.string.error_field_required));
        }
        // matches() needs the whole string to fit the pattern, so an address with spaces around it
        // fails.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return ValidationResult.invalid(context.getString(R.string.error_invalid_email));
        }
        return ValidationResult.valid();
    }

    public ValidationResult validatePassword(String password) {
        if (password == null || password.isEmpty()) {
            return ValidationResult.invalid(context.getString(R.string.error_field_required));
        }
        // length() counts UTF-16 chars: a password of 8 passes and one of 7 fails.
        if (password.length() < MIN_PASSWORD_LENGTH) {
            return ValidationResult.invalid(context.getString(R.string.sign_up_invalid_password_message));
        }
        return ValidationResult.valid();
    }

    /**
     * Whether the value passed, and if not, the message to show; null when it passed.
     */
    public static class ValidationResult {
        public final boolean isValid;
        public final String message;

        /**
         * Private: results come only from valid(), whose message is null, and from invalid().
         */
        private ValidationResult(boolean isValid, String message) {
            this.isValid = isValid;
            this.message = message;
        }

        static ValidationResult valid() {
            return new ValidationResult(true, null);
        }

        static ValidationResult invalid(String message) {
            return new ValidationResult(false, message);
        }
    }
}
