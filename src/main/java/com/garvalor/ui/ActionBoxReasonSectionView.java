package com.garvalor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvalor.R;

/**
 * The part of a transaction's action box that says why the transaction needs attention: a label
 * colored by the kind of reason, then the reason itself.
 */
public class ActionBoxReasonSectionView extends LinearLayout {

    /**
     * UNSURE is for transactions marked for follow-up or found suspicious, FLAG for ones the user
     * flagged.
     */
    public enum ActionBoxReasonSectionType {
        /**
         * Each type pairs a label background with a reason text color. The color is applied only
         * when a reason is shown.
         */
        UNSURE(R.drawable.shape_txn_label_background_orange, R.color.bg_orange),
        FLAG(R.drawable.shape_txn_label_background_red, R.color.bg_red);

        private final int labelBackgroundId;
        private final int reasonTextColorId;

        ActionBoxReasonSectionType(int labelBackgroundId, int reasonTextColorId) {
            this.labelBackgroundId = labelBackgroundId;
            this.reasonTextColorId = reasonTextColorId;
        }
    }

    private final TextView labelView;
    private final TextView reasonView;

    public ActionBoxReasonSectionView(Context context) {
        this(context, null);
    }

    public ActionBoxReasonSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates into this view itself, so the layout's children become children of this
        // LinearLayout.
        inflate(context, R.layout.action_box_reason_section_view, this);
        labelView = (TextView) findViewById(R.id.reason_section_label);
        reasonView = (TextView) findViewById(R.id.reason_section_text);
    }

    /**
     * A null or empty reason hides the reason line and leaves only the label.
     */
    public void setup(ActionBoxReasonSectionType type, String labelText, String reasonText) {
        labelView.setText(labelText);
        // type must not be null, because its fields are read directly.
        labelView.setBackgroundResource(type.labelBackgroundId);
        if (reasonText == null || reasonText.isEmpty()) {
            // Also clears the text, so a reused view keeps nothing from a previous setup.
            reasonView.setText(null);
            reasonView.setVisibility(GONE);
        } else {
            reasonView.setText(reasonText);
            // The color is set on every shown reason, so switching the type recolors the text.
            reasonView.setTextColor(getResources().getColor(type.reasonTextColorId));
            reasonView.setVisibility(VISIBLE);
        }
    }
}
