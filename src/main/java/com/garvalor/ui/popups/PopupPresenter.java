package com.garvalor.ui.popups;

import android.content.Context;

import com.garvalor.utils.Presenter;

/**
 * Shows a D (what to show) in the popup it holds and gets an R (the user's answer) back through
 * onPopupResult. A D shown while no popup is held appears when one is taken; dropping the popup
 * closes it and forgets what it showed.
 */
public abstract class PopupPresenter<D, R> extends Presenter<PopupPresenter.Popup<D, R>> {

    /**
     * A dialog that shows a D and reports the user's answer with presenter.onDismissed.
     * dismiss() closes it without an answer.
     */
    public interface Popup<D, R> {
        void show(D info, PopupPresenter<D, R> presenter);

        void dismiss();

        boolean isShowing();

        Context getContext();
    }

    /**
     * Null means nothing is to be shown.
     */
    private D showing;

    public void show(D info) {
        // Kept even with no popup held, so takeView can show it later.
        showing = info;
        Popup<D, R> popup = getView();
        if (popup != null) {
            popup.show(info, this);
        }
    }

    /**
     * Closes the popup without an answer; does nothing when nothing is shown.
     */
    public void dismiss() {
        if (showing == null) {
            return;
        }
        // Cleared first, so a later takeView won't show it again.
        showing = null;
        Popup<D, R> popup = getView();
        // The popup may already be closed, for example by the user.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Called by the popup when the user closed it with an answer.
     */
    public void onDismissed(R result) {
        // Cleared before onPopupResult, so a show() made from the result keeps its info.
        showing = null;
        onPopupResult(result);
    }

    protected abstract void onPopupResult(R result);

    @Override
    public void takeView(Popup<D, R> popup) {
        super.takeView(popup);
        // A popup that already shows something is left alone.
        if (showing != null && !popup.isShowing()) {
            popup.show(showing, this);
        }
    }

    @Override
    public void dropView(Popup<D, R> popup) {
        // Dropping a popup other than the held one leaves the state as it is.
        if (popup == getView()) {
            showing = null;
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
        super.dropView(popup);
    }
}
