package com.garvalor.ui.popups;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows an Alert as an AlertDialog: the positive button answers true, the negative button, back
 * press or an outside tap answer false.
 */
public class AlertPopup implements PopupPresenter.Popup<Alert, Boolean> {
    private final Context context;
    private AlertDialog dialog;

    public AlertPopup(Context context) {
        this.context = context;
    }

    @Override
    public void show(Alert alert, final PopupPresenter<Alert, Boolean> presenter) {
        // Closes any earlier dialog without an answer, so only one alert is up at a time.
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(alert.getTitle(context))
                .setMessage(alert.getMessage(context))
                .setCancelable(alert.isCancelable())
                .setPositiveButton(alert.getPositiveButton(context), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Cleared before answering. If the answer shows another alert, clearing
                        // afterwards would wipe the reference to that new dialog.
                        dialog = null;
                        presenter.onDismissed(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialog = null;
                        presenter.onDismissed(false);
                    }
                });
        // The negative button is added only when the alert names one.
        String negative = alert.getNegativeButton(context);
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialog = null;
                    presenter.onDismissed(false);
                }
            });
        }
        View view = alert.getView();
        if (view != null) {
            // A view can have only one parent. A view reused from an earlier dialog must be
            // detached first, or adding it throws.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            builder.setView(view);
        }
        dialog = builder.show();
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            // Dismissing, unlike cancelling, doesn't fire the cancel listener, so the presenter
            // gets no answer.
            AlertDialog showing = dialog;
            dialog = null;
            showing.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        // The dialog may have been closed by other means while the field still holds it.
        return dialog != null && dialog.isShowing();
    }

    @Override
    public Context getContext() {
        return context;
    }
}
