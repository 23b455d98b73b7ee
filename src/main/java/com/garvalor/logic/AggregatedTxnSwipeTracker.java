package com.garvalor.logic;

import com.garvalor.db.dao.ActionType;
import com.garvalor.db.model.Transaction;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.ui.TxnListListener;
import com.garvalor.utils.Strings;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;

import java.util.List;

import javax.inject.Inject;

/**
 * Listens to a transaction list and queues the transactions checked by swiping, so that a screen
 * full of swipes is tracked as one TXN_CHECKED event (with the number and ids of the
 * transactions) when the list goes away, not as one event per swipe.
 */
public class AggregatedTxnSwipeTracker implements TxnListListener<Transaction> {

    private final Tracker tracker;
    /**
     * Kept in swipe order with no removal of duplicates. A transaction swiped twice is counted
     * twice in numTxns.
     */
    private final List<Transaction> swipedTxns = Lists.newArrayList();

    @Inject
    public AggregatedTxnSwipeTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void txnRowChecked(int rowPosition, Transaction txn, boolean isLongSwipe) {
        // Position and swipe length are ignored. Every check is reported with the action type
        // SWIPE.
        swipedTxns.add(txn);
    }

    /**
     * A questioned row opens the unsure dialog, and its outcome is tracked there.
     */
    @Override
    public void txnRowQuestioned(int rowPosition) {
    }

    /**
     * Nothing is recorded when no transaction was swiped since the last call.
     */
    public void recordAllTxnsSwipedAndResetQueue() {
        if (swipedTxns.isEmpty()) {
            return;
        }
        List<Long> txnIds = Lists.newArrayList();
        for (Transaction txn : swipedTxns) {
            // Ids are joined as, for example, "3, 8, 15", and numTxns is then "3".
            txnIds.add(txn.getId());
        }
        tracker.recordEvent(TrackingEvent.TXN_CHECKED, JavaSucks.mapOf(
                "numTxns", String.valueOf(swipedTxns.size()),
                "txnIds", Strings.join(", ", txnIds),
                "actionType", ActionType.SWIPE.getName()));
        // Cleared only after recording, so the next call starts a new batch.
        swipedTxns.clear();
    }
}
