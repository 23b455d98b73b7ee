package com.garvalor.ui.idp;

import android.text.InputType;
import android.view.View;

/**
 * How one input field of the add / edit dialog looks: its visibility (a View constant), hint,
 * input type (an InputType value) and whether it is a US state picker instead of a text field.
 */
public class EditTextStyle {

    /**
     * For example View.VISIBLE or View.INVISIBLE.
     */
    public final int visibility;
    public final String hint;
    public final int inputType;
    public final boolean isStatePicker;

    public EditTextStyle(int visibility, String hint, int inputType) {
        // A field made this way is never a state picker.
        this(visibility, hint, inputType, false);
    }

    public EditTextStyle(int visibility, String hint, int inputType, boolean isStatePicker) {
        this.visibility = visibility;
        this.hint = hint;
        this.inputType = inputType;
        this.isStatePicker = isStatePicker;
    }

    /**
     * A field that is not shown.
     */
    public static EditTextStyle invisible() {
        // INVISIBLE, not GONE, so the field still takes up its space; it has no hint and TYPE_NULL
        // input.
        return new EditTextStyle(View.INVISIBLE, null, InputType.TYPE_NULL);
    }
}
