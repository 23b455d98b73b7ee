package com.garvalor.ui;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import javax.inject.Inject;

/**
 * Shows and hides the accounts panel (Boidem) that lies under the dashboard's sliding pane: the
 * pane collapses to uncover it and expands to cover it again.
 */
public class SlidingPanelController {

    @Inject
    public SlidingPanelController() {
    }

    public void show(SlidingUpPanelLayout slidingLayout) {
        // The names follow the panel, not the pane: showing the panel collapses the pane.
        slidingLayout.collapsePane();
    }

    public void hide(SlidingUpPanelLayout slidingLayout) {
        slidingLayout.expandPane();
    }
}
