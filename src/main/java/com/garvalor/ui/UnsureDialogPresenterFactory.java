/*
 * Singleton that holds the injected TxnController, Bus and DateFormatter and builds a new
 * UnsureDialogPresenter on each call. It passes the given Activity as the presenter's context, so
 * the presenter's dialogs and the activities it starts use that Activity.
 */
package com.garvalor.ui;

import android.app.Activity;

import com.garvalor.db.dao.TxnController;
import com.garvalor.utils.DateFormatter;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UnsureDialogPresenterFactory {

    @Inject
    TxnController txnController;

    @Inject
    Bus bus;

    @Inject
    DateFormatter dateFormatter;

    @Inject
    public UnsureDialogPresenterFactory() {

    }

    public UnsureDialogPresenter create(Activity activity) {
        return new UnsureDialogPresenter(txnController, bus, activity, dateFormatter);
    }
}
