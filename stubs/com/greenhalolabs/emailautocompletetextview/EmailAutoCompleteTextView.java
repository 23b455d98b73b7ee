/*
 * Stand-in for emailautocompletetextview's EmailAutoCompleteTextView (com.greenhalolabs), which no
 * registry here serves: an e-mail entry field that suggests, from the first letter typed, the
 * e-mail addresses of the device's accounts.
 */
package com.greenhalolabs.emailautocompletetextview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.greenhalolabs.emailautocompletetextview.util.AccountUtil;

public class EmailAutoCompleteTextView extends AutoCompleteTextView {

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setThreshold(1);
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line,
            AccountUtil.getAccountEmails(context)));
    }
}
