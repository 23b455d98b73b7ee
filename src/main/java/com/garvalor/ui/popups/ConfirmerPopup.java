package com.garvalor.ui.popups;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks a Confirmation in an AlertDialog: the confirm button answers true, the cancel button, back
 * press or an outside tap answer false.
 */
public class ConfirmerPopup implements PopupPresenter.Popup<Confirmation, Boolean> {
    private final Context context;
    private AlertDialog dialog;

    public ConfirmerPopup(Context context) {
        this.context = context;
    }

    @Override
    public void show(Confirmation confirmation, final PopupPresenter<Confirmation, Boolean> presenter) {
        // Closes an earlier confirmation without an answer.
        dismiss();
        // The builder's default leaves the dialog cancelable, so a back press always answers
        // false.
        dialog = new AlertDialog.Builder(context)
                .setTitle(confirmation.title)
                .setMessage(confirmation.message)
                .setPositiveButton(confirmation.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Cleared before answering, so a confirmation shown from within the answer
                        // keeps its dialog reference.
                        dialog = null;
                        presenter.onDismissed(true);
                    }
                })
                .setNegativeButton(confirmation.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog = null;
                        presenter.onDismissed(false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialog = null;
                        presenter.onDismissed(false);
                    }
                })
                .show();
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            AlertDialog showing = dialog;
            // Dismissing doesn't fire the cancel listener, so no answer is sent.
            dialog = null;
            showing.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        // The dialog may have closed while the field still holds it.
        return dialog != null && dialog.isShowing();
    }

    @Override
    public Context getContext() {
        return context;
    }
}
