/*
 * Persists recurring transaction groups and links transactions to them through TxnDao, whose
 * connection source it shares. storeRecurringTxnGroups replaces every stored group on a background
 * AsyncTask. getRecurringGroupsPreparedQuery supplies the group query with the newest group first,
 * optionally limited to one account.
 */
package com.garvalor.db.dao;

import android.os.AsyncTask;

import com.garvalor.db.SQLRuntimeException;
import com.garvalor.db.model.RecurringTxnGroup;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class RecurringTxnGroupDao extends BaseDao<RecurringTxnGroup, Integer> {

    Logger log = LoggerFactory.getLogger(RecurringTxnGroupDao.class);
    private TxnDao txnDao;

    @Inject
    public RecurringTxnGroupDao(TxnDao txnDao) {
        super(txnDao.getConnectionSource(), RecurringTxnGroup.class);
        this.txnDao = txnDao;
    }

    public void storeRecurringTxnGroups(final Map<RecurringTxnGroup, List<Long>> txnGroupToTxnIds) {
        // The method returns at once and the replace runs off the calling thread, so the caller
        // cannot tell when it finished or whether it succeeded.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // reset existing groups
                txnDao.resetRecurrenceGroups();

                // cleanup existing groups
                deleteAll();

                // save new groups
                for (Map.Entry<RecurringTxnGroup, List<Long>> entry : txnGroupToTxnIds.entrySet()) {
                    // The steps run in order: transaction links are cleared, all groups are
                    // deleted, then each group is saved and its id is used to link the listed
                    // transaction ids. No batch wraps these steps, so a failure keeps the groups
                    // saved so far and skips the rest.
                    RecurringTxnGroup txnGroup = entry.getKey();
                    try {
                        createOrUpdate(txnGroup);
                        txnDao.updateRecurrenceGroup(txnGroup.getId(), entry.getValue());
                    }
                    catch (SQLRuntimeException e) {
                        log.error("Error saving recurring Txn to DB", e);
                        // The error is logged and rethrown wrapped, which ends doInBackground
                        // before the remaining entries are saved.
                        throw new SQLRuntimeException(e);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();
    }

    /**
     * Returns prepared query for recurring groups, newest first
     *
     * @param activeAccountId accountId against which to filter recurring groups. If null, all groups across accounts
     *                        are taken in consideration
     */
    public PreparedQuery<RecurringTxnGroup> getRecurringGroupsPreparedQuery(Long activeAccountId) {
        try {
            QueryBuilder<RecurringTxnGroup, Integer> qb = queryBuilder();
            if (activeAccountId != null) {
                qb.where().eq("group_account_id", activeAccountId);
            }
            // Sorting group_latest_date in descending order puts the group with the latest date
            // first.
            qb.orderBy("group_latest_date", false);
            return qb.prepare();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }
}
