package com.garvalor.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvalor.R;
import com.garvalor.net.dto.BenefitCustomActionType;
import com.garvalor.net.dto.BenefitState;
import com.garvalor.net.dto.IDPBenefit;

/**
 * One row of the membership benefits list: title, description and the benefit's state in the
 * state's color. A benefit with a custom action opens it when tapped.
 */
public class BenefitView extends LinearLayout {

    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView stateView;
    private final View actionIndicator;

    public BenefitView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.benefit_view, this);
        titleView = (TextView) findViewById(R.id.benefit_title);
        descriptionView = (TextView) findViewById(R.id.benefit_description);
        stateView = (TextView) findViewById(R.id.benefit_state);
        actionIndicator = findViewById(R.id.benefit_action_indicator);
    }

    /**
     * The listener is attached only when the benefit has a custom action other than NO_ACTION; a
     * state without text (NONE) hides the state label.
     */
    public void setBenefit(IDPBenefit benefit, View.OnClickListener customActionListener) {
        titleView.setText(benefit.getTitle());
        descriptionView.setText(benefit.getDescription());

        BenefitState state = benefit.getState();
        // A null state, or a state without text, hides the label; GONE also frees its space.
        if (state == null || state.getText() == null) {
            stateView.setVisibility(GONE);
        } else {
            stateView.setText(state.getText());
            // The color comes from the state each time, so the row never keeps an earlier
            // benefit's color.
            stateView.setTextColor(getResources().getColor(state.getColorId()));
            stateView.setVisibility(VISIBLE);
        }

        BenefitCustomActionType actionType = benefit.getCustomActionType();
        // All three must hold: a listener, a non-null action type, and a type other than
        // NO_ACTION. Otherwise the row behaves as plain text.
        boolean hasAction = customActionListener != null && actionType != null
                && actionType != BenefitCustomActionType.NO_ACTION;
        // Passing null removes any listener left from an earlier setBenefit call.
        setOnClickListener(hasAction ? customActionListener : null);
        // A non-null listener makes the view clickable, and a null one does not undo that, so
        // clickability is set explicitly after the listener.
        setClickable(hasAction);
        // The indicator shows exactly when tapping does something.
        actionIndicator.setVisibility(hasAction ? VISIBLE : GONE);
    }
}
