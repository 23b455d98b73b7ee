/*
 * Keeps identity alerts in ORMLite, with the same inbox and list queries as ExperianAlertsDao. The
 * inbox holds alerts with status UNCHECKED or FLAGGED, and lists sort by date and then by id, both
 * descending. Status changes here write at once on the calling thread and offer no undo.
 * SQLExceptions from query building become the unchecked SQLRuntimeException.
 */
package com.garvalor.db.dao;

import com.garvalor.db.BGDBHelper;
import com.garvalor.db.SQLRuntimeException;
import com.garvalor.db.model.IdAlert;
import com.garvalor.net.dto.AlertStatus;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class IdAlertDao extends BaseDao<IdAlert, Long> {
    private static final Logger log = LoggerFactory.getLogger(IdAlertDao.class);

    @Inject
    public IdAlertDao(BGDBHelper dbHelper) {
        super(dbHelper.getConnectionSource(), IdAlert.class);
        // With object caching on, repeated reads of the same id can return the instance that is
        // already loaded.
        setObjectCache(true);
    }

    /**
     * Add or update given alerts
     */
    public void saveOrUpdate(final List<IdAlert> alerts) {
        log.debug("Save or update for {} alerts", alerts.size());
        // The loop runs inside a single callBatchTasks call, where createOrUpdate inserts alerts
        // with unknown ids and updates the rest.
        callBatchTasks(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                for (IdAlert alert : alerts) {
                    createOrUpdate(alert);
                }
                return null;
            }
        });

    }

    /**
     * Returns query to fetch alerts to show in inbox
     */
    public PreparedQuery<IdAlert> getInboxQuery() {
        try {
            return getInboxQueryBuilder().prepare();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    private QueryBuilder<IdAlert, Long> getInboxQueryBuilder() throws SQLException {
        QueryBuilder<IdAlert, Long> qb = queryBuilder();
        // getInboxQuery and numberOfAlertsInInbox both use this builder, so the count matches the
        // rows that are listed.
        qb.where().in("status", AlertStatus.UNCHECKED, AlertStatus.FLAGGED);
        addDefaultSorting(qb);
        return qb;
    }

    /**
     * Returns query to fetch all alerts in alerts table
     */
    public PreparedQuery<IdAlert> getAllQuery() {
        try {
            QueryBuilder<IdAlert, Long> qb = queryBuilder();
            addDefaultSorting(qb);
            return qb.prepare();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    private void addDefaultSorting(QueryBuilder<IdAlert, Long> qb) {
        qb.orderBy("date", false);
        // Sorting by id descending orders alerts that share the same date.
        qb.orderBy("id", false);
    }

    /**
     * Get number of alerts in inbox
     */
    public long numberOfAlertsInInbox() {
        try {
            return getInboxQueryBuilder().countOf();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    public void checkAlert(IdAlert idAlert) {
        // The caller's instance is changed in memory first and then written by update, and nothing
        // is returned to revert the change.
        idAlert.setStatus(AlertStatus.CHECKED);
        update(idAlert);
    }

    public void flagAlert(IdAlert idAlert) {
        idAlert.setStatus(AlertStatus.FLAGGED);
        update(idAlert);
    }
}
