/*
 * Brings the local account table and its transactions into line with the account list from the
 * server. syncAccountsFromServer runs four steps in fixed order. First it deletes stored accounts
 * absent from the server list, then the transactions of those deleted accounts, then it creates or
 * updates every server account. Last, and only until a preference flag is set, it deletes
 * transactions whose account id is not in the server list. Stale detection runs before the upsert,
 * so it compares the server list against the table as it was stored before this sync.
 */
package com.garvalor.db.dao;

import com.garvalor.Injector;
import com.garvalor.db.SQLRuntimeException;
import com.garvalor.db.model.Transaction;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Predicate;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountSyncer {
    private static final Logger log = LoggerFactory.getLogger(AccountSyncer.class);

    @Inject AccountDao accountDao;
    @Inject TxnDao txnDao;
    @Inject BGPreferences prefs;
    @Inject Tracker tracker;

    /**
     * Fields are filled here through Injector, so even an instance made with plain new has its
     * DAOs, preferences and tracker.
     */
    public AccountSyncer() {
        Injector.inject(this);
    }

    public void syncAccountsFromServer(List<YodleeAccount> accounts) {
        // Remove old accounts (and get ids)
        List<Long> removedAccountsIds = deleteStaleExistingAccounts(accounts);
        // If there were any accounts removed, delete corresponding Txns
        removeStaleTxnsIfNeeded(removedAccountsIds);
        // Create new accounts or update existing
        createOrUpdateAccounts(accounts);
        // One-time cleanup of Txns without matching accounts
        removeOrphanedTxns(accounts);
    }

    /**
     * Deletes locally stored accounts that are missing from the server list.
     *
     * @param serverAccounts The latest accounts
     * @return The IDs of accounts that were not part of the server list
     */
    private List<Long> deleteStaleExistingAccounts(final List<YodleeAccount> serverAccounts) {
        List<YodleeAccount> existingAccounts = accountDao.queryForAll();
        List<YodleeAccount> accountsToRemove = JavaSucks.filter(existingAccounts, new Predicate<YodleeAccount>() {
            @Override public boolean apply(YodleeAccount existingAccount) {
                // Matching uses YodleeAccount's equals through List.contains, and each check scans
                // the whole server list.
                return !serverAccounts.contains(existingAccount);
            }
        });
        // Runs even when nothing is stale, with an empty list.
        accountDao.delete(accountsToRemove);
        return getRemovedAccountsIds(accountsToRemove);
    }

    private void removeStaleTxnsIfNeeded(List<Long> removedAccountsIds) {
        // Skips the transaction delete when no account was removed.
        if (!removedAccountsIds.isEmpty()) {
            txnDao.deleteTxnsOfAccounts(removedAccountsIds);
        }
    }

    private void createOrUpdateAccounts(List<YodleeAccount> accounts) {
        for (YodleeAccount account : accounts) {
            try {
                accountDao.createOrUpdate(account);
            } catch (SQLRuntimeException e) {
                // Wraps the failure in a plain RuntimeException, so the first failing account
                // stops the loop. Accounts written before it stay written; later ones are not
                // written.
                throw new RuntimeException(e);
            }
        }
    }

    private void removeOrphanedTxns(List<YodleeAccount> accounts) {
        // The flag is set after the delete even when nothing was found, so the cleanup runs at
        // most once unless a step before the flag throws.
        if (!prefs.didDeleteOrphanedTxns()) {
            List<Long> accountIds = JavaSucks.transform(accounts, new Function<YodleeAccount, Long>() {
                @Override public Long apply(YodleeAccount input) {
                    return input.getId();
                }
            });
            // With server accounts of ids 1 and 2, a transaction belonging to account 3 is
            // returned and deleted.
            List<Transaction> txns = txnDao.getTxnsNotInAccounts(accountIds);
            log.debug("Found {} orphaned txns to delete", txns.size());
            txnDao.delete(txns);
            prefs.setDeletedOrphanedTxns();
            // The event is sent only for a non-empty delete, with the count as a string; for
            // example, 5 transactions give deadTxns "5".
            if (txns.size() > 0) {
                tracker.recordEvent(TrackingEvent.REMOVED_ORPHANED_TXNS,
                        JavaSucks.mapOf("deadTxns", Integer.toString(txns.size())));
            }
        }
    }

    private List<Long> getRemovedAccountsIds(List<YodleeAccount> accountsToRemove) {
        // Ids come back in the same order as the accounts in the filtered list.
        return JavaSucks.transform(accountsToRemove, new Function<YodleeAccount, Long>() {
            @Override public Long apply(YodleeAccount input) {
                return input.getId();
            }
        });
    }
}
