package com.garvalor.factories;

import com.garvalor.activity.ApplyOnceAllListener;
import com.garvalor.fragments.ApplyOnceAllDialog;
import com.garvalor.net.dto.Category;

import javax.inject.Inject;

/**
 * Builds the "just once or always" dialog for a transaction's new category, with the listener that
 * gets the answer (the listener is not kept in the dialog's arguments, so it is set here).
 */
public class ApplyOnceAllDialogFactory {

    @Inject
    public ApplyOnceAllDialogFactory() {
    }

    public ApplyOnceAllDialog create(Category superCategory, Long subcategoryId, Long txnId, ApplyOnceAllListener listener) {
        ApplyOnceAllDialog dialog = ApplyOnceAllDialog.newInstance(superCategory, subcategoryId, txnId);
        // The dialog's arguments cannot hold the listener, so a dialog the system recreates from
        // them has none until one is set again.
        dialog.setListener(listener);
        return dialog;
    }
}
