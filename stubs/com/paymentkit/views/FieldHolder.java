/*
 * Stand-in for PaymentKit's FieldHolder (com.paymentkit.views), which no registry here serves: a
 * card entry row of three fields, card number, expiry (MM/YY) and CVC, that checks what was typed
 * (number length for its brand and Luhn checksum, a month that has not ended, a CVC of the brand's
 * length) and tells its listener when the card becomes valid.
 */
package com.paymentkit.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Calendar;

public class FieldHolder extends LinearLayout {
    private final EditText cardNumberField;
    private final EditText expiryField;
    private final EditText cvcField;
    private OnCardValidListener onCardValidListener;
    private boolean wasValid;

    public FieldHolder(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        cardNumberField = addField(context, "Card number", InputType.TYPE_CLASS_NUMBER, 2);
        expiryField = addField(context, "MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 1);
        cvcField = addField(context, "CVC", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, 1);
    }

    private EditText addField(Context context, String hint, int inputType, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setContentDescription(hint);
        field.setInputType(inputType);
        field.setSingleLine(true);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                fieldChanged();
            }
        });
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    /**
     * The listener hears each time the card goes from invalid to valid.
     */
    public void setOnCardValidListener(OnCardValidListener listener) {
        onCardValidListener = listener;
    }

    private void fieldChanged() {
        boolean valid = isFieldsValid();
        if (valid && !wasValid && onCardValidListener != null) {
            onCardValidListener.cardIsValid();
        }
        wasValid = valid;
    }

    public boolean isFieldsValid() {
        return isCardNumberValid() && isExpiryValid() && isCvcValid();
    }

    /**
     * The digits of the card number, without spaces or dashes.
     */
    public String getCardNumber() {
        return digitsOf(cardNumberField);
    }

    /**
     * The month as typed, e.g. "07"; null when the expiry is incomplete.
     */
    public String getExprMonth() {
        String digits = digitsOf(expiryField);
        return digits.length() == 4 || digits.length() == 6 ? digits.substring(0, 2) : null;
    }

    /**
     * The four-digit year, e.g. "2027" for "07/27"; null when the expiry is incomplete.
     */
    public String getExprYear() {
        String digits = digitsOf(expiryField);
        if (digits.length() == 4) {
            return "20" + digits.substring(2);
        }
        return digits.length() == 6 ? digits.substring(2) : null;
    }

    public String getCVV() {
        return digitsOf(cvcField);
    }

    private boolean isCardNumberValid() {
        String number = getCardNumber();
        if (isAmex(number)) {
            return number.length() == 15 && passesLuhn(number);
        }
        if (isDinersClub(number)) {
            return number.length() == 14 && passesLuhn(number);
        }
        if (number.startsWith("4")) {
            return (number.length() == 13 || number.length() == 16) && passesLuhn(number);
        }
        return number.length() == 16 && passesLuhn(number);
    }

    private boolean isExpiryValid() {
        String month = getExprMonth();
        String year = getExprYear();
        if (month == null || year == null) {
            return false;
        }
        int m = Integer.parseInt(month);
        int y = Integer.parseInt(year);
        if (m < 1 || m > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return y > thisYear || (y == thisYear && m >= thisMonth);
    }

    private boolean isCvcValid() {
        String cvc = getCVV();
        return cvc.length() == (isAmex(getCardNumber()) ? 4 : 3) && cvc.length() == cvcField.getText().toString().trim().length();
    }

    private static boolean isAmex(String number) {
        return number.startsWith("34") || number.startsWith("37");
    }

    private static boolean isDinersClub(String number) {
        return number.startsWith("36") || number.startsWith("38")
            || (number.length() >= 3 && number.startsWith("30") && number.charAt(2) >= '0' && number.charAt(2) <= '5');
    }

    private static boolean passesLuhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    private static String digitsOf(EditText field) {
        return field.getText().toString().replaceAll("[^0-9]", "");
    }

    public interface OnCardValidListener {
        void cardIsValid();
    }
}
