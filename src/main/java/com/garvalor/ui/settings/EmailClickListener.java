/*
 * Shows a dialog for changing the account email when its preference row is clicked, prefilled with
 * the email given at construction. Confirming sends the typed text to
 * UserStateController.updateUserEmail. It also passes a callback from CallbacksFactory, which
 * receives the preference view, the title, the old email and the new one. The dialog is built
 * through the base class helpers in the same order as the display-name editor: field, OK, cancel,
 * create, show, then cursor placement.
 */
package com.garvalor.ui.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.garvalor.R;
import com.garvalor.controllers.UserStateController;
import com.garvalor.factories.CallbacksFactory;
import com.garvalor.net.dto.UpdateUsernameResponseDto;
import com.garvalor.ui.DialogDisplayer;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.IntentFactory;

import retrofit.Callback;

public class EmailClickListener extends BasePrefClickListener implements View.OnClickListener {

    private View prefView;
    private UserStateController userStateController;
    private CallbacksFactory callbacksFactory;
    /**
     * Set once in the constructor and never updated here. Both the prefill and the old value
     * passed to the callback therefore stay at this value for the listener's lifetime.
     */
    private String userEmail;
    private BGPreferences prefs;
    private IntentFactory intentFactory;
    private DialogDisplayer dialogDisplayer;

    /**
     * Package-visible reference to the most recently created dialog, replaced on each click.
     */
    AlertDialog dialog;

    public EmailClickListener(Context context, View prefView, UserStateController userStateController,
                              CallbacksFactory callbacksFactory, String userEmail, BGPreferences prefs,
                              IntentFactory intentFactory, DialogDisplayer dialogDisplayer) {
        super(context);
        this.prefView = prefView;
        this.userStateController = userStateController;
        this.callbacksFactory = callbacksFactory;
        this.userEmail = userEmail;
        this.prefs = prefs;
        this.intentFactory = intentFactory;
        this.dialogDisplayer = dialogDisplayer;
    }

    @Override
    public void onClick(final View v) {
        showChangeEmailDialog();
    }

    private void showChangeEmailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final EditText inputView = initDialogBuilder(builder, R.string.enter_email, userEmail);
        positiveButtonWithListener(builder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int id) {
                // Taken when OK is pressed, so edits made right up to confirmation are included.
                final String newStringValue = inputView.getText().toString();
                Callback<UpdateUsernameResponseDto> updateCallback = callbacksFactory.createUpdateEmailCallback(prefView,
                        context.getString(R.string.email_preference_title), userEmail, newStringValue);
                userStateController.updateUserEmail(newStringValue, updateCallback);
            }
        });
        defaultCancelButton(builder);
        this.dialog = builder.create();
        this.dialog.show();
        // Placed after show() so the cursor lands after the last character of the prefilled email.
        inputView.setSelection(inputView.getText().length());
    }

}
