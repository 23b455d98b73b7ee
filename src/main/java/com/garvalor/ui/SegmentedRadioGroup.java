package com.garvalor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvalor.R;

/**
 * A RadioGroup drawn as a segmented control: its buttons sit side by side, the first and last
 * with rounded outer corners, and the checked one filled.
 */
public class SegmentedRadioGroup extends RadioGroup {

    public SegmentedRadioGroup(Context context) {
        super(context);
    }

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs once the children from XML are added, so the count is final. Buttons added
        // later from code get no segment background.
        setSegmentBackgrounds();
    }

    private void setSegmentBackgrounds() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // With three buttons they get left, middle and right; a lone button gets the single
            // shape.
            int background = count == 1 ? R.drawable.segment_radio_single
                    : i == 0 ? R.drawable.segment_radio_left
                    : i == count - 1 ? R.drawable.segment_radio_right
                    : R.drawable.segment_radio_middle;
            View child = getChildAt(i);
            // Every child gets a segment background, whether it is a radio button or not.
            child.setBackgroundResource(background);
            if (child instanceof RadioButton) {
                // The segment's fill shows the checked state, so the radio circle is not drawn,
                // and the text turns white on the filled segment.
                RadioButton radioButton = (RadioButton) child;
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setTextColor(getResources().getColorStateList(R.drawable.sel_radio_btn_text_color));
            }
        }
    }
}
