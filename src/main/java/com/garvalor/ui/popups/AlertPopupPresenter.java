package com.garvalor.ui.popups;

import javax.inject.Inject;

import rx.functions.Action0;

/**
 * Shows Alerts in the AlertPopup it holds and runs the alert's positive or negative action with
 * the user's answer.
 */
public class AlertPopupPresenter extends PopupPresenter<Alert, Boolean> {
    private Alert shown;

    @Inject
    public AlertPopupPresenter() {
    }

    @Override
    public void show(Alert alert) {
        // Kept so the right alert's actions run when its answer arrives.
        shown = alert;
        super.show(alert);
    }

    @Override
    protected void onPopupResult(Boolean confirmed) {
        Alert alert = shown;
        // Cleared before the action runs, so an action that shows another alert keeps that one. An
        // answer with nothing shown does nothing.
        shown = null;
        if (alert == null) {
            return;
        }
        Action0 action = confirmed ? alert.getPositiveAction() : alert.getNegativeAction();
        if (action != null) {
            action.call();
        }
    }
}
