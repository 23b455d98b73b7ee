package com.garvalor.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.garvalor.R;

/**
 * Colors a section header while the whole section is swiped: green to the right (check all),
 * orange to the left. The header's own look is saved when the tap starts and put back when the
 * swipe falls short.
 */
public class SectionHeaderStyler {

    private final View headerView;
    private final TextView titleView;

    public SectionHeaderStyler(View headerView) {
        if (headerView == null) {
            throw new IllegalArgumentException("Can't style a section header without its view");
        }
        this.headerView = headerView;
        // The header is either the title text itself or holds it under section_header_title. When
        // it holds neither, titleView is null and only the background is colored.
        this.titleView = headerView instanceof TextView
                ? (TextView) headerView
                : (TextView) headerView.findViewById(R.id.section_header_title);
    }

    /**
     * Any other state leaves the header as it is.
     */
    public void swipeStateChanged(TxnSwipeState swipeState) {
        if (swipeState == TxnSwipeState.TAP_STARTED) {
            saveLook();
        } else if (swipeState == TxnSwipeState.SWIPING_RIGHT || swipeState == TxnSwipeState.LONG_SWIPING_RIGHT) {
            // A long swipe right is colored the same as a short one.
            setColors(R.color.bg_green);
        } else if (swipeState == TxnSwipeState.SWIPING_LEFT) {
            setColors(R.color.bg_orange);
        } else if (swipeState == TxnSwipeState.SWIPE_BELOW_THRESHOLD) {
            restoreLook();
        }
    }

    private void saveLook() {
        // The look is kept in the header view's tags, not in this styler, so it stays with the
        // view.
        headerView.setTag(R.id.section_header_saved_background, new SavedBackground(headerView.getBackground()));
        if (titleView != null) {
            // The whole ColorStateList is saved, so the text color of each state comes back.
            headerView.setTag(R.id.section_header_saved_text_color, titleView.getTextColors());
        }
    }

    private void restoreLook() {
        Object savedBackground = headerView.getTag(R.id.section_header_saved_background);
        // Nothing was saved when no tap started the gesture, so the header is left as it is.
        if (savedBackground instanceof SavedBackground) {
            headerView.setBackground(((SavedBackground) savedBackground).drawable);
        }
        Object savedTextColor = headerView.getTag(R.id.section_header_saved_text_color);
        // The instanceof checks also skip a null tag.
        if (titleView != null && savedTextColor instanceof ColorStateList) {
            titleView.setTextColor((ColorStateList) savedTextColor);
        }
    }

    private void setColors(int backgroundColorId) {
        headerView.setBackgroundColor(headerView.getResources().getColor(backgroundColorId));
        if (titleView != null) {
            titleView.setTextColor(headerView.getResources().getColor(R.color.white));
        }
    }

    /**
     * Wraps the saved background so a header that had none (null) is restored to none.
     */
    private static class SavedBackground {
        final Drawable drawable;

        SavedBackground(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
