/*
 * Stores Experian alerts through ORMLite and supplies the queries for the inbox and the full alert
 * list. The inbox query and the inbox count build from one shared builder that keeps UNCHECKED and
 * FLAGGED alerts, and every list query uses the same newest-first ordering. Status changes are
 * deferred in an Rx Observable that saves the change and returns an UndoCommand holding a copy of
 * the alert as it was before. SQLExceptions from query building are rethrown as the unchecked
 * SQLRuntimeException.
 */
package com.garvalor.db.dao;

import com.garvalor.db.BGDBHelper;
import com.garvalor.db.SQLRuntimeException;
import com.garvalor.db.model.ExperianAlert;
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

import rx.Observable;
import rx.Subscriber;

@Singleton
public class ExperianAlertsDao extends BaseDao<ExperianAlert, Long> {
    private static final Logger log = LoggerFactory.getLogger(ExperianAlertsDao.class);

    @Inject
    public ExperianAlertsDao(BGDBHelper dbHelper) {
        super(dbHelper.getConnectionSource(), ExperianAlert.class);
        // Turns on ORMLite's object cache, so a row read again by id can come back as the already
        // loaded instance instead of a new object.
        setObjectCache(true);
    }

    /**
     * Add or update given alerts
     */
    public void saveOrUpdate(final List<ExperianAlert> alerts) {
        log.debug("Save or update for {} alerts", alerts.size());
        // All createOrUpdate calls run as one batch task: an alert whose id is not stored yet is
        // inserted, and any other alert is updated. An empty list only logs 0 and writes nothing.
        callBatchTasks(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                for (ExperianAlert alert : alerts) {
                    createOrUpdate(alert);
                }
                return null;
            }
        });

    }

    /**
     * Returns query to fetch alerts to show in inbox
     */
    public PreparedQuery<ExperianAlert> getInboxQuery() {
        try {
            return getInboxQueryBuilder().prepare();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    private QueryBuilder<ExperianAlert, Long> getInboxQueryBuilder() throws SQLException {
        QueryBuilder<ExperianAlert, Long> qb = queryBuilder();
        qb.where().in("status", AlertStatus.UNCHECKED, AlertStatus.FLAGGED);
        // The inbox list and the inbox count both build from here, so they always agree on which
        // rows belong to the inbox.
        addDefaultSorting(qb);
        return qb;
    }

    /**
     * Returns query to fetch all alerts in alerts table
     */
    public PreparedQuery<ExperianAlert> getAllQuery() {
        try {
            QueryBuilder<ExperianAlert, Long> qb = queryBuilder();
            addDefaultSorting(qb);
            return qb.prepare();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    private void addDefaultSorting(QueryBuilder<ExperianAlert, Long> qb) {
        // Sorts by newest date first, and sorts by id descending to order alerts that share the
        // same date.
        qb.orderBy("date", false);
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

    public Observable<UndoCommand> checkAlert(ExperianAlert experianAlert) {
        return changeAlertStatus(experianAlert, AlertStatus.CHECKED);
    }

    public Observable<UndoCommand> flagAlert(ExperianAlert experianAlert) {
        return changeAlertStatus(experianAlert, AlertStatus.FLAGGED);
    }


    private Observable<UndoCommand> changeAlertStatus(final ExperianAlert experianAlert, final AlertStatus status) {
        // Nothing runs until a subscriber arrives. Each subscription repeats the status change,
        // emits a fresh UndoCommand and then completes, and any exception goes to onError.
        return Observable.create(new Observable.OnSubscribe<UndoCommand>() {
            @Override
            public void call(Subscriber<? super UndoCommand> subscriber) {
                try {
                    // The undo snapshot is taken before setStatus, so it still carries the
                    // previous status, for example UNCHECKED when an unchecked alert is being
                    // flagged.
                    UndoCommand undo = createUndoOpFor(experianAlert);
                    experianAlert.setStatus(status);
                    update(experianAlert);
                    subscriber.onNext(undo);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    private UndoCommand createUndoOpFor(ExperianAlert experianAlert) {
        final ExperianAlert snapshot = experianAlert.copy();
        return new UndoCommand() {
            @Override
            public void execute() {
                ExperianAlertsDao.this.update(snapshot);
            }
        };
    }

    /**
     * Returns alert ID which has maximum value in ID field
     * @return null if no alerts in DB, otherwise highest alert Id
     */
    public Long getMaxAlertId() {
        try {
            // Sorts by id descending and takes the first row, so the result is the highest id, or
            // null when the table is empty.
            ExperianAlert alert = queryBuilder().orderBy("id", false).queryForFirst();
            return alert == null ? null : alert.getId();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }
}
