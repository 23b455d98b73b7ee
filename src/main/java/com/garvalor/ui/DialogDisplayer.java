/*
 * Shows modal AlertDialogs in the given Context with a title, an optional message and one to three
 * buttons. Each method builds and shows its dialog in one chain and keeps no reference to it.
 * Button callbacks are either passed in by the caller or wrapped here. The contact-support variant
 * is the only one that uses the injected IntentFactory, to open an email chooser.
 */
package com.garvalor.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.utils.IntentFactory;

import javax.inject.Inject;

import rx.functions.Action0;

public class DialogDisplayer {

    /**
     * Read only inside the contact-support click handler, when the button is tapped rather than
     * when the dialog is built.
     */
    @Inject IntentFactory intentFactory;

    @Inject
    public DialogDisplayer() {
        Injector.inject(this);
    }

    /**
     * With a null listener the OK button does no extra work, and AlertDialog still closes the
     * dialog when it is tapped.
     */
    public void display(Context context, String title) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton("OK", null).show();
    }

    public void display(Context context, String title, String message) {
        new AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK", null).show();
    }

    /**
     * Takes string resource ids instead of text, which the builder resolves against the given
     * Context.
     */
    public void display(Context context, int title, int message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    public void displayWithCustomActionAndCancel(Context context, String title, String message, String actionCaption, DialogInterface.OnClickListener onAction) {
        // Passes a null cancel listener, so Cancel only closes the dialog.
        displayWithCustomActionAndCancel(context, title, message, actionCaption, onAction, null);
    }

    public void displayWithCustomActionAndCancel(Context context, String title, String message, String actionCaption, DialogInterface.OnClickListener onAction, DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(actionCaption, onAction)
                .setNegativeButton(R.string.cancel, onCancel).show();
    }

    public void displayWithCustomActionAndCancelCaption(Context context, String title, String message, String actionCaption, DialogInterface.OnClickListener onAction, String cancelCaption) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(actionCaption, onAction)
                .setNegativeButton(cancelCaption, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel() runs any OnCancelListener before dismissing; none is set on
                        // this builder, so the visible effect is that the dialog closes.
                        dialog.cancel();
                    }
                }).show();
    }

    public void displayWithCustomAction(Context context, String title, String message, String actionCaption, boolean cancelable, DialogInterface.OnClickListener action) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(actionCaption, action)
                .setCancelable(cancelable)
                .show();
    }

    public void displayMessageWithContactSupportAction(Context context, String title, String message, String dismissCaption, String emailSubject, String emailBody,
                                                       String chooserTitle) {
       // Delegates with a null hook, so tapping contact support only opens the email chooser.
       displayMessageWithContactSupportAction(context, title, message, dismissCaption, emailSubject, emailBody, chooserTitle, null);
    }

    public void displayMessageWithContactSupportAction(final Context context, String title, String message, String dismissCaption, final String emailSubject,
                                                       final String emailBody, final String chooserTitle, final Action0 contactSupportAction) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(R.string.contact_support_caption, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The optional hook runs first, before the intent is built and the
                        // activity started, and is skipped when null.
                        if (contactSupportAction != null) {
                            contactSupportAction.call();

                        }

                        // Body, subject and chooser title reach the factory in that order, which
                        // differs from this method's subject-then-body parameter order.
                        Intent emailToSupportIntent = intentFactory.createEmailToSupportIntent(emailBody, emailSubject, chooserTitle);
                        context.startActivity(emailToSupportIntent);

                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(dismissCaption, null)
                .show();
    }

    /**
     * action runs once for whichever way the user leaves: the positive button, or a cancel such as
     * a back press. A button tap dismisses without cancelling, so the action does not run twice.
     */
    public void displayWithCancelAction(Context context, String title, String message, String dismissCaption, final Action0 action) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(dismissCaption, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.call();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        action.call();
                    }
                })
                .show();
    }
}
