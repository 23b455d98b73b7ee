package com.garvalor.ui.popups;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows a Progress as an indeterminate ProgressDialog that the user can't close; only the
 * presenter's dismiss() closes it, so it never answers.
 */
public class ProgressPopup implements PopupPresenter.Popup<Progress, Void> {
    private final Context context;
    private ProgressDialog dialog;

    public ProgressPopup(Context context) {
        this.context = context;
    }

    @Override
    public void show(Progress progress, PopupPresenter<Progress, Void> presenter) {
        String message = context.getString(progress.messageId);
        // A new Progress while one is up only swaps the message; no second dialog opens.
        if (dialog != null && dialog.isShowing()) {
            dialog.setMessage(message);
            return;
        }
        // Indeterminate and not cancelable: a back press can't close it, so onDismissed is never
        // called.
        dialog = ProgressDialog.show(context, null, message, true, false);
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            ProgressDialog showing = dialog;
            dialog = null;
            showing.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public Context getContext() {
        return context;
    }
}
