package com.garvalor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garvalor.R;

/**
 * The "all clear" picture and caption of an emptied inbox. When asked to, it grows and fades in
 * each time it is made visible.
 */
public class AllClearView extends LinearLayout {

    static final long ANIMATION_DURATION_MS = 400;
    /**
     * The view starts at 60% of its size and grows to full size over 400 ms while fading in from
     * transparent.
     */
    static final float START_SCALE = 0.6f;

    private boolean animationRequired;

    public AllClearView(Context context) {
        this(context, null);
    }

    public AllClearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.all_clear_view, this);
    }

    /**
     * Applies to the next time the view turns visible.
     */
    public void setAnimationRequired(boolean animationRequired) {
        this.animationRequired = animationRequired;
    }

    @Override
    public void setVisibility(int visibility) {
        // Computed before super.setVisibility changes the state, so only a change from hidden to
        // VISIBLE animates; a repeated VISIBLE does not.
        boolean becomesVisible = visibility == VISIBLE && getVisibility() != VISIBLE;
        super.setVisibility(visibility);
        if (becomesVisible && animationRequired) {
            // Cancelling first stops an earlier run from overriding these reset values.
            animate().cancel();
            setAlpha(0f);
            setScaleX(START_SCALE);
            setScaleY(START_SCALE);
            animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION_MS).start();
        } else if (visibility == VISIBLE && !animationRequired) {
            animate().cancel();
            setAlpha(1f);
            setScaleX(1f);
            setScaleY(1f);
        }
    }
}
