package com.garvalor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garvalor.db.model.ExperianAlert;
import com.garvalor.db.model.IdAlert;
import com.garvalor.db.model.RecurringTxnGroup;
import com.garvalor.db.model.Subcategory;
import com.garvalor.db.model.Transaction;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.utils.BGPreferences;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's SQLite database: one ORMLite table for each stored model. Everything in it is a local
 * copy of server data, so an upgrade drops and rebuilds the tables and forgets when transactions
 * were last synced, which makes the next sync fetch them all again.
 */
public class BGDBHelper extends OrmLiteSqliteOpenHelper {
    private static final Logger log = LoggerFactory.getLogger(BGDBHelper.class);

    /**
     * Raising this runs onUpgrade on existing installs, which drops every table and rebuilds it
     * with no migration of stored rows.
     */
    static final String DATABASE_NAME = "garvalor.db";
    static final int DATABASE_VERSION = 1;

    /**
     * Every @DatabaseTable model the DAOs read and write.
     */
    static final Class<?>[] TABLES = {
            YodleeAccount.class,
            Transaction.class,
            Subcategory.class,
            RecurringTxnGroup.class,
            ExperianAlert.class,
            IdAlert.class
    };

    private final BGPreferences prefs;

    public BGDBHelper(Context context, BGPreferences prefs) {
        // A null cursor factory makes SQLite use its default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.prefs = prefs;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                // IfNotExists lets onCreate run a second time, as onUpgrade does, without failing
                // on an existing table.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // The open-helper callbacks cannot throw the checked SQLException, so the unchecked
            // wrapper fails the open instead.
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        log.info("Upgrading database from version {} to {}", oldVersion, newVersion);
        try {
            for (Class<?> table : TABLES) {
                // With ignoreErrors true, a table that was never created does not stop the drop of
                // the others.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
        onCreate(database, connectionSource);
        // This is reached only after the rebuild succeeded. A failure above leaves the stored
        // timestamp as it was.
        prefs.setTxnsLastSyncedAt(0L);
    }

    /**
     * Empties every table and keeps the schema; used on logout.
     */
    public void clearAllTables() {
        try {
            for (Class<?> table : TABLES) {
                // The loop stops at the first failure, leaving earlier tables emptied and later
                // ones untouched.
                TableUtils.clearTable(getConnectionSource(), table);
            }
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }
}
