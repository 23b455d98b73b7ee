package com.garvalor.ui;

import android.support.v7.app.ActionBar;
import android.view.View;

import com.garvalor.activity.BGBaseActivity;

import javax.inject.Inject;

/**
 * Puts a custom layout in place of an activity's action bar title and logo, and wires the back
 * button inside it.
 */
public class ActionBarDisplayer {

    @Inject
    public ActionBarDisplayer() {
    }

    /**
     * Returns the inflated custom view, so the caller can fill its other parts. backButtonId must
     * name a view inside layoutId.
     */
    public View showCustomViewWithBackButton(BGBaseActivity activity, int layoutId, int backButtonId,
                                             View.OnClickListener backButtonListener) {
        // getSupportActionBar returns null for a theme without an action bar, and the next line
        // would then throw.
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        // The custom view is set before it is enabled; getCustomView below returns the view
        // inflated from layoutId.
        actionBar.setCustomView(layoutId);
        actionBar.setDisplayShowCustomEnabled(true);

        View customView = actionBar.getCustomView();
        // findViewById returns null when backButtonId is not inside layoutId, and this line then
        // throws.
        customView.findViewById(backButtonId).setOnClickListener(backButtonListener);
        return customView;
    }
}
