/*
 * LinearLayout usable as a Checkable item that shows its state only through its background. When
 * checked, the background is a color read from its XML attributes, and when unchecked it is fully
 * transparent.
 */
package com.garvalor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.garvalor.R;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    private boolean checked = false;
    private int checkedColor;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckableLinearLayout, 0, 0);
        checkedColor = typedArray.getColor(0, android.R.color.transparent);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if(checked){
            setBackgroundColor(checkedColor);
        } else{
            // A fully transparent color, so any earlier background is replaced rather than
            // restored when unchecking.
            setBackgroundColor(0x00000000);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the background follows the flipped state.
        setChecked(!this.checked);
    }
}
