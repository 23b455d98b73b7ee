/*
 * Creates and shows a focusable popup menu next to an anchor view. It measures the popup's natural
 * height and compares the space below the anchor with the screen height. The popup is placed below
 * the anchor, or above it when it would not fit, with an animation that matches the direction.
 */
package com.garvalor.ui;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvalor.R;
import com.garvalor.utils.ViewUtils;

import javax.inject.Inject;

public class OverflowMenuPresenter {
    @Inject
    PopupWindowFactory popupWindowFactory;
    @Inject
    ScreenSizeChecker screenSizeChecker;

    public PopupWindow showPopupWindowUnder(View anchor, ViewGroup popupLayout) {
        PopupWindow popupWindow = popupWindowFactory.create(popupLayout);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        // A zero spec is UNSPECIFIED with size 0, so the layout measures at its natural size and
        // getMeasuredHeight gives the full popup height.
        popupLayout.measure(0, 0);
        int popupHeight = popupLayout.getMeasuredHeight();
        int anchorHeight = anchor.getHeight();

        // True when the popup would be clipped below the anchor, so it is shown above it instead
        boolean canPopupBelowAnchor = canPopupBelowAnchorWithoutClipping(anchor, popupHeight, anchorHeight);
        popupWindow.setAnimationStyle(canPopupBelowAnchor ? R.style.PopUpMenuAnimation : R.style.PopDownMenuAnimation);
        // showAsDropDown places the popup at the anchor's bottom edge. Shifting by -(popupHeight +
        // anchorHeight) puts its bottom at the anchor's top. With a 200px popup and a 48px anchor,
        // the y offset is -248.
        popupWindow.showAsDropDown(anchor, 0, canPopupBelowAnchor ? - (popupHeight + anchorHeight) : 0);
        return popupWindow;
    }

    /**
     * Returns true when the space from the anchor's bottom to the screen height is smaller than
     * popupHeight. Example: screen 1920, anchorY 1700, anchor 100 gives popupY 1800 and 120px of
     * space; a 300px popup yields true.
     */
    private boolean canPopupBelowAnchorWithoutClipping(View anchor, int popupHeight, int anchorHeight) {
        Point anchorLocationInWindow = ViewUtils.getLocationInWindow(anchor);
        int anchorY = anchorLocationInWindow.y;
        int popupY = anchorY + anchorHeight;
        int screenHeight = screenSizeChecker.getScreenSize().y;
        return screenHeight - popupY < popupHeight;
    }

}
