/*
 * Builds the shared parts of the settings dialogs. initDialogBuilder inflates a layout with a
 * label and a text field, fills both, and attaches the view to an AlertDialog.Builder that the
 * caller owns. The two button helpers add an OK button with a listener the caller supplies and a
 * cancel button. Subclasses call these on one builder before create(), then read the returned
 * EditText when OK is pressed.
 */
package com.garvalor.ui.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvalor.R;

public class BasePrefClickListener {
    protected Context context;

    public BasePrefClickListener(Context context) {
        this.context = context;
    }

    /**
     * The returned EditText is the only handle to the typed text, so callers keep it for their OK
     * listener. The view has to be set before the builder's create() call to appear in the dialog.
     */
    protected EditText initDialogBuilder(AlertDialog.Builder builder, int dialogLabelStringId, String currentPrefValue) {
        View dialogView = inflateEditTextDialogView();
        setDialogLabel(dialogView, dialogLabelStringId);
        EditText inputView = initInputView(dialogView, currentPrefValue);
        builder.setView(dialogView);
        return inputView;
    }

    private View inflateEditTextDialogView() {
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dlg_input_text, null);
    }

    private void setDialogLabel(View dialogView, int stringId) {
        TextView dialogLabel = ButterKnife.findById(dialogView, R.id.textView);
        dialogLabel.setText(context.getString(stringId));
    }

    private EditText initInputView(View dialogView, String currentValue) {
        EditText inputView = ButterKnife.findById(dialogView, R.id.editText);
        inputView.setText(currentValue);
        return inputView;
    }

    protected void positiveButtonWithListener(AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(context.getString(R.string.OK), listener);
    }

    protected void defaultCancelButton(AlertDialog.Builder builder) {
        builder.setNegativeButton(context.getString(R.string.cancel_all_caps), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Closes the dialog without running the OK listener, so no change is submitted.
                dialog.cancel();
            }
        });
    }
}
