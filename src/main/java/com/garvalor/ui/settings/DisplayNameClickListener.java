/*
 * Shows a dialog for editing the display name when the preference row is clicked. The field is
 * prefilled from BGPreferences. Confirming passes the typed text, with a callback from
 * CallbacksFactory, to UserStateController.updateDisplayName. Cancel closes the dialog without
 * sending any update request.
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
import com.garvalor.net.dto.ServiceResponseDto;
import com.garvalor.utils.BGPreferences;

import retrofit.Callback;

public class DisplayNameClickListener extends BasePrefClickListener implements View.OnClickListener {

    private BGPreferences prefs;
    private View prefView;
    private UserStateController userStateController;
    private final CallbacksFactory callbacksFactory;
    /**
     * Package-visible handle to the last dialog shown; each click replaces it.
     */
    AlertDialog dialog;

    public DisplayNameClickListener(Context context, BGPreferences prefs, View prefView,
                                    UserStateController userStateController, CallbacksFactory callbacksFactory) {
        super(context);
        this.prefs = prefs;
        this.prefView = prefView;
        this.userStateController = userStateController;
        this.callbacksFactory = callbacksFactory;
    }

    @Override
    public void onClick(final View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final EditText inputView = initDialogBuilder(builder, R.string.enter_display_name, prefs.getDisplayName());
        positiveButtonWithListener(builder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int id) {
                // Read on confirm, not on open, so whatever the user typed is sent as is,
                // including an empty string.
                final String newStringValue = inputView.getText().toString();
                // The old value is read from prefs at confirm time and passed to the callback with
                // the new value and the preference title.
                Callback<ServiceResponseDto> updateCallback = callbacksFactory.createUpdateDisplayNameCallback(prefView,
                        context.getString(R.string.display_name_preference_title), prefs.getDisplayName(), newStringValue);
                userStateController.updateDisplayName(newStringValue, updateCallback);
            }
        });
        defaultCancelButton(builder);
        this.dialog = builder.create();
        dialog.show();
        // Runs after show() so the cursor sits at the end of the prefilled text; for a stored name
        // of 3 characters the selection is placed at index 3.
        inputView.setSelection(inputView.getText().length());
    }

}
