package com.garvalor.ui.popups;

import javax.inject.Inject;

/**
 * Shows a Progress in the ProgressPopup it holds until dismiss(). A progress popup has no
 * answer to act on.
 */
public class ProgressPopupPresenter extends PopupPresenter<Progress, Void> {

    @Inject
    public ProgressPopupPresenter() {
    }

    /**
     * ProgressPopup never calls onDismissed, so there is nothing to handle.
     */
    @Override
    protected void onPopupResult(Void result) {
    }
}
