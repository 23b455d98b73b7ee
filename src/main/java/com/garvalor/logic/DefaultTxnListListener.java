package com.garvalor.logic;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.garvalor.Injector;
import com.garvalor.db.dao.ActionType;
import com.garvalor.db.dao.TxnController;
import com.garvalor.db.model.Transaction;
import com.garvalor.ui.TxnListListener;
import com.garvalor.ui.TxnListView;
import com.garvalor.ui.UnsureDialogPresenterCallback;
import com.garvalor.ui.UnsureDialogPresenterFactory;

import javax.inject.Inject;

/**
 * What a swipe on a transaction row does: a right swipe checks the transaction, a left swipe asks
 * whether the user is unsure about it. The row stays in the list; cancelling the question puts the
 * row's look back.
 */
public class DefaultTxnListListener implements TxnListListener<Transaction> {

    @Inject
    TxnController txnController;
    @Inject
    UnsureDialogPresenterFactory unsureDialogPresenterFactory;

    private final BaseAdapter adapter;
    private final Activity activity;
    private final TxnListView txnListView;

    public DefaultTxnListListener(BaseAdapter adapter, Activity activity, TxnListView txnListView) {
        Injector.inject(this);
        this.adapter = adapter;
        this.activity = activity;
        this.txnListView = txnListView;
    }

    /**
     * The swipes are tracked together by AggregatedTxnSwipeTracker, so the check itself is not
     * tracked.
     */
    @Override
    public void txnRowChecked(int rowPosition, Transaction txn, boolean isLongSwipe) {
        // rowPosition and isLongSwipe are not used: a short and a long swipe check the transaction
        // the same way.
        txnController.checkTxn(txn, ActionType.SWIPE);
    }

    @Override
    public void txnRowQuestioned(final int rowPosition) {
        // The cast holds only for a Transaction item; any other item at this position throws
        // ClassCastException.
        Transaction txn = (Transaction) adapter.getItem(rowPosition);
        // A new presenter is made for each question, tied to the activity the dialog shows in. The
        // callback carries txnController for the answer.
        unsureDialogPresenterFactory.create(activity).present(txn, new UnsureDialogPresenterCallback(txnController,
                new UnsureDialogPresenterCallback.UnsureDialogPresenterCallbackDelegate() {
                    @Override
                    public void cancelled() {
                        // Brings back the row's normal look, since no answer was given.
                        txnListView.resetRowStyle(rowPosition);
                    }
                }));
    }
}
