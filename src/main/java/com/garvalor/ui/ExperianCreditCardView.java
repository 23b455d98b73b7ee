/*
 * Compound view that switches between editing a card number and expiry in two input fields and
 * showing stored last four digits and expiry. populateInfo enters display mode, onChangeTapped
 * returns to editing, and isEditing tracks which is active. A text watcher formats the typed
 * expiry as MM/YY, and callers read the inputs through the getters and the two length checks.
 */
package com.garvalor.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ExperianCreditCardView extends LinearLayout {

    @InjectView(R.id.expiration_edit_container) LinearLayout expirationEditContainer;
    @InjectView(R.id.card_number_edit_container) LinearLayout cardNumberEditContainer;

    @InjectView(R.id.card_number_field_container) RelativeLayout cardNumberFieldContainer;

    @InjectView(R.id.card_number_field) TextView cardNumberTextView;
    @InjectView(R.id.expiration_field) TextView expirationTextView;

    @InjectView(R.id.credit_card_edit_text) EditText creditCardEditText;
    @InjectView(R.id.expiration_edit_text) EditText expirationEditText;

    @InjectView(R.id.experian_call_care_center_button) Button callCareCenterButton;

    /**
     * True until populateInfo runs and again after the change button; it does not reflect what the
     * edit fields contain.
     */
    boolean isEditing = true;


    public ExperianCreditCardView(Context context) {
        this(context, null);
    }

    public ExperianCreditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.experian_credit_card_view, this, true);
        // Binding must follow the inflate so the ids resolve among this view's children.
        ButterKnife.inject(this);

        expirationEditText.setRawInputType(InputType.TYPE_CLASS_PHONE);
        expirationEditText.addTextChangedListener(getExpirationTextWatcher());
    }

    private TextWatcher getExpirationTextWatcher(){
        return new TextWatcher() {
            // Text as of the previous change; comparing lengths against it tells deletion from
            // typing.
            String prev = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Do nothing.
            }

            @Override
            public void afterTextChanged(Editable s) {

                // A deletion that removes the inserted slash also removes the digit before it:
                // prev "12/" and new text "12" leaves "1". The delete re-enters afterTextChanged,
                // which stores "1" in prev.
                if (s.length() < prev.length() && s.length() != 0) {
                    if(prev.charAt(prev.length() - 1) == '/') {
                        prev = s.toString();
                        //backspaced
                        s.delete(s.length() - 1, s.length());
                        return;
                    }
                }

                // Typing the second character appends "/", so "12" becomes "12/" and then "12/25"
                // after two more digits. The append re-enters this method with three characters,
                // which match neither branch.
                if (s.length() == 2) {
                    //append '/'
                    s.append("/");
                }
                prev = s.toString();
            }
        };
    }

    @OnClick(R.id.change_button)
    public void onChangeTapped() {
        isEditing = true;

        expirationEditContainer.setVisibility(VISIBLE);
        cardNumberEditContainer.setVisibility(VISIBLE);

        cardNumberFieldContainer.setVisibility(GONE);
        expirationTextView.setVisibility(GONE);

        // The edit fields keep their earlier input; only the display text is cleared.
        cardNumberTextView.setText("");
        expirationTextView.setText("");
    }

    public void populateInfo(String lastFourDigits, Date expirationDate) {
        isEditing = false;

        expirationEditContainer.setVisibility(GONE);
        cardNumberEditContainer.setVisibility(GONE);

        cardNumberFieldContainer.setVisibility(VISIBLE);
        expirationTextView.setVisibility(VISIBLE);

        cardNumberTextView.setText(String.format("•••• %s", lastFourDigits));

        // Month without a leading zero and two-digit year, so month 3 of a year ending 27 prints
        // "3/27", unlike the five-character typed form.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("M/yy");

        expirationTextView.setText(new DateTime(expirationDate).toString(formatter));
    }

    public boolean isEditing() {
        return isEditing;
    }

    public String getCreditCardNumber() {
        return creditCardEditText.getText().toString();
    }

    public String getExpiration() {
        return expirationEditText.getText().toString();
    }

    public boolean isCreditCardNumberValid() {
        // Only length is checked: thirteen or more characters of any kind pass.
        return creditCardEditText.getText().length() > 12;
    }

    public boolean isExpirationDateValid() {
        // Exactly five characters, the length of "MM/YY" as the watcher builds it; the content is
        // not checked.
        return expirationEditText.getText().length() == 5;
    }

    public void setOnCallCareCenterClick(View.OnClickListener onClickListener) {
        callCareCenterButton.setOnClickListener(onClickListener);
    }

}
