/*
 * Maps dialog choices to transaction status changes through TxnController. Before each change it
 * calls the delegate's beforeChangingTxnStatus, so the caller can act while the old status is
 * still in place.
 */
package com.garvalor.ui;

import com.garvalor.db.dao.TxnController;
import com.garvalor.db.model.Transaction;

public class UnsureDialogPresenterCallback {

    TxnController txnController;
    UnsureDialogPresenterCallbackDelegate delegate;

    public UnsureDialogPresenterCallback(TxnController txnController,
                                            UnsureDialogPresenterCallbackDelegate delegate) {
        this.txnController = txnController;
        this.delegate = delegate;
    }

    public void markedAsUnsure(Transaction txn) {
        delegate.beforeChangingTxnStatus();
        txnController.unsureTxn(txn);
    }

    public void askAFriend(Transaction txn) {
        delegate.beforeChangingTxnStatus();
        txnController.unsureTxnByAskingFriend(txn);
    }

    public void cancelled() {
        delegate.cancelled();
    }

    /**
     * Both hooks default to no-ops, so a subclass overrides only the ones it needs.
     */
    public static abstract class UnsureDialogPresenterCallbackDelegate {

        public void beforeChangingTxnStatus() {
            //Nothing here.
        }

        public void cancelled() {
            //Nothing here
        }

    }
}
