/*
 * Shows an action-sheet dialog for a transaction the user is unsure about and routes each choice.
 * The first sheet's buttons mark the transaction for follow-up through the callback, open a second
 * sheet with ask-a-friend and web-search options, or open the report-charge screen. The dialog
 * fields are reassigned on each present call, and the click listeners read them when clicked. As a
 * result, they act on the dialogs most recently created.
 */
package com.garvalor.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.activity.ReportChargeActivity;
import com.garvalor.db.dao.TxnController;
import com.garvalor.db.model.Transaction;
import com.garvalor.utils.DateFormatter;
import com.squareup.otto.Bus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.inject.Inject;

/**
 * A class that is in charge of managing the "Unsure" dialog and its "help me recognize" follow-up dialog.
 */
public class UnsureDialogPresenter {

    TxnController txnController;
    Bus bus;
    Context context;
    Dialog helpMeRecognizeDialog;
    Dialog dialog;
    DateFormatter dateFormatter;
    LayoutInflater layoutInflater;

    @Inject
    public UnsureDialogPresenter(TxnController txnController,
                                 Bus bus,
                                 Context context,
                                 DateFormatter dateFormatter) {
        // The constructor arguments are assigned after Injector.inject, so these four fields end
        // up holding the values passed in.
        Injector.inject(this);
        this.txnController = txnController;
        this.bus = bus;
        this.context = context;
        this.dateFormatter = dateFormatter;
        // The inflater is built once from the given context and reused for both sheets.
        layoutInflater = LayoutInflater.from(context);
    }


    public void present(final Transaction txn,
                        final UnsureDialogPresenterCallback callback) {
        // Each call builds a new dialog that replaces the one in the field.
        dialog = new Dialog(context, R.style.ActionSheetLikeDialog);
        dialog.setContentView(layoutInflater.inflate(R.layout.dlg_unsure_action_sheet, null));
        configureDialogWidth(dialog);

        dialog.findViewById(R.id.follow_up_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dismiss, and dismiss does not fire the cancel
                // listener, so cancelled is not reported on this path.
                callback.markedAsUnsure(txn);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.help_me_recognize_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentHelpMeRecognizeDialog(dialog, txn, callback);
            }
        });

        dialog.findViewById(R.id.report_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReportChargeScreen(dialog, txn);
            }
        });

        // This fires only when the dialog is cancelled, for example with the back key, not when a
        // button dismisses it.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.cancelled();
            }
        });

        dialog.show();
    }

    private void presentHelpMeRecognizeDialog(Dialog prevDialog,
                                              final Transaction txn,
                                              final UnsureDialogPresenterCallback callback) {

        //Dismiss previous dialog
        prevDialog.dismiss();

        helpMeRecognizeDialog = new Dialog(context, R.style.ActionSheetLikeDialog);
        helpMeRecognizeDialog.setContentView(layoutInflater
                .inflate(R.layout.help_me_recognize_action_sheet, null));
        configureDialogWidth(helpMeRecognizeDialog);

        helpMeRecognizeDialog.findViewById(R.id.ask_a_friend_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The status change through the callback happens before the share chooser
                        // opens.
                        callback.askAFriend(txn);
                        startAskAFriendSendActivity(txn);
                        helpMeRecognizeDialog.dismiss();
                    }
                });

        helpMeRecognizeDialog.findViewById(R.id.google_it_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Web search leaves the transaction status unchanged, and no callback is
                        // made.
                        startGoogleItActivity(txn);
                        helpMeRecognizeDialog.dismiss();
                    }
                });
        helpMeRecognizeDialog.show();
    }


    private void startGoogleItActivity(Transaction txn) {

        try {
            // The description is URL-encoded as UTF-8, so "coffee shop" becomes q=coffee+shop. If
            // encoding fails, the stack trace is printed and no browser opens.
            String url = "https://www.google.com/search?q=" + URLEncoder.encode(txn.getDescription(),
                    "utf-8");
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(browserIntent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    private void startAskAFriendSendActivity(Transaction txn) {
        // The ask_friend_content string receives the pretty description, then the short date, as
        // its two format arguments.
        String messageContent = String.format(context.getString(R.string.ask_friend_content),
                txn.getPrettyDescription(),
                dateFormatter.formatShortPrettyDate(txn.getDate()));

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageContent);
        sendIntent.setType("text/plain");
        // The chooser, titled with ask_a_friend_through, lets the user pick the app that sends the
        // message.
        context.startActivity(Intent.createChooser(sendIntent,
                context.getString(R.string.ask_a_friend_through)));
    }

    private void openReportChargeScreen(Dialog prevDialog, Transaction txn) {
        //Dismiss previous dialog
        prevDialog.dismiss();

        //Open report charge activity
        Intent intent = new Intent(context, ReportChargeActivity.class);
        // The report screen receives only the transaction id, under the key txnId.
        intent.putExtra("txnId", txn.getId());
        context.startActivity(intent);
    }

    private void configureDialogWidth(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // getDimension returns pixels as a float and the cast truncates it, so 300.7 becomes 300.
        wlp.width = (int) context.getResources().getDimension(R.dimen.unsure_dialog_width);
        window.setAttributes(wlp);
    }
}
