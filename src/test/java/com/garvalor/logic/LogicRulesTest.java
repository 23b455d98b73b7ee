package com.garvalor.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garvalor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogicRulesTest {

    @Test
    public void spentFractionIsCappedBetweenEmptyAndFullRing() {
        assertEquals(0.25f, new CappedFraction(0.25).fraction, 0f);
        assertEquals(1f, new CappedFraction(1.7).fraction, 0f);
        assertEquals(0f, new CappedFraction(-0.2).fraction, 0f);
        assertEquals(0f, new CappedFraction(0.0 / 0.0).fraction, 0f);
    }

    @Test
    public void signUpFieldsAreValidatedWithTheReasonShown() {
        Context context = RuntimeEnvironment.getApplication();
        FieldValidator validator = new FieldValidator(context);

        FieldValidator.ValidationResult result = validator.validateEmail("");
        assertFalse(result.isValid);
        assertEquals(context.getString(R.string.error_field_required), result.message);
        result = validator.validateEmail("ann.example.com");
        assertFalse(result.isValid);
        assertEquals(context.getString(R.string.error_invalid_email), result.message);
        result = validator.validateEmail("ann@example.com");
        assertTrue(result.isValid);
        assertNull(result.message);

        result = validator.validatePassword("1234567");
        assertFalse(result.isValid);
        assertEquals(context.getString(R.string.sign_up_invalid_password_message), result.message);
        assertTrue(validator.validatePassword("12345678").isValid);
    }
}
