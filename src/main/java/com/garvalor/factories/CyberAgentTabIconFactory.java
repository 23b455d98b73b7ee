/*
 * Builds a tab icon by stacking the tab's own image under an indicator image chosen by the tab
 * state.
 */
package com.garvalor.factories;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.garvalor.presenters.idp.CyberAgentTabsPresenter;

import javax.inject.Inject;

public class CyberAgentTabIconFactory {

    @Inject
    public CyberAgentTabIconFactory() {
    }

    public Drawable createIcon(int iconResId, CyberAgentTabsPresenter.TabState tabState, Resources resources) {
        Drawable iconDrawable = resources.getDrawable(iconResId);
        // The indicator resource comes from the TabState, so the same tab icon gets a different
        // overlay as its state changes.
        Drawable indicatorDrawable = resources.getDrawable(tabState.getIndicatorIcon());
        // Layers draw in array order, so the indicator is painted on top of the icon.
        return new LayerDrawable(new Drawable[]{iconDrawable, indicatorDrawable});
    }
}
