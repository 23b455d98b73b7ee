/*
 * Gives an inbox badge count as the sum of an account's transaction inbox count and the number of
 * identity alerts in the inbox.
 */
package com.garvalor.fragments;

import com.garvalor.logic.TxnStatsModel;
import com.garvalor.model.IdAlertsCounter;

import javax.inject.Inject;

public class InboxBadgeModel {

    private final TxnStatsModel txnStatsModel;
    private final IdAlertsCounter idAlertsCounter;

    @Inject
    public InboxBadgeModel(TxnStatsModel txnStatsModel, IdAlertsCounter idAlertsCounter) {
        this.txnStatsModel = txnStatsModel;
        this.idAlertsCounter = idAlertsCounter;
    }

    /**
     *
     * @param activeAccount null for all accounts
     */
    public long getInboxCount(Long activeAccount) {
        // The alert count does not depend on activeAccount, so only the transaction part changes
        // with the account passed.
        return
                txnStatsModel.getAccountNumInbox(activeAccount) +
                idAlertsCounter.numberOfAlertsInInbox();
    }

    public long getInboxCountForAllAccounts() {
        return getInboxCount(null);
    }
}
