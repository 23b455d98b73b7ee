/*
 * Injectable chooser between the two action box fragment types.
 */
package com.garvalor.fragments;

import com.garvalor.db.model.Transaction;

import javax.inject.Inject;

public class ActionBoxFragmentProvider {

    @Inject
    public ActionBoxFragmentProvider() {
    }

    public BGBaseFragment createActionBoxFor(Transaction txn) {
        // A flagged transaction that is not yet resolved gets FlaggedActionBoxFragment; every
        // other transaction, including a resolved flag, gets ActionBoxFragment.
        return txn.isFlagged() && !txn.isResolvedFlag() ? FlaggedActionBoxFragment.newInstance(txn) : ActionBoxFragment.newInstance(txn);
    }
}
