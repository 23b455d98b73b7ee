/*
 * Stand-in for ormlite-android-extras' AndroidBaseDaoImpl, which no registry here serves (no ORMLite
 * release has this package): ORMLite 4.48's BaseDaoImpl (served) plus what Android screens need
 * from a DAO: a Cursor over a prepared query, a loader of its result list, and a loader of its
 * Cursor.
 */
package com.j256.ormlite.android.extras;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.database.CursorWrapper;

import com.j256.ormlite.android.AndroidCompiledStatement;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public abstract class AndroidBaseDaoImpl<T, ID> extends BaseDaoImpl<T, ID> {

    protected AndroidBaseDaoImpl(Class<T> dataClass) throws SQLException {
        super(dataClass);
    }

    protected AndroidBaseDaoImpl(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    protected AndroidBaseDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Runs the query on the database and returns its rows as a Cursor, which the caller closes.
     * The columns are those of the query, so each row maps back to an entity through the query;
     * the entity's id column also answers to "_id", the name Android's CursorAdapter needs.
     */
    public Cursor getCursor(PreparedQuery<T> query) throws SQLException {
        checkForInitialized();
        DatabaseConnection connection = connectionSource.getReadOnlyConnection();
        try {
            AndroidCompiledStatement statement =
                (AndroidCompiledStatement) query.compile(connection, StatementBuilder.StatementType.SELECT);
            FieldType idField = tableInfo.getIdField();
            Cursor cursor = statement.getCursor();
            return idField == null ? cursor : new IdAliasCursor(cursor, idField.getColumnName());
        } finally {
            connectionSource.releaseConnection(connection);
        }
    }

    /**
     * A loader whose result is the entities the query finds, read in the background.
     */
    public Loader<List<T>> getResultSetLoader(Context context, final PreparedQuery<T> query) throws SQLException {
        checkForInitialized();
        return new AsyncTaskLoader<List<T>>(context) {
            private List<T> result;

            @Override
            public List<T> loadInBackground() {
                try {
                    return query(query);
                } catch (SQLException e) {
                    throw new IllegalStateException("Could not run " + query, e);
                }
            }

            @Override
            public void deliverResult(List<T> data) {
                result = data;
                if (isStarted()) {
                    super.deliverResult(data);
                }
            }

            @Override
            protected void onStartLoading() {
                if (result != null) {
                    deliverResult(result);
                }
                if (takeContentChanged() || result == null) {
                    forceLoad();
                }
            }

            @Override
            protected void onStopLoading() {
                cancelLoad();
            }

            @Override
            protected void onReset() {
                super.onReset();
                onStopLoading();
                result = null;
            }
        };
    }

    public OrmliteCursorLoader<T> getSQLCursorLoader(Context context, PreparedQuery<T> query) throws SQLException {
        checkForInitialized();
        return new OrmliteCursorLoader<T>(context, this, query);
    }

    /**
     * A Cursor that finds the id column under "_id" too, unless the query has a real "_id".
     */
    private static final class IdAliasCursor extends CursorWrapper {
        private static final String ROW_ID = "_id";
        private final String idColumn;

        IdAliasCursor(Cursor cursor, String idColumn) {
            super(cursor);
            this.idColumn = idColumn;
        }

        @Override
        public int getColumnIndex(String columnName) {
            int index = super.getColumnIndex(columnName);
            if (index < 0 && ROW_ID.equals(columnName)) {
                index = super.getColumnIndex(idColumn);
            }
            return index;
        }

        @Override
        public int getColumnIndexOrThrow(String columnName) {
            int index = getColumnIndex(columnName);
            if (index < 0) {
                throw new IllegalArgumentException("column '" + columnName + "' does not exist");
            }
            return index;
        }
    }
}
