package com.garvalor.ui.idp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garvalor.R;

import javax.inject.Inject;

/**
 * Builds the dialog that lists the US states by name and hands the picked state's code on.
 */
public class USStatesPickerDialogFactory {

    @Inject
    public USStatesPickerDialogFactory() {
    }

    /**
     * The names and codes come from two parallel arrays, so the n-th name goes with the n-th code.
     */
    public AlertDialog createStatePickerDialog(Context context, final USStatePickerCallback callback) {
        // This is final because the click listener reads it.
        final String[] stateCodes = context.getResources().getStringArray(R.array.us_state_codes);
        String[] stateNames = context.getResources().getStringArray(R.array.us_state_names);
        // The dialog is built but not shown; the caller shows it.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.us_state_picker_title)
                .setItems(stateNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position of the tapped name, so both arrays need the same
                        // length and order. The callback runs before the dialog is dismissed.
                        callback.onStateCodeSelected(stateCodes[which]);
                        dialog.dismiss();
                    }
                })
                .create();
    }
}
