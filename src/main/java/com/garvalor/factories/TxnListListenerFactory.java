/*
 * Injectable factory that produces a DefaultTxnListListener tying a list adapter, the hosting
 * activity and the TxnListView together; each call builds a new listener from the arguments
 * exactly as passed.
 */
package com.garvalor.factories;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.garvalor.logic.DefaultTxnListListener;
import com.garvalor.ui.TxnListView;

import javax.inject.Inject;

public class TxnListListenerFactory {

    @Inject
    TxnListListenerFactory() {}

    public DefaultTxnListListener createDefaultTxnListListener(BaseAdapter adapter, Activity activity, TxnListView txnListView) {
        return new DefaultTxnListListener(adapter, activity, txnListView);
    }
}
